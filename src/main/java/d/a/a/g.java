package d.a.a;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Posted through the dialog's Handler, so the views change on the thread that built it, not on the
 * caller's thread.
 */
class g implements Runnable
{
    final SearchDialog b;

    final boolean a;

    /**
     * Creates a task that toggles the loading indicator of the dialog.
     *
     * @param dialog  the dialog
     * @param loading whether loading is in progress
     */
    g(final SearchDialog dialog, final boolean loading) {
        this.b = dialog;
        this.a = loading;
    }

    @Override
    public void run() {
        ProgressBar bar = this.b.progressBar;
        if (bar != null) {
            // While loading, the result list is gone and the progress bar shows; afterwards the
            // reverse.
            this.b.resultList.setVisibility(!this.a ? View.VISIBLE : View.GONE);
        }
        if (this.b.resultList != null) {
            this.b.progressBar.setVisibility(!this.a ? View.GONE : View.VISIBLE);
        }
    }
}
