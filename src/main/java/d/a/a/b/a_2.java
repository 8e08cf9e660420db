package d.a.a.b;

import android.widget.Filter;

/**
 * Filter that tells its listener before (b()) and after (a()) filtering.
 */
public abstract class a_2 extends Filter {

    private e a;

    public void a(e listener) {
        a = listener;
    }

    protected void a() {
        if (a != null) {
            a.a();
        }
    }

    protected void b() {
        if (a != null) {
            a.b();
        }
    }
}
