/*
 * Declares a single callback with no arguments and no return value that implementers receive when
 * notified.
 */
package com.restaurant.pizzastreet.listener;

public interface OnDialogCloseListener {
    void onDialogClose();
}
