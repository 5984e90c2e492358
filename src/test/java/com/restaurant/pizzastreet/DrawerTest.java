package com.restaurant.pizzastreet;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.api.response.LoginResponse;
import com.restaurant.pizzastreet.utils.UserPreference;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.restaurant.pizzastreet.StartAndBranchTest.MENU_1;
import static com.restaurant.pizzastreet.StartAndBranchTest.menu;
import static com.restaurant.pizzastreet.StartAndBranchTest.pickBranch;
import static com.restaurant.pizzastreet.StartAndBranchTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so the whole drawer shows. */
@Config(qualifiers = "h1000dp")
public class DrawerTest extends AppTestCase {

    /** The drawer's entries as the customer sees them with the drawer open. */
    static List<String> drawer(HomeActivity home) {
        home.getDrawerLayout().openDrawer(GravityCompat.START, false);
        waitFor(() -> !texts(home.findViewById(R.id.navigationView)).isEmpty());
        return texts(home.findViewById(R.id.navigationView));
    }

    HomeActivity signedInAt(String userId) {
        UserPreference.getInstance(app).setUserData(new Gson().fromJson(
                "{\"id\":\"" + userId + "\",\"name\":\"Demo User\",\"email\":\"demo@example.com\"}", LoginResponse.Data.class));
        UserPreference.getInstance(app).setUserLogin(true);
        return pickBranch(launchApp(), "Central Kitchen");
    }

    @Test
    public void dashboardShowsTilesSliderAndExtraPagesInDrawer() {
        HomeActivity home = pickBranch(launchApp(), "Central Kitchen");
        assertEquals(MENU_1, menu(home));
        waitFor(() -> drawer(home).contains("Our Kitchen"));
        assertFalse(drawer(home).contains("Terms"));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.pager_offers)).getAdapter().getCount());
    }

    @Test
    public void shareAndSignOut() {
        HomeActivity home = signedInAt("1");
        tap(home, R.id.navigationView, "Share");
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        assertTrue(drawer(home).contains("Sign Out"));
        tap(home, R.id.navigationView, "Sign Out");
        List<String> drawer = drawer(home);
        assertTrue(drawer.contains("Sign In"));
        assertFalse(drawer.contains("Sign Out"));
        assertFalse(UserPreference.getInstance(app).isUserLogin());
    }

    @Test
    public void backFromRootAsksBeforeExit() {
        HomeActivity home = pickBranch(launchApp(), "Central Kitchen");
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Are you sure you want to exit?"));
        findText(dialog.getWindow().getDecorView(), "Yes").performClick();
        waitFor(home::isFinishing);
    }

    @Test
    public void unknownUserIsSentHomeWithPreferencesCleared() {
        HomeActivity home = signedInAt("99");
        tap(home, R.id.navigationView, "Order History");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserPreference.getInstance(app).isUserLogin());
        assertEquals("", UserPreference.getInstance(app).getBranchId());
    }
}
