package com.restaurant.pizzastreet;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.gson.JsonObject;
import com.restaurant.pizzastreet.activity.CartActivity;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.ItemPurchaseActivity;
import com.restaurant.pizzastreet.activity.ProfileActivity;
import com.restaurant.pizzastreet.activity.SignInActivity;
import com.restaurant.pizzastreet.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server on the port BuildConfig names, reset to its seed
 * before each test, helpers that let the main looper run while the app talks to it, and the
 * steps a customer takes that several tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * One server for the whole test run. It is static so later tests reuse it instead of binding
     * port 8765 again, and null means it is stopped.
     */
    private static StubServer server;

    protected Application app;

    @Before
    public void startServer() {
        // The server starts here rather than once per class, so the next test's startServer()
        // brings it back after stopServer().
        if (server == null) {
            server = StubServer.start(8765);
        }
        // The seed is restored before every test, so data one test writes never reaches the next
        // one.
        server.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** EventBus outlives a test: the activities of a finished test must not receive events. */
    @After
    public void forgetSubscribers() throws Exception {
        // These are the default bus's private map fields, read by name. If EventBus renames one,
        // getDeclaredField throws and every test fails in teardown.
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field field = EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(EventBus.getDefault())).clear();
        }
    }

    /** Takes the server down, as if the device were offline; startServer() brings it back. */
    protected static void stopServer() {
        server.stop();
        // Until startServer() runs again, serverData() and a second stopServer() see a null
        // server.
        server = null;
    }

    /** The stub server's live data (private field read by reflection; reset() restores the seed). */
    protected static JsonObject serverData() throws Exception {
        // "db" must match the private field name in StubServer.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(server);
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(Callable<Boolean> condition) {
        // The deadline is wall-clock time, not a count of rounds. Each round idles the looper,
        // checks the condition, then sleeps 20 ms, so a quick condition gets about 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the callbacks that background network work posted to the main
            // thread, before the condition looks at the screen.
            shadowOf(getMainLooper()).idle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
            } catch (AssertionError e) {
                // fail() and assertions inside the condition end the wait at once instead of being
                // retried.
                throw e;
            } catch (Exception e) {
                // Any other exception, such as a null view that has not loaded yet, counts as "not
                // yet" until the deadline. After that it becomes the cause of the failure.
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Runs the main looper for a while, for work that has nothing to wait for on screen. */
    protected static void settle() {
        // 25 rounds of idle plus 20 ms give about half a second for background results to arrive
        // and run.
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the manifest's launcher activity, as the device does. */
    protected Activity launchApp() {
        // This is null if the manifest declares no launcher activity, and the next line then
        // throws NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            return launch(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes the activity for the intent. */
    protected static <A extends Activity> A launch(Class<A> activityClass, Intent intent) {
        // setup() creates, starts, resumes and shows the activity. The idle then runs what those
        // callbacks posted.
        ActivityController<A> controller = Robolectric.buildActivity(activityClass, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    /** The texts of the visible TextViews under the view. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view hides its whole subtree. Texts come out depth-first, parent before
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of the visible TextViews of the activity's window. */
    protected static List<String> screenTexts(Activity activity) {
        return texts(decor(activity));
    }

    /** The activity's window. */
    protected static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The window of the dialog shown last. */
    protected static View dialog() {
        // This throws NullPointerException if no dialog has been shown in this test.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The text of the toast shown last, or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The first visible TextView under the view whose text contains the given text, or null. */
    protected static TextView findText(View view, String text) {
        // The search is depth-first, so "first" means earliest in layout order. Matching is by
        // substring, so a short text also matches longer texts that contain it.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The activity the given one started last, created and resumed. */
    @SuppressWarnings("unchecked")
    protected static <A extends Activity> A nextActivity(Activity from, Class<A> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue. A second call sees the following
        // start, or null.
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    /** Clicks the view and lets the main looper run what the click posted. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits for the text under the view with id root, then taps the nearest clickable view holding it. */
    protected static void tap(Activity activity, int root, String text) {
        // The text may appear only after a load. Waiting first keeps the lookup below from
        // returning null.
        waitFor(() -> findText(activity.findViewById(root), text) != null);
        View view = findText(activity.findViewById(root), text);
        // The text usually sits in a label inside a clickable row or button, so the click goes to
        // the nearest clickable ancestor. If none is clickable, the climb reaches the window's
        // root and the cast fails.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The list row (RecyclerView child) of the activity's window that shows the text. */
    protected static View row(Activity activity, String text) {
        View view = findText(decor(activity), text);
        // This throws if the text is not on screen or not inside a RecyclerView.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Types the text into the activity's field with the id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the TextView (or field) with the id under the view. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The result the place picker hands back when the customer picks the place. */
    protected static Intent place(String id, String name, String address, double lat, double lng) {
        return new Intent().putExtra(PlacePicker.EXTRA_PLACE_ID, id).putExtra(PlacePicker.EXTRA_PLACE_NAME, name)
                .putExtra(PlacePicker.EXTRA_PLACE_ADDRESS, address).putExtra(PlacePicker.EXTRA_PLACE_LAT, lat)
                .putExtra(PlacePicker.EXTRA_PLACE_LNG, lng);
    }

    /** Launches the app, picks the branch from the start list and waits until its dashboard and drawer pages have loaded. */
    protected HomeActivity openBranch(String name) {
        HomeActivity home = (HomeActivity) launchApp();
        tap(home, R.id.rv_branch, name);
        categories(home);
        // Visible tiles are not enough. The dialog shown last, the branch loading one, must also
        // have closed before later taps and dialog() lookups.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return home;
    }

    /** The dashboard's category tiles, once loaded. */
    protected static List<String> categories(Activity home) {
        waitFor(() -> home.findViewById(R.id.rv_categories) != null && !texts(home.findViewById(R.id.rv_categories)).isEmpty());
        return texts(home.findViewById(R.id.rv_categories));
    }

    /** Taps the dashboard tile of the category and returns the menu screen it opens. */
    protected static ItemPurchaseActivity openCategory(HomeActivity home, String category) {
        tap(home, R.id.rv_categories, category);
        return nextActivity(home, ItemPurchaseActivity.class);
    }

    /** The toolbar's cart count, "" while hidden. */
    protected static String badge(Activity activity) {
        TextView count = activity.findViewById(R.id.txt_cart_count);
        // A hidden badge becomes "", so tests compare plain strings.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }

    /** Taps the toolbar's cart and returns the cart screen. */
    protected static CartActivity openCart(Activity from) {
        // The badge's parent is the toolbar's tappable cart.
        tap((View) from.findViewById(R.id.txt_cart_count).getParent());
        return nextActivity(from, CartActivity.class);
    }

    /** The drawer's menu. */
    protected static Menu drawerMenu(HomeActivity home) {
        return ((NavigationView) home.findViewById(R.id.navigationView)).getMenu();
    }

    /** Opens the drawer and returns its entries as the customer sees them. */
    protected static List<String> drawerEntries(HomeActivity home) {
        // Passing false opens the drawer without animation. The wait then covers the menu entries
        // filling in.
        home.getDrawerLayout().openDrawer(GravityCompat.START, false);
        waitFor(() -> !texts(home.findViewById(R.id.navigationView)).isEmpty());
        return texts(home.findViewById(R.id.navigationView));
    }

    /** Selects the drawer item and returns the fragment then shown. */
    protected static Fragment drawerItem(HomeActivity home, int itemId) {
        // This calls the listener directly, so the drawer need not be open. settle() gives the
        // fragment change and any load time to run.
        home.onNavigationItemSelected(drawerMenu(home).findItem(itemId));
        settle();
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Opens the sign-in screen from the drawer. */
    protected static SignInActivity openSignIn(HomeActivity home) {
        drawerItem(home, R.id.nav_sign_in);
        return nextActivity(home, SignInActivity.class);
    }

    /** Fills in the sign-in form and submits it. */
    protected static void submitSignIn(Activity signIn, String email, String password) {
        type(signIn, R.id.edt_email, email);
        type(signIn, R.id.edt_password, password);
        signIn.findViewById(R.id.btn_login).performClick();
        settle();
    }

    /** Signs in from the drawer and hands the result back to home, which then offers the profile. */
    protected static void signIn(HomeActivity home, String email, String password) {
        SignInActivity signIn = openSignIn(home);
        submitSignIn(signIn, email, password);
        waitFor(signIn::isFinishing);
        // The sign-in result is handed back to home by hand, as finishing the sign-in screen would
        // on a device. The assertion then checks that home reacted.
        shadowOf(home).receiveResult(new Intent(home, SignInActivity.class), Activity.RESULT_OK, null);
        assertTrue(drawerMenu(home).findItem(R.id.nav_profile).isVisible());
    }

    /** Opens the profile from the drawer, taps its entry and returns the screen that opens. */
    protected static <A extends Activity> A fromProfile(HomeActivity home, int entry, Class<A> screen) {
        drawerItem(home, R.id.nav_profile);
        ProfileActivity profile = nextActivity(home, ProfileActivity.class);
        profile.findViewById(entry).performClick();
        return nextActivity(profile, screen);
    }
}
