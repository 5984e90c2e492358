package com.restaurant.pizzastreet;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.SignInActivity;

import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** T3's steps a customer takes: open the app on branch "1", use the drawer, sign in. */
abstract class CustomerCase extends AppTestCase {

    /** Launches the app, picks "Central Kitchen" from the branch list and waits for the dashboard and its extra pages. */
    protected HomeActivity home() {
        HomeActivity home = (HomeActivity) launchApp();
        RecyclerView branches = home.findViewById(R.id.rv_branch);
        waitFor(() -> findText(branches, "Central Kitchen") != null);
        tapRow(branches, "Central Kitchen", R.id.card_branch);
        waitFor(() -> menu(home).findItem("Our Kitchen".hashCode()) != null);
        return home;
    }

    protected static Menu menu(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.navigationView)).getMenu();
    }

    /** Taps a drawer item and returns the fragment then shown. */
    protected static Fragment drawer(HomeActivity home, int itemId) {
        home.onNavigationItemSelected(menu(home).findItem(itemId));
        settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Signs in from the drawer, as the customer does, and hands the result back to home. */
    protected static void signIn(HomeActivity home, String email, String password) {
        drawer(home, R.id.nav_sign_in);
        SignInActivity signIn = nextActivity(home, SignInActivity.class);
        submitSignIn(signIn, email, password);
        waitFor(signIn::isFinishing);
        shadowOf(home).receiveResult(new Intent(home, SignInActivity.class), Activity.RESULT_OK, null);
        assertEquals(true, menu(home).findItem(R.id.nav_profile).isVisible());
    }

    protected static void submitSignIn(Activity signIn, String email, String password) {
        type(signIn, R.id.edt_email, email);
        type(signIn, R.id.edt_password, password);
        signIn.findViewById(R.id.btn_login).performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view with the given id in the list row that shows the text. */
    protected static void tapRow(RecyclerView list, String text, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (findText(row, text) != null) {
                (row.getId() == id ? row : row.findViewById(id)).performClick();
                return;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
