package d.a.a;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Posted through h's Handler, so the views change on the thread that created h, not on the
 * caller's thread.
 */
class g implements Runnable
{
    final h b;

    final boolean a;

    /**
     * Creates a task that toggles the loading indicator of the dialog.
     *
     * @param dialog  the dialog
     * @param loading whether loading is in progress
     */
    g(final h dialog, final boolean loading) {
        this.b = dialog;
        this.a = loading;
    }

    @Override
    public void run() {
        ProgressBar bar = this.b.n;
        if (bar != null) {
            // While loading, the result list is gone and the progress bar shows; afterwards the
            // reverse.
            this.b.m.setVisibility(!this.a ? View.VISIBLE : View.GONE);
        }
        if (this.b.m != null) {
            this.b.n.setVisibility(!this.a ? View.GONE : View.VISIBLE);
        }
    }
}
