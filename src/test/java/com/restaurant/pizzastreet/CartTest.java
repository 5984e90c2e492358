/*
 * Drives the cart screen against the stub server: items are added from the Sides menu, then line
 * prices, quantities, the total, removal and what checkout receives are checked. The second test
 * rewrites the stored branch's delivery hours so that the current time falls outside them, and
 * expects a Sorry dialog where checkout would start.
 */
package com.restaurant.pizzastreet;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.restaurant.pizzastreet.activity.CartActivity;
import com.restaurant.pizzastreet.activity.ItemPurchaseActivity;
import com.restaurant.pizzastreet.api.response.BranchResponse;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.utils.UserPreference;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends AppTestCase {

    @Test
    public void linesTotalCountsRemovalAndInstructions() {
        ItemPurchaseActivity menu = openCategory(openBranch("Central Kitchen"), "Sides");
        tap(row(menu, "Garlic Bread").findViewById(R.id.tv_add));
        // On a row already in the cart, plus raises the quantity, so Garlic Bread reaches 2 (₹
        // 198.0, ₹ 99 each) while Lemon Soda stays at 1 (₹ 60.0), giving 198 + 60 = 258.
        tap(row(menu, "Garlic Bread").findViewById(R.id.btn_plus));
        tap(row(menu, "Lemon Soda").findViewById(R.id.tv_add));
        CartActivity cart = openCart(menu);
        assertTrue(screenTexts(cart).containsAll(Arrays.asList("Garlic Bread", "\u20b9 198.0", "Lemon Soda", "\u20b9 60.0")));
        assertEquals("2", text(row(cart, "Garlic Bread"), R.id.tv_item_quantity));
        assertEquals("\u20b9 258.00", text(decor(cart), R.id.tv_total));
        // One more Lemon Soda adds ₹ 60, so the total becomes 258 + 60 = 318.
        tap(row(cart, "Lemon Soda").findViewById(R.id.btn_plus));
        assertEquals("\u20b9 318.00", text(decor(cart), R.id.tv_total));
        tap(row(cart, "Garlic Bread").findViewById(R.id.btn_minus));
        // Two minuses take Garlic Bread from 2 to 0, which removes its line instead of showing
        // zero, leaving 318 − 198 = 120.
        tap(row(cart, "Garlic Bread").findViewById(R.id.btn_minus));
        assertNull(findText(decor(cart), "Garlic Bread"));
        assertEquals("\u20b9 120.00", text(decor(cart), R.id.tv_total));
        // The menu's badge follows changes made in the cart and counts units, not lines: a single
        // line of two Lemon Sodas shows 2.
        assertEquals("2", badge(menu));
        type(cart, R.id.edt_special_instruction, "Ring twice");
        tap(cart.findViewById(R.id.btn_proceed_to_checkout));
        Intent checkout = shadowOf(cart).getNextStartedActivity();
        // Checkout gets the cart total and the typed instruction as intent extras.
        assertEquals(120.0, checkout.getDoubleExtra(Constant.Extra.FINAL_PRICE, 0), 0.001);
        assertEquals("Ring twice", checkout.getStringExtra(Constant.Extra.SPECIAL_INSTRUCTIONS));
    }

    @Test
    public void closedBranchShowsSorryInsteadOfCheckout() {
        ItemPurchaseActivity menu = openCategory(openBranch("Central Kitchen"), "Sides");
        tap(row(menu, "Garlic Bread").findViewById(R.id.tv_add));
        // Opening one hour from now and closing two hours from now puts the current time before
        // the window, so the branch counts as closed.
        SimpleDateFormat hours = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        long now = System.currentTimeMillis();
        // The branch data goes through Gson and back, so only the two hour fields change before it
        // is stored again, and this happens before the cart is opened.
        JsonObject branch = new Gson().toJsonTree(UserPreference.getInstance(app).getBranchData()).getAsJsonObject();
        branch.addProperty("delevery_start_time", hours.format(new Date(now + 3600000)));
        branch.addProperty("delevery_end_time", hours.format(new Date(now + 7200000)));
        UserPreference.getInstance(app).setBranchData(new Gson().fromJson(branch, BranchResponse.BranchData.class));
        CartActivity cart = openCart(menu);
        tap(cart.findViewById(R.id.btn_proceed_to_checkout));
        assertTrue(texts(dialog()).containsAll(Arrays.asList("Sorry", "We are closed now. Order timings: "
                + branch.get("delevery_start_time").getAsString() + " to " + branch.get("delevery_end_time").getAsString())));
        // String.valueOf also accepts a null intent, so the check passes whether nothing started
        // or something other than checkout started.
        assertFalse(String.valueOf(shadowOf(cart).getNextStartedActivity()).contains("CheckoutActivity"));
    }
}
