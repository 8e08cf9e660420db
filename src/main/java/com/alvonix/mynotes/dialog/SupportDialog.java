package com.alvonix.mynotes.dialog;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import c.b.a.a.a.d_2;

import com.alvonix.mynotes.R;

/**
 * Builder that creates and shows its dialog as soon as it is constructed.
 */
public class SupportDialog extends AlertDialog.Builder {

    private AppCompatActivity context;
    private d_2 tracker;

    public SupportDialog(AppCompatActivity context, d_2 tracker){
        super(context);
        this.context = context;
        this.tracker = tracker;
        buildDialog();
        AlertDialog alert = create();
        alert.show();
    }

    private AlertDialog.Builder buildDialog(){

        setTitle(context.getString(R.string.support));
        setMessage(context.getString(R.string.support_text));
        // Back or an outside tap closes the dialog without any tracker call.
        setCancelable(true);

        // Each button passes one key to both tracker.a overloads, then closes the dialog:
        // "mynotes_low", "mynotes_medium" or "mynotes_high".
        setPositiveButton(context.getString(R.string.coffe), (dialog, which) -> {
            tracker.a("mynotes_low");
            tracker.a(context,"mynotes_low");

            dialog.cancel();
        });

        setNegativeButton(context.getString(R.string.breakfast), (dialog, which) -> {
            tracker.a("mynotes_medium");
            tracker.a(context,"mynotes_medium");

            dialog.cancel();
        });

        setNeutralButton(context.getString(R.string.lunch), (dialog, which) -> {
            tracker.a("mynotes_high");
            tracker.a(context,"mynotes_high");

            dialog.cancel();
        });

        return this;
    }

}
