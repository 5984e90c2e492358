/*
 * Click callback that receives only the clicked view, with no option.
 */
package com.restaurant.pizzastreet.bottomsheet;

import android.view.View;

public interface BottomSheetViewListener {
    void onViewClick(View view);
}
