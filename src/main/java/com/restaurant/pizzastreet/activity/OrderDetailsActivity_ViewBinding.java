/*
 * Looks up each view that OrderDetailsActivity fills in, from the toolbar to the contact line, by
 * id and expected type through Butter Knife's Utils, and stores it in the activity's fields.
 * unbind nulls those same fields and then lets the base binding clear the fields it owns. The
 * constructor and unbind form a pair: one binding serves one activity instance, and a second
 * unbind is an error, not a repeat.
 */
package com.restaurant.pizzastreet.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding extends BaseAppCompatActivity_ViewBinding {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Searches from the window's decor view, which covers the whole inflated activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    // The base binding runs first and fills the fields declared in the shared base activity.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, and the quoted field
    // name appears in that message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_order_date, "field 'tvOrderDate'", AppCompatTextView.class);
    // The container that addOrderLine appends order rows to.
    target.llOrderLines = Utils.findRequiredViewAsType(source, R.id.ll_order_lines, "field 'llOrderLines'", LinearLayout.class);
    target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'tvSubtotal'", AppCompatTextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", AppCompatTextView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", AppCompatTextView.class);
    target.tvDeliveryCharge = Utils.findRequiredViewAsType(source, R.id.tv_delivery_charge, "field 'tvDeliveryCharge'", AppCompatTextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", AppCompatTextView.class);
    target.tvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'tvOrderAddress'", AppCompatTextView.class);
    target.tvOrderContact = Utils.findRequiredViewAsType(source, R.id.tv_order_contact, "field 'tvOrderContact'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // The target is cleared before the fields, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the binding from keeping the views reachable through the activity
    // after unbind.
    target.toolbar = null;
    target.tvOrderId = null;
    target.tvOrderDate = null;
    target.llOrderLines = null;
    target.tvSubtotal = null;
    target.tvDiscount = null;
    target.tvTax = null;
    target.tvDeliveryCharge = null;
    target.tvTotal = null;
    target.tvOrderAddress = null;
    target.tvOrderContact = null;

    // The base class clears its own fields after this class's fields.
    super.unbind();
  }
}
