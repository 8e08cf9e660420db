/*
 * Stand-in (see com.google.android.gms.drive.Drive): a filter, "field equals value".
 */
package com.google.android.gms.drive.b;

public class b_2 {

    public final String a;

    public final String b;

    private b_2(String field, String value) {
        a = field;
        b = value;
    }

    public static b_2 a(String field, String value) {
        return new b_2(field, value);
    }
}
