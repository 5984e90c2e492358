/*
 * Shows a non-cancelable progress dialog with a transparent window and a custom layout. It is tied
 * to its owning Activity, and dismissal is skipped once that Activity is finishing or destroyed.
 */
package com.restaurant.pizzastreet.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.restaurant.pizzastreet.R;

public class CustomProgressDialog extends ProgressDialog {
    public CustomProgressDialog(Context context) {
        super(context);

        // Only an Activity context sets an owner, and dismiss below needs that owner before it
        // closes anything.
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        setOnCancelListener(null);
        setContentView(R.layout.custom_progressdialog);
    }

    /**
     * Checking the owner first means the dialog is never dismissed while its Activity is finishing
     * or already destroyed.
     */
    public void dismiss() {
        if (getOwnerActivity() != null && !getOwnerActivity().isFinishing() && !getOwnerActivity().isDestroyed())
            super.dismiss();
    }
}
