/*
 * Fills a CartItemViewHolder's six view fields from one inflated cart row and clears them on
 * unbind. Each field is looked up by its id in the given root view; btnMinu takes the view with id
 * btn_minus.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class CartItemAdapter$CartItemViewHolder_ViewBinding implements Unbinder {
  private CartItemAdapter.CartItemViewHolder target;

  @UiThread
  public CartItemAdapter$CartItemViewHolder_ViewBinding(CartItemAdapter.CartItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message, so the layout must contain all six views.
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", AppCompatTextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", AppCompatTextView.class);
    target.tvItemQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity, "field 'tvItemQuantity'", AppCompatTextView.class);
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", AppCompatTextView.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", AppCompatTextView.class);
    target.btnMinu = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinu'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartItemAdapter.CartItemViewHolder target = this.target;
    // Clearing target first makes a second unbind throw. The view fields are then nulled so the
    // holder no longer refers to the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemName = null;
    target.tvItemPrice = null;
    target.tvItemQuantity = null;
    target.tvCustomization = null;
    target.btnPlus = null;
    target.btnMinu = null;
  }
}
