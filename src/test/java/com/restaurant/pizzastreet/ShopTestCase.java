package com.restaurant.pizzastreet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.restaurant.pizzastreet.activity.CartActivity;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.ItemPurchaseActivity;

import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of T2's shop tests: branch 1 picked from the start screen, menu rows, the cart badge. */
abstract class ShopTestCase extends AppTestCase {
    HomeActivity home;

    static View decor(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Launches the app, picks "Central Kitchen" from the branch list and waits for the dashboard tiles. */
    void pickBranch() {
        home = (HomeActivity) launchApp();
        waitFor(() -> findText(decor(home), "Central Kitchen") != null);
        tap(up(findText(decor(home), "Central Kitchen"), R.id.card_branch));
        waitFor(() -> findText(decor(home), "Sides") != null);
    }

    /** Taps the dashboard tile of the category. */
    ItemPurchaseActivity menu(String category) {
        tap(up(findText(decor(home), category), 0));
        return nextActivity(home, ItemPurchaseActivity.class);
    }

    ItemPurchaseActivity openMenu(String category) {
        pickBranch();
        return menu(category);
    }

    /** The ancestor with the given id, or with id 0 the RecyclerView row holding the view. */
    static View up(View v, int id) {
        while (id == 0 ? !(v.getParent() instanceof RecyclerView) : v.getId() != id) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View row(Activity a, String text) {
        return up(findText(decor(a), text), 0);
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The toolbar's cart count, "" while hidden. */
    static String badge(Activity a) {
        TextView count = a.findViewById(R.id.txt_cart_count);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    CartActivity openCart(Activity from) {
        tap((View) from.findViewById(R.id.txt_cart_count).getParent());
        return nextActivity(from, CartActivity.class);
    }
}
