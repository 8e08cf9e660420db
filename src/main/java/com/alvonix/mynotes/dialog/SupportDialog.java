/*
 * Builds and shows a support dialog with three purchase buttons as soon as it is constructed. The
 * constructor fills in the builder through buildDialog, creates the AlertDialog and shows it; each
 * button calls the BillingProcessor with its own product key.
 */
package com.alvonix.mynotes.dialog;

import android.app.AlertDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;

import com.alvonix.mynotes.R;

public class SupportDialog extends AlertDialog.Builder {

    private AppCompatActivity context;
    private BillingProcessor tracker;

    public SupportDialog(AppCompatActivity context, BillingProcessor tracker){
        super(context);
        this.context = context;
        this.tracker = tracker;
        buildDialog();
        // create() must follow buildDialog, because the dialog takes its title, message and
        // buttons from the builder's state at that moment.
        AlertDialog alert = create();
        alert.show();
    }

    private AlertDialog.Builder buildDialog(){

        setTitle(context.getString(R.string.support));
        setMessage(context.getString(R.string.support_text));
        // Back press or an outside tap closes the dialog without starting any purchase.
        setCancelable(true);

        // Each button passes one key to consumePurchase and purchase, then closes the dialog:
        // "mynotes_low", "mynotes_medium" or "mynotes_high".
        setPositiveButton(context.getString(R.string.coffe), (dialog, which) -> {
            // consumePurchase runs before purchase, so an earlier purchase of the same key is
            // consumed before a new one starts.
            tracker.consumePurchase("mynotes_low");
            tracker.purchase(context,"mynotes_low");

            dialog.cancel();
        });

        setNegativeButton(context.getString(R.string.breakfast), (dialog, which) -> {
            tracker.consumePurchase("mynotes_medium");
            tracker.purchase(context,"mynotes_medium");

            dialog.cancel();
        });

        setNeutralButton(context.getString(R.string.lunch), (dialog, which) -> {
            tracker.consumePurchase("mynotes_high");
            tracker.purchase(context,"mynotes_high");

            dialog.cancel();
        });

        return this;
    }

}
