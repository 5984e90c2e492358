/*
 * Tests how the app chooses a branch at start and when switching. It covers the list of branches
 * from the server, opening the menu directly when there is one branch, the no-internet view and
 * its retry, subscribing to a push topic, and choosing by device fix, by PlacePicker result or
 * from the drawer. It also covers falling back to the saved branch. fixAt sets Robolectric's last
 * known GPS location, which the FusedLocationProviderClient stub reads first. Each menu is
 * identified by its category names, MENU_1 for branch "1" and MENU_2 for branch "2".
 */
package com.restaurant.pizzastreet;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.cart.CartPreference;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.utils.UserPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndBranchTest extends AppTestCase {

    private static final List<String> MENU_1 = asList("Pizzas", "Sides", "Drinks"), MENU_2 = asList("Pizzas", "Drinks");

    /** A GPS fix at the point, with location permissions granted. */
    private void fixAt(double lat, double lng) {
        // Both location permissions are granted before the fix is set.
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
        // Waits for the second branch's name, so the list has loaded before its texts are read.
        waitFor(() -> findText(home.findViewById(R.id.rv_branch), "Riverside Kitchen") != null);
        assertTrue(screenTexts(home).containsAll(asList("Select a branch near you", "Central Kitchen",
                "1 Market Street, Sample City, Example State", "Delivers upto 3 km")));
        // Removing index 1 leaves one branch. The next launch skips the list, opens HomeActivity
        // with MENU_1 and hides the drawer's Branches item.
        serverData().getAsJsonArray("branches").remove(1);
        HomeActivity single = (HomeActivity) launchApp();
        assertEquals(MENU_1, categories(single));
        assertFalse(drawerMenu(single).findItem(R.id.nav_branches).isVisible());
    }

    @Test
    public void offlineStartShowsNoInternetAndTryAgainReloads() {
        // The server is stopped before launch, so the branch load fails and the no-internet view
        // shows.
        stopServer();
        Activity home = launchApp();
        waitFor(() -> home.findViewById(R.id.view_no_internet).isShown());
        // The server is restarted before tapping "try again", so the reload can succeed and the
        // view hides.
        startServer();
        home.findViewById(R.id.tv_try_again).performClick();
        waitFor(() -> findText(home.findViewById(R.id.rv_branch), "Riverside Kitchen") != null);
        assertFalse(home.findViewById(R.id.view_no_internet).isShown());
    }

    @Test
    public void startSubscribesToPushTopic() {
        // Topics are cleared first, so the check proves that launchApp itself subscribed to the
        // topic named after the package.
        FirebaseMessaging.getInstance().getTopics().clear();
        launchApp();
        assertTrue(FirebaseMessaging.getInstance().getTopics().contains(app.getPackageName()));
    }

    @Test
    public void deviceLocationChoosesNearestDeliveringBranch() {
        // A fix at 40.79, -73.94 selects branch "2", which is saved as the branch id.
        fixAt(40.79, -73.94);
        assertEquals(MENU_2, categories(launchApp()));
        assertEquals("2", UserPreference.getInstance(app).getBranchId());
    }

    @Test
    public void placePickedOnMapChoosesBranch() {
        // At 41.2, -74.5 no branch is in range. A toast appears and the branch list stays on
        // screen.
        fixAt(41.2, -74.5);
        Activity home = launchApp();
        waitFor(() -> "No nearest branch found".equals(toast()));
        assertTrue(findText(home.findViewById(R.id.rv_branch), "Central Kitchen").isShown());
        tap(home, R.id.ll_location_settings, "Set location");
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION_PICK_PLACE, pick.getAction());
        // A place at 40.72, -74.0 returned from the picker selects branch "1".
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, place("place-1", "12 Maple Street", "Sample City", 40.72, -74.0));
        assertEquals(MENU_1, categories(home));
        assertEquals("1", UserPreference.getInstance(app).getBranchId());
    }

    @Test
    public void branchChosenFromListAndChangedFromDrawerEmptiesCart() throws Exception {
        HomeActivity home = openBranch("Riverside Kitchen");
        assertEquals(MENU_2, categories(home));
        CartItem soda = new CartItem();
        soda.setItemId("9");
        soda.setQuantity(2);
        CartPreference.getInstance(app).addCartItem(soda);
        // Removes extra_pages["1"]. Branch 2's drawer still shows "Visit Us", and after switching
        // to Central Kitchen the entry goes.
        serverData().getAsJsonObject("extra_pages").remove("1");
        waitFor(() -> drawerEntries(home).contains("Visit Us"));
        tap(home, R.id.navigationView, "Branches");
        tap(home, R.id.rv_branch, "Central Kitchen");
        assertEquals(MENU_1, categories(home));
        waitFor(() -> !drawerEntries(home).contains("Visit Us"));
        assertEquals(0, CartPreference.getInstance(app).getCartQuantity());
    }

    @Test
    public void nearestBranchIsTheCloserInRangeElseTheSavedOne() throws Exception {
        // Saves Riverside as the chosen branch first. The out-of-range fix then falls back to it
        // (MENU_2) with the toast.
        openBranch("Riverside Kitchen");
        fixAt(41.2, -74.5);
        assertEquals(MENU_2, categories(launchApp()));
        assertEquals("No nearest branch found", toast());
        // Setting every branch's delivery_upto to "20" puts both branches in range at 40.72,
        // -74.0. Branch "1" is then chosen.
        for (JsonElement b : serverData().getAsJsonArray("branches")) b.getAsJsonObject().addProperty("delivery_upto", "20");
        fixAt(40.72, -74.0);
        assertEquals(MENU_1, categories(launchApp()));
    }
}
