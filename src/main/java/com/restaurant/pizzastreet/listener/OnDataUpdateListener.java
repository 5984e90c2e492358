/*
 * Declares a single callback with no arguments and no return value for implementers to handle.
 */
package com.restaurant.pizzastreet.listener;

public interface OnDataUpdateListener {
    void onDataUpdate();
}
