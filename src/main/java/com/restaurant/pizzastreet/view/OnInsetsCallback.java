/*
 * Callback for receiving updated window insets as a Rect.
 */
package com.restaurant.pizzastreet.view;

import android.graphics.Rect;

public interface OnInsetsCallback {
    void onInsetsChanged(final Rect insets);
}
