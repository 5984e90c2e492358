/*
 * Binds the checkout screen's views onto CheckoutActivity fields: the toolbar, the price breakdown
 * labels, the contact inputs, the address labels and error, the promo and discount rows, the
 * payment method spinner, and the order confirmation layout with its buttons. No click handlers
 * are attached here, so any listeners on these views must be set by the activity after binding.
 * The super constructor runs first, so base-class views are bound before these. unbind nulls each
 * field, then lets the base release its part.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class CheckoutActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  /**
   * Cleared to null by unbind, and that null value marks the binding as already released.
   */
  private CheckoutActivity target;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // The decor view is the search root, so every id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type. A layout edit that drops or retypes one of these views therefore fails at bind
    // time rather than at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", AppCompatEditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", AppCompatEditText.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", AppCompatTextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", AppCompatTextView.class);
    target.tvDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charge, "field 'tvDeliveryCharge'", AppCompatTextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    target.tvChangeAddress = Utils.findRequiredViewAsType(source, R.id.tv_change_address, "field 'tvChangeAddress'", AppCompatTextView.class);
    target.tvErrorAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_error, "field 'tvErrorAddress'", AppCompatTextView.class);
    target.rlDeliveryCharges = Utils.findRequiredViewAsType(source, R.id.rl_delivery_charges, "field 'rlDeliveryCharges'", RelativeLayout.class);
    // orderConfirmLayout is bound as a plain View, so the layout may use any view type for this
    // id.
    target.orderConfirmLayout = Utils.findRequiredView(source, R.id.layout_order_confirm, "field 'orderConfirmLayout'");
    target.btnBackToHome = Utils.findRequiredViewAsType(source, R.id.btn_back_to_home, "field 'btnBackToHome'", AppCompatButton.class);
    target.btnPlaceOrder = Utils.findRequiredViewAsType(source, R.id.btn_place_order, "field 'btnPlaceOrder'", AppCompatButton.class);
    target.edtPromoCode = Utils.findRequiredViewAsType(source, R.id.edt_promo, "field 'edtPromoCode'", AppCompatEditText.class);
    // btnApplyPromo is bound as an AppCompatTextView, not a button, so the layout must declare a
    // compatible text view for btn_promo_code_go.
    target.btnApplyPromo = Utils.findRequiredViewAsType(source, R.id.btn_promo_code_go, "field 'btnApplyPromo'", AppCompatTextView.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edtEmail'", AppCompatEditText.class);
    target.rlDiscount = Utils.findRequiredViewAsType(source, R.id.rl_discount, "field 'rlDiscount'", RelativeLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", AppCompatTextView.class);
    target.rlFreeItem = Utils.findRequiredViewAsType(source, R.id.rl_free_item, "field 'rlFreeItem'", RelativeLayout.class);
    target.tvFreeItem = Utils.findRequiredViewAsType(source, R.id.tv_free_item, "field 'tvFreeItem'", AppCompatTextView.class);
    target.tvExploreOffers = Utils.findRequiredViewAsType(source, R.id.tv_explore_offers, "field 'tvExploreOffers'", AppCompatTextView.class);
    target.tvMinOrderAmountError = Utils.findRequiredViewAsType(source, R.id.tv_min_order_amount_error, "field 'tvMinOrderAmountError'", AppCompatTextView.class);
    // The spinner is bound last; the order of lookups has no effect, because each one reads a
    // different id.
    target.spinnerPaymentMethods = Utils.findRequiredViewAsType(source, R.id.spinner_payment_method, "field 'spinnerPaymentMethods'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    CheckoutActivity target = this.target;
    // Rejects a second unbind instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvTotal = null;
    target.edtName = null;
    target.edtPhone = null;
    target.tvSubtotal = null;
    target.tvTax = null;
    target.tvDeliveryCharge = null;
    target.tvAddress = null;
    target.tvChangeAddress = null;
    target.tvErrorAddress = null;
    target.rlDeliveryCharges = null;
    target.orderConfirmLayout = null;
    target.btnBackToHome = null;
    target.btnPlaceOrder = null;
    target.edtPromoCode = null;
    target.btnApplyPromo = null;
    target.edtEmail = null;
    target.rlDiscount = null;
    target.tvDiscount = null;
    target.rlFreeItem = null;
    target.tvFreeItem = null;
    target.tvExploreOffers = null;
    target.tvMinOrderAmountError = null;
    target.spinnerPaymentMethods = null;

    // Called last, so the base binding releases its own views after this class's fields are gone.
    super.unbind();
  }
}
