package com.google.android.gms.drive;

/**
 * Stand-in (see Drive): a stored file.
 */
public class DriveFile {

    final String id;

    DriveFile(String id) {
        this.id = id;
    }
}
