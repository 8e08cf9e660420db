package d.a.a.b;

import android.widget.Filter;

/**
 * Filter that tells its listener before (b()) and after (a()) filtering.
 */
public abstract class BaseFilter extends Filter {

    private FilterProgressListener listener;

    public void setProgressListener(FilterProgressListener listener) {
        this.listener = listener;
    }

    protected void a() {
        if (listener != null) {
            listener.a();
        }
    }

    protected void b() {
        if (listener != null) {
            listener.b();
        }
    }
}
