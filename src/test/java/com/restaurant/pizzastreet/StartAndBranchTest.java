package com.restaurant.pizzastreet;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.cart.CartPreference;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.utils.UserPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndBranchTest extends AppTestCase {

    static final List<String> MENU_1 = asList("Pizzas", "Sides", "Drinks"), MENU_2 = asList("Pizzas", "Drinks");

    /** The stub server's live data (private field read by reflection; reset() restores the seed). */
    static JsonObject serverData() throws Exception {
        Field server = AppTestCase.class.getDeclaredField("server");
        server.setAccessible(true);
        Object stub = server.get(null);
        Field db = stub.getClass().getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(stub);
    }

    /** Taps the clickable view holding the text. */
    static void tap(Activity a, int root, String text) {
        waitFor(() -> findText(a.findViewById(root), text) != null);
        View v = findText(a.findViewById(root), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    /** The category tiles of the menu once loaded. */
    static List<String> menu(Activity home) {
        waitFor(() -> home.findViewById(R.id.rv_categories) != null && !texts(home.findViewById(R.id.rv_categories)).isEmpty());
        return texts(home.findViewById(R.id.rv_categories));
    }

    static HomeActivity pickBranch(Activity home, String name) {
        tap(home, R.id.rv_branch, name);
        menu(home);
        return (HomeActivity) home;
    }

    void fixAt(double lat, double lng) {
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        ShadowLocationManager lm = shadowOf(app.getSystemService(LocationManager.class));
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        lm.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void startListsServerBranchesAndSingleBranchOpensMenu() throws Exception {
        Activity home = launchApp();
        waitFor(() -> findText(home.findViewById(R.id.rv_branch), "Riverside Kitchen") != null);
        assertTrue(screenTexts(home).containsAll(asList("Select a branch near you", "Central Kitchen",
                "1 Market Street, Sample City, Example State", "Delivers upto 3 km")));
        serverData().getAsJsonArray("branches").remove(1);
        HomeActivity single = (HomeActivity) launchApp();
        assertEquals(MENU_1, menu(single));
        assertFalse(((NavigationView) single.findViewById(R.id.navigationView)).getMenu().findItem(R.id.nav_branches).isVisible());
    }

    @Test
    public void offlineStartShowsNoInternetAndTryAgainReloads() {
        stopServer();
        Activity home = launchApp();
        waitFor(() -> home.findViewById(R.id.view_no_internet).isShown());
        startServer();
        home.findViewById(R.id.tv_try_again).performClick();
        waitFor(() -> findText(home.findViewById(R.id.rv_branch), "Riverside Kitchen") != null);
        assertFalse(home.findViewById(R.id.view_no_internet).isShown());
    }

    @Test
    public void startSubscribesToPushTopic() {
        FirebaseMessaging.getInstance().getTopics().clear();
        launchApp();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(app.getPackageName()));
    }

    @Test
    public void deviceLocationChoosesNearestDeliveringBranch() {
        fixAt(40.79, -73.94);
        assertEquals(MENU_2, menu(launchApp()));
        assertEquals("2", UserPreference.getInstance(app).getBranchId());
    }

    @Test
    public void placePickedOnMapChoosesBranch() {
        fixAt(41.2, -74.5);
        Activity home = launchApp();
        waitFor(() -> "No nearest branch found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(findText(home.findViewById(R.id.rv_branch), "Central Kitchen").isShown());
        tap(home, R.id.ll_location_settings, "Set location");
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION_PICK_PLACE, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra(PlacePicker.EXTRA_PLACE_ID, "place-1").putExtra(PlacePicker.EXTRA_PLACE_NAME, "12 Maple Street")
                .putExtra(PlacePicker.EXTRA_PLACE_ADDRESS, "Sample City").putExtra(PlacePicker.EXTRA_PLACE_LAT, 40.72)
                .putExtra(PlacePicker.EXTRA_PLACE_LNG, -74.0));
        assertEquals(MENU_1, menu(home));
        assertEquals("1", UserPreference.getInstance(app).getBranchId());
    }

    @Test
    public void branchChosenFromListAndChangedFromDrawerEmptiesCart() {
        HomeActivity home = pickBranch(launchApp(), "Riverside Kitchen");
        assertEquals(MENU_2, menu(home));
        CartItem soda = new CartItem();
        soda.setItemId("9");
        soda.setQuantity(2);
        CartPreference.getInstance(app).addCartItem(soda);
        home.getDrawerLayout().openDrawer(GravityCompat.START, false);
        tap(home, R.id.navigationView, "Branches");
        tap(home, R.id.rv_branch, "Central Kitchen");
        assertEquals(MENU_1, menu(home));
        assertEquals(0, CartPreference.getInstance(app).getCartQuantity());
    }

    @Test
    public void nearestBranchIsTheCloserInRangeElseTheSavedOne() throws Exception {
        pickBranch(launchApp(), "Riverside Kitchen");
        fixAt(41.2, -74.5);
        assertEquals(MENU_2, menu(launchApp()));
        assertEquals("No nearest branch found", ShadowToast.getTextOfLatestToast());
        for (JsonElement b : serverData().getAsJsonArray("branches")) b.getAsJsonObject().addProperty("delivery_upto", "20");
        fixAt(40.72, -74.0);
        assertEquals(MENU_1, menu(launchApp()));
        fixAt(40.79, -73.94);
        assertEquals(MENU_2, menu(launchApp()));
    }
}
