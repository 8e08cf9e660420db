/*
 * Stand-in (see Drive): the id of a stored file, as the open-file screen returns it.
 */
package com.google.android.gms.drive;

import java.io.Serializable;

public class DriveId implements Serializable {

    private final String id;

    DriveId(String id) {
        this.id = id;
    }

    public DriveFile b() {
        return new DriveFile(id);
    }
}
