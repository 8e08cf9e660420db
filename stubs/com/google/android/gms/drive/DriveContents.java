/*
 * Stand-in (see Drive): a file's contents, read through f() or written through e().
 */
package com.google.android.gms.drive;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {

    final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private final InputStream in;

    DriveContents(InputStream in) {
        this.in = in;
    }

    public OutputStream e() {
        return out;
    }

    public InputStream f() {
        return in;
    }
}
