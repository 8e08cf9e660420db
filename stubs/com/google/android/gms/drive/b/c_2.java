/*
 * Stand-in (see com.google.android.gms.drive.Drive): the searchable metadata fields.
 */
package com.google.android.gms.drive.b;

public class c_2 {

    /** The MIME type. */
    public static final String b = "mimeType";
}
