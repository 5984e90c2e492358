/*
 * Binds the forgot-password screen's email field and sends debounced taps on the reset button to
 * onResetPasswordClick. unbind clears the field and detaches the listener before the base binding
 * releases its views.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class ForgotPasswordActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ForgotPasswordActivity target;

  /**
   * Held only so unbind can remove the click listener, because the activity has no field for the
   * button.
   */
  private View viewBtnResetPassword;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'etEmail'", AppCompatEditText.class);
    View view;
    // The description names only the method, since the button is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "method 'onResetPasswordClick'");
    viewBtnResetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResetPasswordClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A repeated unbind throws here rather than touching the listener a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;

    viewBtnResetPassword.setOnClickListener(null);
    viewBtnResetPassword = null;

    super.unbind();
  }
}
