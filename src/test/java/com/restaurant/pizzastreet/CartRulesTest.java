package com.restaurant.pizzastreet;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.restaurant.pizzastreet.activity.CartActivity;
import com.restaurant.pizzastreet.activity.ItemPurchaseActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A tall screen, so the cart shows all its lines at once. */
@Config(qualifiers = "w360dp-h2000dp")
public class CartRulesTest extends AppTestCase {

    /** Chooses the options in the item's bottom sheet (the already-added sheet's "add new" once the item is in the cart) and confirms. */
    static void add(ItemPurchaseActivity menu, String item, String... options) {
        // An item not yet in the cart shows "add" in its row. Once it is in the cart, the row
        // shows plus and minus instead, and plus first asks whether to add a new line.
        View row = row(menu, item);
        if (row.findViewById(R.id.tv_add).isShown()) {
            tap(row.findViewById(R.id.tv_add));
        } else {
            tap(row.findViewById(R.id.btn_plus));
            tap(dialog().findViewById(R.id.btn_add_new));
        }
        for (String option : options) {
            // Options are found by visible label. With substring matching, a label containing
            // another label could pick the wrong one.
            tap(findText(dialog(), option));
        }
        tap(dialog().findViewById(R.id.btn_confirm));
    }

    @Test
    public void sameChoicesMergeOtherChoicesMakeNewLines() {
        ItemPurchaseActivity menu = openCategory(openBranch("Central Kitchen"), "Pizzas");
        add(menu, "Margherita", "Medium", "Hand Tossed", "Olives", "Extra Cheese");
        add(menu, "Margherita", "Medium", "Hand Tossed", "Extra Cheese", "Olives"); // same set, other order: merges
        add(menu, "Margherita", "Large", "Hand Tossed", "Olives", "Extra Cheese"); // other variant
        add(menu, "Margherita", "Medium", "Hand Tossed", "Olives"); // fewer options
        add(menu, "Margherita", "Medium", "Hand Tossed", "Olives", "Jalapeno"); // same count, other option
        add(menu, "Chicken Wings", "Ranch");
        add(menu, "Chicken Wings", "Smoky Barbecue"); // no variants: options alone decide
        add(menu, "Chicken Wings", "Ranch");
        CartActivity cart = openCart(menu);
        RecyclerView lines = cart.findViewById(R.id.rv_cart);
        // Each line reads: name and variant, options, minus, quantity, plus, price. 748.0 = 2 ×
        // 374.0 for the merged Medium line, and 398.0 = 2 × 199.0 for the two Ranch wings.
        List<String> merged = Arrays.asList("Margherita - Medium", "Hand Tossed, Extra Cheese, Olives", "\u2212", "2", "+", "\u20b9 748.0",
                "Margherita - Large", "Hand Tossed, Olives, Extra Cheese", "\u2212", "1", "+", "\u20b9 474.0");
        List<String> rest = Arrays.asList("Margherita - Medium", "Hand Tossed, Olives, Jalapeno", "\u2212", "1", "+", "\u20b9 359.0",
                "Chicken Wings", "Ranch", "\u2212", "2", "+", "\u20b9 398.0", "Chicken Wings", "Smoky Barbecue", "\u2212", "1", "+", "\u20b9 199.0");
        List<String> all = new ArrayList<>(merged);
        // The Medium line with only Olives comes third, between the merged lines and the rest.
        all.addAll(Arrays.asList("Margherita - Medium", "Hand Tossed, Olives", "\u2212", "1", "+", "\u20b9 329.0"));
        all.addAll(rest);
        assertEquals(all, texts(lines));
        // Child 2 is that third line, at quantity 1. Minus removes it and leaves the other Medium
        // lines alone. The index relies on every row being laid out, which is why the screen is
        // tall.
        tap(lines.getChildAt(2).findViewById(R.id.btn_minus)); // removal finds the matching line only
        all = new ArrayList<>(merged);
        all.addAll(rest);
        assertEquals(all, texts(lines));
    }
}
