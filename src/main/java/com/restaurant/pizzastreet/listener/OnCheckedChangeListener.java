package com.restaurant.pizzastreet.listener;

import android.widget.CompoundButton;

/**
 * Callback for a checked-state change on a row, carrying the row's data and its position.
 */
public interface OnCheckedChangeListener<T> {
    /**
     * Custom listener when the checked state of a button changes
     * @param buttonView is CompoundButton
     * @param isChecked checked state
     * @param data data to pass to listener
     * @param position of item
     */
    void onDialogCheckedChange(CompoundButton buttonView, boolean isChecked, T data, int position);
}
