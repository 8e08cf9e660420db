package d.a.a;

import android.view.View;

/**
 * Closes a SearchDialog on any click. It sits on the background view, so a tap outside the content
 * dismisses the dialog.
 */
class e implements View.OnClickListener
{
    final SearchDialog a;

    e(final SearchDialog dialog) {
        this.a = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.a.dismiss();
    }
}
