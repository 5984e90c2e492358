/*
 * Binds the views of a reviews fragment's layout into that fragment's fields through ButterKnife,
 * and clears them again on unbind. The constructor looks up each view by id inside source, and
 * unbind nulls the same five fields.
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

public class ReviewsFragment_ViewBinding implements Unbinder {
  private ReviewsFragment target;

  @UiThread
  public ReviewsFragment_ViewBinding(ReviewsFragment target, View source) {
    this.target = target;

    // Each required lookup fails while the constructor runs if the id is missing from source. The
    // quoted text names the field in that failure message.
    target.rvReviews = Utils.findRequiredViewAsType(source, R.id.rv_reviews, "field 'rvReviews'", RecyclerView.class);
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsFragment target = this.target;
    // A second call to unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReviews = null;
    target.viewNoInternet = null;
    target.tvTryAgain = null;
    target.viewNoData = null;
    target.tvNoData = null;
  }
}
