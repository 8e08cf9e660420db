/*
 * Stand-in for Google Play services' availability check: Play services is a host program these
 * machines lack, so this answers that it is there (0).
 */
package c.d.a.a.d;

import android.content.Context;

public class e {

    private static final e a = new e();

    public static e a() {
        return a;
    }

    public int c(Context context) {
        return 0;
    }
}
