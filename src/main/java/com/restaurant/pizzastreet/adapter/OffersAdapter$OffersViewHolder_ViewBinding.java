/*
 * Connects an offer row holder to its four text views: the constructor finds each by id and
 * assigns it to the matching field, and unbind clears all four.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class OffersAdapter$OffersViewHolder_ViewBinding implements Unbinder {
  private OffersAdapter.OffersViewHolder target;

  @UiThread
  public OffersAdapter$OffersViewHolder_ViewBinding(OffersAdapter.OffersViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.tvOfferTitle = Utils.findRequiredViewAsType(source, R.id.tv_offer_title, "field 'tvOfferTitle'", AppCompatTextView.class);
    target.tvOfferDesc = Utils.findRequiredViewAsType(source, R.id.tv_offer_description, "field 'tvOfferDesc'", AppCompatTextView.class);
    target.tvOfferCode = Utils.findRequiredViewAsType(source, R.id.tv_offer_code, "field 'tvOfferCode'", AppCompatTextView.class);
    target.tvOfferValidity = Utils.findRequiredViewAsType(source, R.id.tv_offer_validity, "field 'tvOfferValidity'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffersAdapter.OffersViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind fails here
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOfferTitle = null;
    target.tvOfferDesc = null;
    target.tvOfferCode = null;
    target.tvOfferValidity = null;
  }
}
