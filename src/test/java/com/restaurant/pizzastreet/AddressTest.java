/*
 * Drives the saved-address and order flows through the screens and the API service. The address
 * test adds an address chosen through a place picker, edits its landmark, then deletes it and the
 * starting address until the empty view shows. Each step waits on the list text, because the list
 * only changes once the server replies. The order test places two cash-on-delivery orders directly
 * through RestaurantService, the second with an empty total, then checks the order history rows
 * and the details screen of the first order.
 */
package com.restaurant.pizzastreet;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;

import com.restaurant.pizzastreet.activity.AddAddressActivity;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.OrderDetailsActivity;
import com.restaurant.pizzastreet.activity.SavedAddressActivity;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.request.PlaceOrderCodRequest;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.cart.model.Cart;
import com.restaurant.pizzastreet.cart.model.CartItem;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends AppTestCase {

    @Test
    public void addEditAndDeleteSavedAddress() {
        HomeActivity home = openBranch("Central Kitchen");
        signIn(home, "demo@example.com", "secret1");
        SavedAddressActivity saved = fromProfile(home, R.id.tv_saved_address, SavedAddressActivity.class);
        RecyclerView list = saved.findViewById(R.id.rv_saved_address);
        // Each row shows address, landmark and location joined by ", ".
        waitFor(() -> findText(list, "12 Maple Street, Near the park, Old Town, Sample City") != null);

        shadowOf(saved).clickMenuItem(R.id.action_add_address);
        AddAddressActivity add = nextActivity(saved, AddAddressActivity.class);
        add.findViewById(R.id.tv_choose_address).performClick();
        // The add screen started the picker for a result; the test answers that same intent with a
        // place.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                place("place-2", "45 River Road", "Sample City, Example State 10002", 40.79, -73.94));
        // The picked place is expected to fill the street field as "45, River Road" and put a
        // marker at its coordinates on the map.
        waitFor(() -> "45, River Road".equals(text(decor(add), R.id.et_street_address)));
        assertTrue(texts(add.findViewById(R.id.map)).get(0).contains("Marker 40.79, -73.94"));
        ((RadioButton) add.findViewById(R.id.rbWork)).setChecked(true);
        type(add, R.id.et_landmark, "Gate 2");
        add.findViewById(R.id.btn_add_address).performClick();
        waitFor(add::isFinishing);
        assertEquals("Address added", toast());
        // The row text is the street field, then the landmark, then the picked place's name and
        // address as the location.
        String added = "45, River Road, Gate 2, 45 River Road, Sample City, Example State 10002";
        // The list is checked only after this result reaches the saved screen from the finished
        // add screen.
        returnTo(saved, AddAddressActivity.class);
        waitFor(() -> findText(list, added) != null);

        tap(row(saved, added).findViewById(R.id.iv_edit));
        AddAddressActivity edit = nextActivity(saved, AddAddressActivity.class);
        // The edit screen opens already filled with the stored address type and landmark.
        assertTrue(((RadioButton) edit.findViewById(R.id.rbWork)).isChecked());
        assertEquals("Gate 2", text(decor(edit), R.id.et_landmark));
        type(edit, R.id.et_landmark, "Gate 3");
        edit.findViewById(R.id.btn_add_address).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Address updated", toast());
        returnTo(saved, AddAddressActivity.class);
        String edited = added.replace("Gate 2", "Gate 3");
        waitFor(() -> findText(list, edited) != null);

        tap(row(saved, edited).findViewById(R.id.iv_delete));
        waitFor(() -> findText(list, edited) == null);
        assertEquals("Address deleted", toast());
        // Deleting the new address leaves only the starting one.
        assertEquals(1, list.getAdapter().getItemCount());
        tap(row(saved, "12 Maple Street").findViewById(R.id.iv_delete));
        // Once the last address is gone, the empty-state view shows and the adapter has no rows.
        waitFor(() -> saved.findViewById(R.id.view_no_data).isShown());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void orderHistoryAndDetails() {
        HomeActivity home = openBranch("Central Kitchen");
        signIn(home, "demo@example.com", "secret1");
        CartItem bread = new CartItem();
        bread.setItemId("3");
        bread.setItemName("Garlic Bread");
        bread.setQuantity(2);
        // This is the line total for two units, following CartItem's price rule.
        bread.setItemPrice(198);
        Cart cart = new Cart();
        cart.setCartItems(new ArrayList<>(Arrays.asList(bread)));
        FetchAddressResponse.Address address = new FetchAddressResponse.Address();
        address.setId("1");
        address.setAddress("12 Maple Street");
        address.setLandmark("Near the park");
        address.setLocation("Old Town, Sample City");
        PlaceOrderCodRequest order = new PlaceOrderCodRequest();
        order.setBranchId("1");
        order.setUserId("1");
        order.setName("Demo User");
        order.setPhone("5550100001");
        order.setEmail("demo@example.com");
        order.setAddress(address);
        order.setCart(cart);
        order.setPaymentMethod("cod");
        // Amounts are sent as strings: 198.00 + 9.90 + 20.00 - 0.00 = 227.90, the total the
        // history and details screens later show.
        order.setSubtotal("198.00");
        order.setDiscount("0.00");
        order.setTax("9.90");
        order.setDeliveryCharge("20.00");
        order.setTotal("227.90");
        RestaurantService service = ApiHelper.getInstance(app).provideService(RestaurantService.class);
        // The first order placed is expected to get order id "1".
        assertEquals("1", service.placeOrderCod(order).blockingFirst().getData().getOrderId());
        // A second order with an empty total checks how a history row handles a missing total.
        order.setTotal("");
        service.placeOrderCod(order).blockingFirst();

        RecyclerView orders = drawerItem(home, R.id.nav_order_history).getView().findViewById(R.id.rv_order_history);
        waitFor(() -> findText(orders, "₹ 227.90") != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = orders.getAdapter();
        // One holder is bound first to the order with a total, then to the one without. This
        // checks that rebinding clears the old price text instead of leaving "₹ 227.90".
        RecyclerView.ViewHolder recycled = adapter.createViewHolder(orders, 0);
        adapter.bindViewHolder(recycled, 1);
        adapter.bindViewHolder(recycled, 0); // the newer order, with no total
        assertEquals("", text(recycled.itemView, R.id.tv_price));
        // Tapping the invoice on the row that has a total opens that order's details.
        tap(row(home, "₹ 227.90").findViewById(R.id.tv_invoice));
        List<String> shown = screenTexts(nextActivity(home, OrderDetailsActivity.class));
        // Each expected text must match a whole view: item name, quantity as "x2", line price,
        // tax, delivery charge, total, the joined address, and the contact lines joined by
        // newlines.
        for (String text : new String[]{"Order #1", "Garlic Bread", "x2", "₹ 198.00", "₹ 9.90", "₹ 20.00", "₹ 227.90",
                "12 Maple Street, Near the park, Old Town, Sample City", "Demo User\n5550100001\ndemo@example.com"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
    }

    /** Hands RESULT_OK from the screen `from` started back to it, as the system does when that screen finishes. */
    private static void returnTo(Activity from, Class<? extends Activity> started) {
        shadowOf(from).receiveResult(new Intent(from, started), Activity.RESULT_OK, null);
    }
}
