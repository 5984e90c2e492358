package com.restaurant.pizzastreet.listener;

import android.content.DialogInterface;

/**
 * The constants carry their own values, not those of DialogInterface, so callers compare against
 * these.
 */
public interface OnDialogClickListener {
    int BUTTON_POSITIVE = 1;
    int BUTTON_NEGATIVE = -1;
    int BUTTON_NEUTRAL = 0;

    /**
     * Custom click listener when press positive, negative button
     * @param dialog dialog instance
     * @param which can be OnDialogClickListener.BUTTON_NEGATIVE,
     *                     OnDialogClickListener.BUTTON_NEUTRAL,
     *                     OnDialogClickListener.BUTTON_POSITIVE,
     */
    void onDialogClick(DialogInterface dialog, int which);
}
