/*
 * Looks up the five views of a saved address row by id and stores them in the view holder's
 * fields. It also releases them on unbind. The holder reference is kept only so that unbind can
 * null those fields later.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class SavedAddressAdapter$SavedAddressViewHolder_ViewBinding implements Unbinder {
  private SavedAddressAdapter.SavedAddressViewHolder target;

  @UiThread
  public SavedAddressAdapter$SavedAddressViewHolder_ViewBinding(
      SavedAddressAdapter.SavedAddressViewHolder target, View source) {
    this.target = target;

    // The card is bound as a RelativeLayout and the delete and edit icons as AppCompatImageView.
    // Each lookup fails at once if the id is missing from the row or the view has a different
    // type.
    target.cardSavedAddress = Utils.findRequiredViewAsType(source, R.id.card_address, "field 'cardSavedAddress'", RelativeLayout.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavedAddressAdapter.SavedAddressViewHolder target = this.target;
    // Calling unbind twice throws, since the first call already set the stored holder to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardSavedAddress = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.ivDelete = null;
    target.ivEdit = null;
  }
}
