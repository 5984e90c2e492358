/*
 * Connects a BranchViewHolder to the views of one inflated branch row. The constructor finds five
 * views by id in the given root view and stores them in the holder's fields, and unbind clears
 * those fields again. The constructor must run before the holder's fields are read.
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

public class BranchAdapter$BranchViewHolder_ViewBinding implements Unbinder {
  private BranchAdapter.BranchViewHolder target;

  @UiThread
  public BranchAdapter$BranchViewHolder_ViewBinding(BranchAdapter.BranchViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the quoted text names the field in that message.
    target.cardBranch = Utils.findRequiredViewAsType(source, R.id.card_branch, "field 'cardBranch'", RelativeLayout.class);
    target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", AppCompatTextView.class);
    target.tvBranchAddress = Utils.findRequiredViewAsType(source, R.id.tv_branch_address, "field 'tvBranchAddress'", AppCompatTextView.class);
    target.tvDeliversUpto = Utils.findRequiredViewAsType(source, R.id.tv_delivers_upto, "field 'tvDeliversUpto'", AppCompatTextView.class);
    target.ivChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'ivChecked'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BranchAdapter.BranchViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardBranch = null;
    target.tvBranchName = null;
    target.tvBranchAddress = null;
    target.tvDeliversUpto = null;
    target.ivChecked = null;
  }
}
