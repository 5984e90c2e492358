/*
 * Fills a review row holder's name, rating bar, text and date fields from the row view, and clears
 * them again on unbind. It is built from the holder and its item view, and unlike the activity
 * bindings it has no base binding to call.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class ReviewsAdapter$ReviewsViewHolder_ViewBinding implements Unbinder {
  private ReviewsAdapter.ReviewsViewHolder target;

  @UiThread
  public ReviewsAdapter$ReviewsViewHolder_ViewBinding(ReviewsAdapter.ReviewsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another class.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_review_name, "field 'tvName'", AppCompatTextView.class);
    target.rbRating = Utils.findRequiredViewAsType(source, R.id.rb_review_rating, "field 'rbRating'", AppCompatRatingBar.class);
    target.tvReview = Utils.findRequiredViewAsType(source, R.id.tv_review_text, "field 'tvReview'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_review_date, "field 'tvDate'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewsAdapter.ReviewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind fails at the check above.
    this.target = null;

    target.tvName = null;
    target.rbRating = null;
    target.tvReview = null;
    target.tvDate = null;
  }
}
