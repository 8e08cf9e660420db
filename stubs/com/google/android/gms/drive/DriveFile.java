/*
 * Stand-in (see Drive): a stored file.
 */
package com.google.android.gms.drive;

public class DriveFile {

    final String id;

    DriveFile(String id) {
        this.id = id;
    }
}
