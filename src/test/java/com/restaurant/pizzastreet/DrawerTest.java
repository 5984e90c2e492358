/*
 * Checks the home screen's dashboard and navigation drawer against the stub server: the category
 * tiles, the offer slider, the extra pages that appear as drawer entries, sharing, signing out and
 * the exit prompt on back. signedInAt writes a user and the login flag into UserPreference before
 * the app starts, so home opens signed in without going through sign-in. The last test signs in as
 * id 99 and expects the app to send the customer back to home with the stored login and branch
 * cleared.
 */
package com.restaurant.pizzastreet;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.api.response.LoginResponse;
import com.restaurant.pizzastreet.utils.UserPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the whole drawer shows. */
@Config(qualifiers = "h1000dp")
public class DrawerTest extends AppTestCase {

    /** The app opened on branch 1 with the user of the id stored as signed in. */
    private HomeActivity signedInAt(String userId) {
        // Only id, name and email are filled; the id is the only part that differs between the
        // tests.
        UserPreference.getInstance(app).setUserData(new Gson().fromJson(
                "{\"id\":\"" + userId + "\",\"name\":\"Demo User\",\"email\":\"demo@example.com\"}", LoginResponse.Data.class));
        // Both the user data and the login flag must be set before openBranch, because home builds
        // its drawer from them when it starts.
        UserPreference.getInstance(app).setUserLogin(true);
        return openBranch("Central Kitchen");
    }

    @Test
    public void dashboardShowsTilesSliderAndExtraPagesInDrawer() {
        HomeActivity home = openBranch("Central Kitchen");
        // The tiles must come in this order, not merely as this set.
        assertEquals(asList("Pizzas", "Sides", "Drinks"), categories(home));
        // The extra pages arrive after the dashboard, so the test waits for Our Kitchen to show,
        // then checks that Terms is not listed.
        waitFor(() -> drawerEntries(home).contains("Our Kitchen"));
        assertFalse(drawerEntries(home).contains("Terms"));
        // The offer slider must have exactly two pages.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager_offers)).getAdapter().getCount());
    }

    @Test
    public void shareAndSignOut() {
        HomeActivity home = signedInAt("1");
        tap(home, R.id.navigationView, "Share");
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text must carry the app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        assertTrue(drawerEntries(home).contains("Sign Out"));
        tap(home, R.id.navigationView, "Sign Out");
        List<String> entries = drawerEntries(home);
        assertTrue(entries.contains("Sign In"));
        assertFalse(entries.contains("Sign Out"));
        // Signing out swaps Sign Out for Sign In in the drawer and clears the stored login flag.
        assertFalse(UserPreference.getInstance(app).isUserLogin());
    }

    @Test
    public void backFromRootAsksBeforeExit() {
        HomeActivity home = openBranch("Central Kitchen");
        home.onBackPressed();
        View dialog = dialog();
        assertTrue(texts(dialog).contains("Are you sure you want to exit?"));
        // Yes in the exit dialog must finish home, not just dismiss the dialog.
        findText(dialog, "Yes").performClick();
        waitFor(home::isFinishing);
    }

    @Test
    public void unknownUserIsSentHomeWithPreferencesCleared() {
        // Id 99 is the user this test expects the server to reject.
        HomeActivity home = signedInAt("99");
        // The start's location permission request is a started activity too; only what follows the tap counts.
        shadowOf(home).clearNextStartedActivities();
        tap(home, R.id.navigationView, "Order History");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The only activity started after the tap must be home itself, and the stored login flag
        // and branch id must both be cleared.
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserPreference.getInstance(app).isUserLogin());
        assertEquals("", UserPreference.getInstance(app).getBranchId());
    }
}
