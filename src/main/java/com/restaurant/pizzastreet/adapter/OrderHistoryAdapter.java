/*
 * Shows a list of past orders in a RecyclerView, one row per order, with its id, formatted total
 * and a reformatted timestamp. The adapter reads straight from the list it is given, so that list
 * must stay non-null while the view shows it. Each row's invoice view reports its current adapter
 * position to the caller's listener.
 */
package com.restaurant.pizzastreet.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.OrderHistoryResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderHistoryViewHolder> {
    private ArrayList<OrderHistoryResponse.Order> mOrdersList;
    private Context mContext;
    private OnOrderedItemClickListener mOnOrderedItemClickListener;


    public OrderHistoryAdapter(ArrayList<OrderHistoryResponse.Order> ordersList, Context context, OnOrderedItemClickListener onOrderedItemClickListener) {
        mOrdersList = ordersList;
        mContext = context;
        mOnOrderedItemClickListener = onOrderedItemClickListener;
    }

    @Override
    public OrderHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_order_history, parent, false);
        return new OrderHistoryViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(OrderHistoryViewHolder holder, int position) {

        // The position comes from RecyclerView and is within getItemCount(), which reads the same
        // list.
        OrderHistoryResponse.Order order = mOrdersList.get(position);

        // Each field is cleared when empty, since a recycled row would otherwise keep another
        // order's value.
        if (!TextUtils.isEmpty(order.getOrderId()))
            holder.tvOrderId.setText(order.getOrderId());
        else
            holder.tvOrderId.setText("");
        // The total arrives as a string and is parsed to a double before being formatted with the
        // currency_format_double string resource.
        if (!TextUtils.isEmpty(order.getOrderTotal()))
            holder.tvOrderPrice.setText(mContext.getString(R.string.currency_format_double, Double.parseDouble(order.getOrderTotal())));
        else
            holder.tvOrderPrice.setText("");

        if (!TextUtils.isEmpty(order.getOrderAt())) {

            // The incoming timestamp is read as a 24-hour "yyyy-MM-dd HH:mm:ss" string and shown
            // as day, abbreviated month, year, then 12-hour time with an AM/PM marker. Both
            // formats use the device locale, so month names follow it.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat sdfSystemFormat = new SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault());
            Date d = null;
            // If parsing fails, the exception is printed and the date field is cleared.
            try {
                d = sdf.parse(order.getOrderAt());
                String orderDateTime = sdfSystemFormat.format(d);
                holder.tvDateTime.setText(orderDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
                holder.tvDateTime.setText("");
            }


        } else {
            holder.tvDateTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared list, so it must not be null.
        return mOrdersList.size();
    }

    /**
     * The holder is an inner, non-static class so its click handler can reach the adapter's
     * listener field.
     */
    public class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_id)
        AppCompatTextView tvOrderId;
        @BindView(R.id.tv_price)
        AppCompatTextView tvOrderPrice;
        @BindView(R.id.tv_date_time)
        AppCompatTextView tvDateTime;
        @BindView(R.id.tv_invoice)
        AppCompatTextView tvInvoice;

        public OrderHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvInvoice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it still
                    // matches the row after items shift. It can be RecyclerView.NO_POSITION if the
                    // row is being removed.
                    mOnOrderedItemClickListener.onInvoiceClicked(getAdapterPosition());
                }
            });
        }
    }

    public interface OnOrderedItemClickListener {
        void onInvoiceClicked(int position);
    }
}
