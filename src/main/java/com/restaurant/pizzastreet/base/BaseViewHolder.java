/*
 * Recycler view holder that binds its annotated view fields from the item view on construction and
 * keeps the Unbinder for subclasses.
 */
package com.restaurant.pizzastreet.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected Unbinder unbinder;

    public BaseViewHolder(View itemView) {
        super(itemView);
        unbinder = ButterKnife.bind(this, itemView);
    }
}
