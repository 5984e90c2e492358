/*
 * Runs checkout end to end. One test follows a signed-in customer from menu to cart to a saved
 * address, a rejected and then an accepted promo code, and a placed order that it reads back
 * through the app's own API service. The other starts checkout with a set price and picks guest
 * addresses at three map points to check the delivery charge, the minimum-order note and the
 * out-of-range handling. Screens that checkout opens are started by hand with Robolectric, and
 * their results are handed back with receiveResult on the intent that checkout started.
 */
package com.restaurant.pizzastreet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.restaurant.pizzastreet.activity.CartActivity;
import com.restaurant.pizzastreet.activity.CheckoutActivity;
import com.restaurant.pizzastreet.activity.GuestUserAddressActivity;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.ItemPurchaseActivity;
import com.restaurant.pizzastreet.activity.SavedAddressActivity;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.request.OrderHistoryRequest;
import com.restaurant.pizzastreet.api.response.OrderHistoryResponse;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.constant.Constant;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends AppTestCase {

    /** Applies the promo code and waits for the toast with the message. */
    private static void promo(CheckoutActivity co, String code, String message) {
        // The typed code is only sent when Go is tapped, and the wait ends only when the latest
        // toast equals the expected message.
        type(co, R.id.edt_promo, code);
        tap(co.findViewById(R.id.btn_promo_code_go));
        waitFor(() -> message.equals(toast()));
    }

    @Test
    public void signedInUserOrdersToSavedAddressWithPromo() {
        HomeActivity home = openBranch("Central Kitchen");
        signIn(home, "demo@example.com", "secret1");
        ItemPurchaseActivity menu = openCategory(home, "Sides");
        tap(row(menu, "Garlic Bread").findViewById(R.id.tv_add));
        CartActivity cart = openCart(menu);
        type(cart, R.id.edt_special_instruction, "Ring twice");
        tap(cart.findViewById(R.id.btn_proceed_to_checkout));
        CheckoutActivity co = nextActivity(cart, CheckoutActivity.class);
        // The address screen is not started by itself: its intent is taken from the shadow and
        // launched here, so that this same intent can carry the result back.
        tap(co.findViewById(R.id.tv_change_address));
        Intent open = shadowOf(co).getNextStartedActivity();
        SavedAddressActivity saved = launch(SavedAddressActivity.class, open);
        tap(saved, R.id.rv_saved_address, "12 Maple Street");
        // receiveResult matches the intent checkout started, so the saved screen's result code and
        // data reach checkout as if that screen had finished.
        shadowOf(co).receiveResult(open, shadowOf(saved).getResultCode(), shadowOf(saved).getResultIntent());
        waitFor(() -> co.findViewById(R.id.rl_delivery_charges).isShown());
        View v = decor(co);
        // Subtotal 99.00 is one Garlic Bread; tax 4.95 is 5% of it; with a 20.00 delivery charge,
        // 99 + 4.95 + 20 = 123.95.
        assertEquals(Arrays.asList("12 Maple Street, Near the park, Old Town, Sample City", "\u20b9 99.00", "\u20b9 4.95", "\u20b9 20.00", "\u20b9 123.95"),
                Arrays.asList(text(v, R.id.tv_address), text(v, R.id.tv_subtotal), text(v, R.id.tv_tax), text(v, R.id.tv_delivery_charge), text(v, R.id.tv_total)));
        promo(co, "NOSUCH", "Invalid coupon code");
        // An invalid code leaves the total untouched.
        assertEquals("\u20b9 123.95", text(v, R.id.tv_total));
        promo(co, "SAVE10", "Coupon applied");
        // SAVE10 takes 10% of the 99.00 subtotal, 9.90, so 123.95 − 9.90 = 114.05.
        assertEquals(Arrays.asList("- \u20b9 9.90", "\u20b9 114.05"), Arrays.asList(text(v, R.id.tv_discount), text(v, R.id.tv_total)));
        assertEquals("1", badge(home));
        tap(co.findViewById(R.id.btn_place_order));
        waitFor(() -> co.findViewById(R.id.layout_order_confirm).isShown());
        assertEquals("Your order id is 1", text(v, R.id.tv_order_confirm_message));
        assertFalse(co.findViewById(R.id.btn_place_order).isShown());
        // Placing the order closes the cart behind checkout and empties the badge on home.
        assertTrue(cart.isFinishing());
        assertEquals("", badge(home));
        OrderHistoryRequest request = new OrderHistoryRequest();
        request.setUserId("1");
        // Reads the order back from the stub server for user 1, using the same service and
        // blocking for its first response.
        OrderHistoryResponse.Order order = ApiHelper.getInstance(app).provideService(RestaurantService.class)
                .getOrderHistory(request).blockingFirst().getData().get(0);
        assertEquals(Arrays.asList("1", "1", "Garlic Bread", "20.00", "114.05"), Arrays.asList(order.getOrderId(),
                order.getAddress().getId(), order.getItems().get(0).getItemName(), order.getDeliveryCharge(), order.getOrderTotal()));
    }

    /** A guest address chosen with the picker at the given point. */
    private static void guestAddress(CheckoutActivity co, double lat, double lng) {
        tap(co.findViewById(R.id.tv_change_address));
        Intent open = shadowOf(co).getNextStartedActivity();
        GuestUserAddressActivity guest = launch(GuestUserAddressActivity.class, open);
        tap(guest.findViewById(R.id.tv_choose_address));
        // The picker is never shown: its result is built by place() and given to the guest screen,
        // with an id made from the latitude so each point differs.
        shadowOf(guest).receiveResult(shadowOf(guest).getNextStartedActivity(), Activity.RESULT_OK,
                place("place-" + lat, "Spot", "Sample City", lat, lng));
        type(guest, R.id.et_street_address, "1 Test Road");
        type(guest, R.id.et_landmark, "Corner");
        tap(guest.findViewById(R.id.btn_add_address));
        // The filled guest form's result is passed to checkout on the intent that opened the guest
        // screen.
        shadowOf(co).receiveResult(open, shadowOf(guest).getResultCode(), shadowOf(guest).getResultIntent());
    }

    @Test
    public void deliveryBandFollowsDistanceAndSubtotal() {
        openBranch("Central Kitchen");
        // Checkout is launched directly with ₹ 350 as the price, so no cart is needed; the branch
        // must already be open for the delivery rules.
        CheckoutActivity co = launch(CheckoutActivity.class, new Intent(app, CheckoutActivity.class)
                .putExtra(Constant.Extra.FINAL_PRICE, 350.0).putExtra(Constant.Extra.SPECIAL_INSTRUCTIONS, ""));
        View v = decor(co);
        View charges = co.findViewById(R.id.rl_delivery_charges);
        guestAddress(co, 40.7398, -74.0060);
        waitFor(charges::isShown);
        // At this point 350 + 5% tax 17.50 + 40.00 delivery = 407.50, and the note says the charge
        // applies below ₹ 500.
        assertEquals(Arrays.asList("1 Test Road, Corner, Spot, Sample City", "\u20b9 40.00", "\u20b9 407.50",
                "Delivery charge applies to orders below \u20b9 500.00"), Arrays.asList(text(v, R.id.tv_address),
                text(v, R.id.tv_delivery_charge), text(v, R.id.tv_total), text(v, R.id.tv_min_order_amount_error)));
        guestAddress(co, 40.72, -74.0);
        waitFor(charges::isShown);
        // At the second point no charge applies, so the total is 350 + 17.50 = 367.50 and the
        // minimum-order note is hidden.
        assertEquals(Arrays.asList("\u20b9 0.00", "\u20b9 367.50"), Arrays.asList(text(v, R.id.tv_delivery_charge), text(v, R.id.tv_total)));
        assertFalse(co.findViewById(R.id.tv_min_order_amount_error).isShown());
        guestAddress(co, 40.79, -73.94);
        // The third point is outside the 5 km reach: an inline error and an Out of range dialog
        // appear instead of charges.
        waitFor(() -> co.findViewById(R.id.tv_address_error).isShown());
        assertEquals("This restaurant can deliver upto 5 km", text(v, R.id.tv_address_error));
        assertTrue(texts(dialog()).contains("Out of range"));
        tap(findText(dialog(), "Change Address"));
        // The dialog's Change Address must start the guest address screen again; the charges stay
        // hidden afterwards.
        nextActivity(co, GuestUserAddressActivity.class);
        assertFalse(charges.isShown());
        type(co, R.id.edt_name, "Guest Person");
        type(co, R.id.edt_phone, "5550100009");
        type(co, R.id.edt_email, "guest@example.com");
        tap(co.findViewById(R.id.btn_place_order));
        // Even with name, phone and email filled in, the order is refused with a toast while the
        // address is out of range.
        assertEquals("We can not deliver to the selected address", toast());
    }
}
