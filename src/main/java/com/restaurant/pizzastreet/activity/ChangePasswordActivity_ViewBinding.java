/*
 * Binds the change-password screen's toolbar, three password fields and submit button onto the
 * activity's fields, and sends button taps through a debouncing listener to onChangePasswordClick.
 * The constructor needs the layout to be in place already. unbind undoes each assignment and
 * detaches the listener, then lets the base binding release its own views.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class ChangePasswordActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private ChangePasswordActivity target;

  /**
   * Keeps the raw button view so unbind can detach the click listener even after
   * target.btnChangePassword has been nulled.
   */
  private View viewBtnChangePassword;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCurrentPassword = Utils.findRequiredViewAsType(source, R.id.etCurrentPassword, "field 'etCurrentPassword'", AppCompatEditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", AppCompatEditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", AppCompatEditText.class);
    View view;
    // One lookup serves both the field and the click method, and the description names both, so a
    // missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'onChangePasswordClick'");
    target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", AppCompatButton.class);
    viewBtnChangePassword = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a double tap does not start two password changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCurrentPassword = null;
    target.etNewPassword = null;
    target.etConfirmPassword = null;
    target.btnChangePassword = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the released
    // activity is no longer held through the button.
    viewBtnChangePassword.setOnClickListener(null);
    viewBtnChangePassword = null;

    super.unbind();
  }
}
