package com.restaurant.pizzastreet.listener;

import android.view.View;

/**
 * Click callback for an item, giving its view, its data and its adapter position.
 */
public interface OnItemClickListener<T> {
    /**
     * Custom click listener for items in RecyclerView
     * @param view is View of item
     * @param data is list of data
     * @param position of item
     */
    void onItemClick(View view, T data, int position);
}
