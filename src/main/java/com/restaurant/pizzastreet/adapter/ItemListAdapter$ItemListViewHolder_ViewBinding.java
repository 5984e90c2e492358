/*
 * Wires a menu row holder to its layout: the constructor finds nine views by id and assigns them
 * to the holder's fields, and unbind sets all nine back to null. The holder's constructor uses
 * btnPlus, btnMinus and tvAdd right after binding, so those lookups must succeed before any
 * listener is attached.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class ItemListAdapter$ItemListViewHolder_ViewBinding implements Unbinder {
  private ItemListAdapter.ItemListViewHolder target;

  @UiThread
  public ItemListAdapter$ItemListViewHolder_ViewBinding(ItemListAdapter.ItemListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.ivVegNonveg = Utils.findRequiredViewAsType(source, R.id.iv_veg_nonveg, "field 'ivVegNonveg'", ImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", AppCompatTextView.class);
    target.tvItemPrice = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tvItemPrice'", AppCompatTextView.class);
    target.tvCustomization = Utils.findRequiredViewAsType(source, R.id.tv_customization, "field 'tvCustomization'", AppCompatTextView.class);
    target.llQuantity = Utils.findRequiredViewAsType(source, R.id.ll_quantity_selector, "field 'llQuantity'", LinearLayout.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_item_quantity, "field 'tvQuantity'", AppCompatTextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", AppCompatTextView.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", AppCompatTextView.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemListAdapter.ItemListViewHolder target = this.target;
    // Unbinding twice fails here because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVegNonveg = null;
    target.tvItemName = null;
    target.tvItemPrice = null;
    target.tvCustomization = null;
    target.llQuantity = null;
    target.tvQuantity = null;
    target.tvAdd = null;
    target.btnMinus = null;
    target.btnPlus = null;
  }
}
