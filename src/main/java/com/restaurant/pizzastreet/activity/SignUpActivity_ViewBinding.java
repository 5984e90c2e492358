/*
 * Links SignUpActivity to its layout. The constructor assigns the four text fields and the terms
 * checkbox by id. It routes clicks on the sign-up button through a debounced listener to onClick.
 * unbind clears the fields and the listener, and it throws if called a second time.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class SignUpActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private SignUpActivity target;

  private View signUpButtonView;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // Binds against the decor view, so setContentView must already have run for the ids to be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is absent or the view has another type, naming the field in the
    // message.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", AppCompatEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", AppCompatEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.cbTerms = Utils.findRequiredViewAsType(source, R.id.cb_terms, "field 'cbTerms'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_signup, "method 'onClick'");
    signUpButtonView = view;
    // The debounced listener ignores a second tap that follows too closely, so a quick double tap
    // sends one sign-up request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.etMobile = null;
    target.etPassword = null;
    target.etName = null;
    target.cbTerms = null;

    // Detaching the listener stops the button from keeping the activity reachable once unbound.
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;

    super.unbind();
  }
}
