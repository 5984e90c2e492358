/*
 * Looks up each view of the saved address layout by id and stores it in the matching
 * package-visible field of SavedAddressActivity, then clears those fields again on unbind. The
 * base binding class handles the base activity's views. It is called first on bind and last on
 * unbind.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class SavedAddressActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private SavedAddressActivity target;

  @UiThread
  public SavedAddressActivity_ViewBinding(SavedAddressActivity target) {
    // The window's decor view is the search root, so any view in the whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SavedAddressActivity_ViewBinding(SavedAddressActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing. The typed
    // lookups also fail if the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
    target.rvSavedAddress = Utils.findRequiredViewAsType(source, R.id.rv_saved_address, "field 'rvSavedAddress'", RecyclerView.class);
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivNoData'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SavedAddressActivity target = this.target;
    // The target is cleared before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewNoInternet = null;
    target.tvTryAgain = null;
    target.rvSavedAddress = null;
    target.viewNoData = null;
    target.tvNoData = null;
    target.ivNoData = null;

    super.unbind();
  }
}
