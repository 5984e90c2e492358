/*
 * Binds CartActivity's toolbar, cart list, empty-cart layout, total, checkout button and
 * special-instructions field from the given view, after the base binding runs. unbind nulls each
 * of those fields again. The one-argument constructor uses the activity window's decor view as the
 * source.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class CartActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CartActivity target;

  @UiThread
  public CartActivity_ViewBinding(CartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CartActivity_ViewBinding(CartActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has another
    // type. The message names the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
    target.rlEmptyCart = Utils.findRequiredViewAsType(source, R.id.rv_empty_cart, "field 'rlEmptyCart'", RelativeLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.btnProceedToCheckout = Utils.findRequiredViewAsType(source, R.id.btn_proceed_to_checkout, "field 'btnProceedToCheckout'", AppCompatButton.class);
    target.edtSpecialInstructions = Utils.findRequiredViewAsType(source, R.id.edt_special_instruction, "field 'edtSpecialInstructions'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    // Only one unbind is allowed. The target is cleared before the fields so the check holds on a
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvCart = null;
    target.rlEmptyCart = null;
    target.tvTotal = null;
    target.btnProceedToCheckout = null;
    target.edtSpecialInstructions = null;

    // Base fields are released after this class's own fields.
    super.unbind();
  }
}
