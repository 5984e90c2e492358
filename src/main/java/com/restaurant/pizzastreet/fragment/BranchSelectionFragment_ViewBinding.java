/*
 * Binds the branch-selection fragment's view fields to views found by id under a given root view,
 * and clears them again on unbind. The constructor does every lookup at once and throws if any id
 * is missing or its view has the wrong type. unbind nulls every field and may run only once, so
 * the fragment must not read these fields after it.
 */
package com.restaurant.pizzastreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class BranchSelectionFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. A null value marks the bindings as already cleared.
   */
  private BranchSelectionFragment target;

  @UiThread
  public BranchSelectionFragment_ViewBinding(BranchSelectionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast. The quoted
    // field name appears only in that error message.
    target.rvBranch = Utils.findRequiredViewAsType(source, R.id.rv_branch, "field 'rvBranch'", RecyclerView.class);
    // The two state containers are kept as plain View, so there is no type check, only a check
    // that they exist.
    target.viewNoInternet = Utils.findRequiredView(source, R.id.view_no_internet, "field 'viewNoInternet'");
    target.viewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'viewNoData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", AppCompatTextView.class);
    target.tvTryAgain = Utils.findRequiredViewAsType(source, R.id.tv_try_again, "field 'tvTryAgain'", AppCompatTextView.class);
    target.tvSelectBranch = Utils.findRequiredViewAsType(source, R.id.tv_select_branch, "field 'tvSelectBranch'", AppCompatTextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", AppCompatImageView.class);
    target.tvCurrentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tvCurrentLocation'", AppCompatTextView.class);
    target.tvSelectedLocation = Utils.findRequiredViewAsType(source, R.id.tv_selected_location, "field 'tvSelectedLocation'", AppCompatTextView.class);
    target.tvSetLocation = Utils.findRequiredViewAsType(source, R.id.tv_set_location, "field 'tvSetLocation'", AppCompatTextView.class);
    target.llLocationSettings = Utils.findRequiredViewAsType(source, R.id.ll_location_settings, "field 'llLocationSettings'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchSelectionFragment target = this.target;
    // A second unbind fails loudly here instead of nulling fields on a fragment that may already
    // have new bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer keeps the
    // fragment reachable.
    this.target = null;

    target.rvBranch = null;
    target.viewNoInternet = null;
    target.viewNoData = null;
    target.tvNoData = null;
    target.tvTryAgain = null;
    target.tvSelectBranch = null;
    target.ivBg = null;
    target.tvCurrentLocation = null;
    target.tvSelectedLocation = null;
    target.tvSetLocation = null;
    target.llLocationSettings = null;
  }
}
