package d.a.a;

import android.view.View;

/**
 * Closes dialog h on any click. h attaches it to the background view, so a tap outside the content
 * dismisses the dialog.
 */
class e implements View.OnClickListener
{
    final h a;

    e(final h dialog) {
        this.a = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.a.dismiss();
    }
}
