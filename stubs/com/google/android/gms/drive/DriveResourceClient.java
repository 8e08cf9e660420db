/*
 * Stand-in (see Drive): contents of new and stored files.
 */
package com.google.android.gms.drive;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class DriveResourceClient {

    /** New, empty contents. */
    public Task<DriveContents> h() {
        return Tasks.forResult(new DriveContents(null));
    }

    /** Discards contents. */
    public Task<Void> a(DriveContents contents) {
        return Tasks.forResult(null);
    }

    /**
     * The mode is ignored in this stub, unlike Drive, which opens by it.
     */
    public Task<DriveContents> openFile(DriveFile file, int mode) {
        try {
            return Tasks.forResult(new DriveContents(new FileInputStream(new File(Drive.folder(), file.id))));
        } catch (FileNotFoundException e) {
            return Tasks.forException(e);
        }
    }
}
