/*
 * Binds the password fragment's three edit fields and its button, and routes button clicks to
 * onChangePasswordClick through a debouncing listener. The button view is also kept in this
 * binding, so unbind can detach the listener after nulling the fragment's fields.
 */
package com.restaurant.pizzastreet.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * The button is kept separately because unbind nulls the fragment's field before removing the
   * listener.
   */
  private View btnChangePasswordView;

  @UiThread
  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", AppCompatEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", AppCompatEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", AppCompatEditText.class);
    // The description names both the field and the click method, for the error thrown if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'onChangePasswordClick'");
    // castView checks that the view found above is an AppCompatButton before assigning it.
    target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", AppCompatButton.class);
    btnChangePasswordView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // target is final so that this listener can call back into the fragment.
        target.onChangePasswordClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.btnChangePassword = null;

    // Removing the listener stops clicks from reaching a fragment whose view fields are now null.
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
  }
}
