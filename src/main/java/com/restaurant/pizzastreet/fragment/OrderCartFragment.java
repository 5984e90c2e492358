/*
 * Supplies only its layout, fragment_order_cart, to BaseFragment and adds no behavior; newInstance
 * returns a fresh instance without arguments.
 */
package com.restaurant.pizzastreet.fragment;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseFragment;

public class OrderCartFragment extends BaseFragment {

    public static OrderCartFragment newInstance() {
        return new OrderCartFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_cart;
    }

}
