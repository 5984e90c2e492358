/*
 * Reads one order parcelable from the intent and fills fixed text views with its id, date,
 * amounts, address and contact. Each ordered item, plus any free item, becomes an inflated row
 * appended to a container. Amounts arrive as strings and are parsed into the currency format.
 * Timestamps are reformatted, and shown as received if they cannot be parsed.
 */
package com.restaurant.pizzastreet.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.api.response.OrderHistoryResponse;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.utils.ToolbarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows one past order, as stored: its lines, amounts, address and contact.
 */
public class OrderDetailsActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_order_id)
    AppCompatTextView tvOrderId;
    @BindView(R.id.tv_order_date)
    AppCompatTextView tvOrderDate;
    @BindView(R.id.ll_order_lines)
    LinearLayout llOrderLines;
    @BindView(R.id.tv_subtotal)
    AppCompatTextView tvSubtotal;
    @BindView(R.id.tv_discount)
    AppCompatTextView tvDiscount;
    @BindView(R.id.tv_tax)
    AppCompatTextView tvTax;
    @BindView(R.id.tv_delivery_charge)
    AppCompatTextView tvDeliveryCharge;
    @BindView(R.id.tv_total)
    AppCompatTextView tvTotal;
    @BindView(R.id.tv_order_address)
    AppCompatTextView tvOrderAddress;
    @BindView(R.id.tv_order_contact)
    AppCompatTextView tvOrderContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.order_details_title));
        OrderHistoryResponse.Order order = getIntent().getParcelableExtra(Constant.Extra.ORDER_DETAILS);
        // Without the extra, nothing is filled in and the views keep their layout text.
        if (order != null) {
            setOrderDetails(order);
        }
    }

    private void setOrderDetails(OrderHistoryResponse.Order order) {
        tvOrderId.setText(getString(R.string.order_details_order_id, order.getOrderId()));
        tvOrderDate.setText(formatDate(order.getOrderAt()));

        // Rows are only appended, so calling this a second time would duplicate the lines.
        if (order.getItems() != null) {
            for (CartItem cartItem : order.getItems()) {
                addOrderLine(cartItem, false);
            }
        }
        if (order.getFreeItem() != null) {
            // The free item is always listed last, and its price is replaced by the free label.
            addOrderLine(order.getFreeItem(), true);
        }

        tvSubtotal.setText(formatPrice(order.getSubtotal()));
        tvDiscount.setText(formatPrice(order.getDiscount()));
        tvTax.setText(formatPrice(order.getTax()));
        tvDeliveryCharge.setText(formatPrice(order.getDeliveryCharge()));
        tvTotal.setText(formatPrice(order.getOrderTotal()));

        FetchAddressResponse.Address address = order.getAddress();
        if (address != null) {
            // A stored user address wins. Otherwise the address, landmark and location are joined
            // with commas.
            tvOrderAddress.setText(TextUtils.isEmpty(address.getUserAddress())
                ? TextUtils.join(", ", new String[]{address.getAddress(), address.getLandmark(), address.getLocation()})
                : address.getUserAddress());
        }
        tvOrderContact.setText(TextUtils.join("\n", new String[]{order.getName(), order.getPhone(), order.getEmail()}));
    }

    private void addOrderLine(CartItem cartItem, boolean isFree) {
        // Passing the parent with attachToRoot false gives the row the container's layout params;
        // the row is added explicitly at the end of the method.
        View view = LayoutInflater.from(this).inflate(R.layout.list_item_order_line, llOrderLines, false);
        String name = cartItem.getItemName();
        if (cartItem.getVariant() != null) {
            // A variant name is added in parentheses, for example "Margherita (Large)".
            name = name.concat(" (" + cartItem.getVariant().getVariantName() + ")");
        }
        ((TextView) view.findViewById(R.id.tv_line_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_line_quantity)).setText(getString(R.string.order_details_quantity, cartItem.getQuantity()));
        ((TextView) view.findViewById(R.id.tv_line_price)).setText(isFree
            ? getString(R.string.order_details_free)
            : getString(R.string.currency_format_double, cartItem.getItemPrice()));
        llOrderLines.addView(view);
    }

    private String formatPrice(String amount) {
        // The int 0 is promoted to 0.0 by the ternary, so the format always gets a double. An
        // empty or null amount shows as zero, while non-numeric text throws NumberFormatException.
        return getString(R.string.currency_format_double, TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" shown as in the order history list.
     */
    private String formatDate(String orderAt) {
        // A null or empty timestamp shows as blank text.
        if (TextUtils.isEmpty(orderAt)) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Parses the stored pattern and prints it as day, short month, year and a 12-hour
            // time; for example, a time of 13:05:00 becomes 01:05 PM in an English locale.
            return new SimpleDateFormat("dd MMM yyyy - hh:mm aa", Locale.getDefault()).format(sdf.parse(orderAt));
        } catch (ParseException e) {
            // If the text doesn't match the expected pattern, the raw string is shown unchanged.
            return orderAt;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every menu item, treating all of them as handled.
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_details;
    }
}
