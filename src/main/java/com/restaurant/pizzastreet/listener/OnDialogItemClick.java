package com.restaurant.pizzastreet.listener;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Callback for a click inside a DialogFragment, returning any result in the Bundle.
 */
public interface OnDialogItemClick {
    /**
     * Custom click listener for components in dialog fragment
     * @param dialog dialog fragment
     * @param view click view
     * @param bundle bundle data to pass to activity/fragment
     */
    void onDialogItemClick(DialogFragment dialog, View view, Bundle bundle);
}
