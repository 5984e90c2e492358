/*
 * Holds the four text views of an order history row, looked up by id from the row view, and clears
 * them again on unbind. The constructor fills the view holder's fields and keeps the holder.
 * unbind releases it.
 */
package com.restaurant.pizzastreet.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.restaurant.pizzastreet.R;

public class OrderHistoryAdapter$OrderHistoryViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryAdapter.OrderHistoryViewHolder target;

  @UiThread
  public OrderHistoryAdapter$OrderHistoryViewHolder_ViewBinding(
      OrderHistoryAdapter.OrderHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout has no view with that id or it is not an
    // AppCompatTextView, and the field name is quoted in the error.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", AppCompatTextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvOrderPrice'", AppCompatTextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", AppCompatTextView.class);
    target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tvInvoice'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryAdapter.OrderHistoryViewHolder target = this.target;
    // A second unbind call throws, because the first one nulled the stored holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvOrderPrice = null;
    target.tvDateTime = null;
    target.tvInvoice = null;
  }
}
