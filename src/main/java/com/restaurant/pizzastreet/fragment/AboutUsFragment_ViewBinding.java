/*
 * Connects AboutUsFragment's tvBranchData field to the R.id.tvBranchData TextView in the given
 * view, and clears that field again on unbind. The constructor throws at once if the view is
 * missing or is not a TextView. unbind may run only once, because a second call finds target
 * already null and throws.
 */
package com.restaurant.pizzastreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class AboutUsFragment_ViewBinding implements Unbinder {
  private AboutUsFragment target;

  @UiThread
  public AboutUsFragment_ViewBinding(AboutUsFragment target, View source) {
    this.target = target;

    target.tvBranchData = Utils.findRequiredViewAsType(source, R.id.tvBranchData, "field 'tvBranchData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBranchData = null;
  }
}
