/*
 * Assigns the category item fragment's list, empty-state container and message view from the given
 * root view, then nulls them on unbind. Any missing id throws during construction, and a second
 * unbind throws IllegalStateException.
 */
package com.restaurant.pizzastreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class CategoryWiseItemFragment_ViewBinding implements Unbinder {
  private CategoryWiseItemFragment target;

  @UiThread
  public CategoryWiseItemFragment_ViewBinding(CategoryWiseItemFragment target, View source) {
    this.target = target;

    target.rvMenuItems = Utils.findRequiredViewAsType(source, R.id.rv_menu_items, "field 'rvMenuItems'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryWiseItemFragment target = this.target;
    // This guard makes unbind a one-time call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenuItems = null;
    target.viewNoData = null;
    target.tvNoData = null;
  }
}
