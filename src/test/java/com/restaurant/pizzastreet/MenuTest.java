/*
 * Drives the menu screen of the "Central Kitchen" branch through its views and checks what reaches
 * the cart. Each test opens a category, taps add, plus and minus on item rows or in the options
 * sheet, and waits for the cart badge to reach a count. Two tests change serverData() before the
 * branch opens, so the menu is built from the edited data. One test registers this object with the
 * default EventBus so that exceptions thrown by the app's handlers are gathered in
 * handlerFailures.
 */
package com.restaurant.pizzastreet;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.restaurant.pizzastreet.activity.CartActivity;
import com.restaurant.pizzastreet.activity.ItemPurchaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest extends AppTestCase {

    @Test
    public void plainItemCountFollowsCart() {
        ItemPurchaseActivity menu = openCategory(openBranch("Central Kitchen"), "Sides");
        // Tapping tv_add on this row opens no options sheet, so one tap is enough for the badge to
        // read 1.
        tap(row(menu, "Garlic Bread").findViewById(R.id.tv_add));
        waitFor(() -> badge(menu).equals("1"));
        assertEquals("1", text(row(menu, "Garlic Bread"), R.id.tv_item_quantity));
        tap(row(menu, "Garlic Bread").findViewById(R.id.btn_plus));
        waitFor(() -> badge(menu).equals("2") && text(row(menu, "Garlic Bread"), R.id.tv_item_quantity).equals("2"));
        tap(row(menu, "Garlic Bread").findViewById(R.id.btn_minus));
        waitFor(() -> badge(menu).equals("1"));
        tap(row(menu, "Garlic Bread").findViewById(R.id.btn_minus));
        // Taking away the last unit leaves the badge as an empty string, not "0", and brings the
        // row's tv_add button back.
        waitFor(() -> badge(menu).isEmpty() && row(menu, "Garlic Bread").findViewById(R.id.tv_add).getVisibility() == View.VISIBLE);
    }

    @Test
    public void variantAndOptionsChosenAndChangedAgain() {
        ItemPurchaseActivity menu = openCategory(openBranch("Central Kitchen"), "Pizzas");
        tap(row(menu, "Margherita").findViewById(R.id.tv_add));
        View sheet = dialog();
        for (String option : new String[]{"Medium", "Cheese Burst", "Olives", "Extra Cheese"}) {
            tap(findText(sheet, option));
        }
        // Plus in the sheet before confirming sets the quantity to 2, so one confirm already makes
        // the badge read 2.
        tap(sheet.findViewById(R.id.btn_plus));
        tap(sheet.findViewById(R.id.btn_confirm));
        waitFor(() -> badge(menu).equals("2"));
        // Plus on a row that is already in the cart opens a dialog listing the added variant,
        // instead of adding straight away.
        tap(row(menu, "Margherita").findViewById(R.id.btn_plus));
        View added = dialog();
        assertTrue(texts(added).containsAll(Arrays.asList("Margherita - Medium", "Cheese Burst, Olives, Extra Cheese")));
        assertEquals("2", text(added, R.id.tv_item_quantity));
        tap(added.findViewById(R.id.btn_plus));
        tap(added.findViewById(R.id.btn_plus));
        tap(added.findViewById(R.id.btn_minus));
        // Two plus taps and one minus give 2 + 2 - 1 = 3. This is asserted at once, with no wait.
        assertEquals("3", badge(menu));
        tap(added.findViewById(R.id.btn_add_new));
        View again = dialog();
        tap(findText(again, "Large"));
        tap(again.findViewById(R.id.btn_confirm));
        // With only "Large" picked, confirm is refused and nothing is added. The badge goes from 3
        // to 4 only after "Hand Tossed" is also picked.
        assertEquals("Please choose a required option", toast());
        tap(findText(again, "Hand Tossed"));
        tap(again.findViewById(R.id.btn_confirm));
        waitFor(() -> badge(menu).equals("4"));
        CartActivity cart = openCart(menu);
        // The three Medium units cost 1302.0, so 434.0 each, and one Large costs 399.0. Line
        // prices show one decimal, while tv_total shows two: 1302.0 + 399.0 = 1701.00.
        assertTrue(screenTexts(cart).containsAll(Arrays.asList("Margherita - Medium", "\u20b9 1302.0",
                "Margherita - Large", "\u20b9 399.0")));
        assertEquals("\u20b9 1701.00", text(decor(cart), R.id.tv_total));
    }

    private final List<Throwable> handlerFailures = new ArrayList<>();

    /** EventBus reports here an exception that one of the app's event handlers threw. */
    @Subscribe
    public void onHandlerFailure(SubscriberExceptionEvent event) {
        handlerFailures.add(event.throwable);
    }

    @Test
    public void emptyCategoryBesideTheOneAddedFromShowsNoItems() throws Exception {
        // Appends a "Desserts" entry with id "9" and no items list to categories["1"] before the
        // branch opens.
        JsonObject desserts = new JsonObject();
        desserts.addProperty("id", "9");
        desserts.addProperty("name", "Desserts");
        serverData().getAsJsonObject("categories").getAsJsonArray("1").add(desserts);
        ItemPurchaseActivity menu = openCategory(openBranch("Central Kitchen"), "Drinks");
        // Registered after the menu is open, so only failures from the add tap onward are
        // collected.
        EventBus.getDefault().register(this);
        tap(row(menu, "Lemon Soda").findViewById(R.id.tv_add));
        waitFor(() -> badge(menu).equals("1"));
        // Comparing with an empty list makes a failing assert print the collected throwables.
        assertEquals(new ArrayList<Throwable>(), handlerFailures);
        ((ViewPager) menu.findViewById(R.id.pager_categories)).setCurrentItem(3, false);
        // Page index 3 is the fourth page. After Pizzas, Sides and Drinks (MENU_1 in
        // StartAndBranchTest), that is the appended Desserts.
        waitFor(() -> findText(decor(menu), "No items available").isShown());
    }

    @Test
    public void eachSingleChoiceGroupKeepsItsChoiceAndARequiredOneMustBeChosen() throws Exception {
        // Adds an optional single-choice "Heat" group with one 10.00 option to
        // categories["1"][1].items[1]. That is the item the test then opens.
        serverData().getAsJsonObject("categories").getAsJsonArray("1").get(1).getAsJsonObject().getAsJsonArray("items")
                .get(1).getAsJsonObject().getAsJsonArray("customisation_detail").add(new Gson().fromJson("{\"name\": \"Heat\", "
                + "\"isrequired\": false, \"mulitiple_selected\": false, \"detail\": [{\"id\": \"10\", \"name\": \"Fiery\", \"price\": \"10.00\"}]}",
                JsonObject.class));
        ItemPurchaseActivity menu = openCategory(openBranch("Central Kitchen"), "Sides");
        tap(row(menu, "Chicken Wings").findViewById(R.id.tv_add));
        View sheet = dialog();
        tap(findText(sheet, "Fiery"));
        tap(sheet.findViewById(R.id.btn_confirm));
        // "Fiery" alone is refused: the item's own required group still has no choice.
        assertEquals("Please choose a required option", toast());
        tap(findText(sheet, "Ranch"));
        tap(sheet.findViewById(R.id.btn_confirm));
        waitFor(() -> badge(menu).equals("1"));
        // 209.0 includes Fiery's 10.00, so the item with Ranch comes to 199.0.
        assertTrue(screenTexts(openCart(menu)).containsAll(Arrays.asList("Chicken Wings", "Fiery, Ranch", "\u20b9 209.0")));
    }
}
