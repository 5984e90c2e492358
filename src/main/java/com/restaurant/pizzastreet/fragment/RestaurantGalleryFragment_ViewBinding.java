/*
 * Fills RestaurantGalleryFragment's five view fields by looking up each id in the inflated view,
 * and sets them back to null on unbind. A missing id or a wrongly typed view makes the lookup
 * throw, with the field description in the message. unbind works only once, since target is
 * cleared on the first call.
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

public class RestaurantGalleryFragment_ViewBinding implements Unbinder {
  private RestaurantGalleryFragment target;

  @UiThread
  public RestaurantGalleryFragment_ViewBinding(RestaurantGalleryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the view's class, here RecyclerView, and fails when it
    // differs.
    target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rvGallery'", RecyclerView.class);
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantGalleryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields so a second unbind trips the check above.
    this.target = null;

    target.rvGallery = null;
    target.viewNoInternet = null;
    target.tvTryAgain = null;
    target.viewNoData = null;
    target.tvNoData = null;
  }
}
