/*
 * Callback for a bottom sheet option click, given the clicked view and option.
 */
package com.restaurant.pizzastreet.bottomsheet;

import android.view.View;

public interface BottomSheetListener {
    void onOptionClick(View view, BottomSheetOption option);
}
