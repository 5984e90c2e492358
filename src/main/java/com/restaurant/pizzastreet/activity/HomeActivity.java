/*
 * Hosts the app's main screen: a navigation drawer, a toolbar with a cart badge, and fragments
 * swapped in from drawer choices. Startup opens the branch selection fragment, subscribes to a
 * push topic named after the package, and builds the drawer menu from the login state, a stored
 * branch flag and stored extra pages. Each drawer choice pushes a fragment, starts another
 * activity or acts directly, and previousMenuItemId tracks which entry is current. EventBus events
 * keep the stored cart in step with item changes and placed orders, and each change calls
 * invalidateOptionsMenu so onCreateOptionsMenu redraws the badge.
 */
package com.restaurant.pizzastreet.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.firebase.messaging.FirebaseMessaging;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.response.GetExtraPageResponse.ExtraPage;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.cart.CartPreference;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.ItemAddedToCartEvent;
import com.restaurant.pizzastreet.events.OrderPlacedEvent;
import com.restaurant.pizzastreet.events.ProfileUpdateEvent;
import com.restaurant.pizzastreet.events.RefreshCartEvent;
import com.restaurant.pizzastreet.fragment.AboutUsFragment;
import com.restaurant.pizzastreet.fragment.BranchSelectionFragment;
import com.restaurant.pizzastreet.fragment.ContactUsFragment;
import com.restaurant.pizzastreet.fragment.DashboardFragment;
import com.restaurant.pizzastreet.fragment.ExtraPageFragment;
import com.restaurant.pizzastreet.fragment.OffersFragment;
import com.restaurant.pizzastreet.fragment.OrderHistoryFragment;
import com.restaurant.pizzastreet.fragment.RestaurantGalleryFragment;
import com.restaurant.pizzastreet.fragment.ReviewsFragment;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.PreferenceHelper;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;
import com.restaurant.pizzastreet.view.OnInsetsCallback;
import com.restaurant.pizzastreet.view.ScrimInsetsFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the drawer's item listener itself, so onNavigationItemSelected receives every drawer
 * tap.
 */
public class HomeActivity extends BaseAppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * While true, onCreateOptionsMenu inflates nothing and the toolbar shows no cart icon; it
     * starts true and nothing in this class sets it false.
     */
    public boolean isSetup = true;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Cart store used by the event handlers; it is set in onCreate, before onStart registers for
     * events, so handlers never see it null.
     */
    private CartPreference mCartPreference;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Id of the drawer entry treated as current; tapping it again only closes the drawer. It is
     * updated by setDrawerItem and by selections of entries that get checked.
     */
    private int previousMenuItemId = 1;
    /**
     * All pages from the stored extra-page response, including those not shown in the menu; it is
     * replaced on each addExtraPages call and searched by the default case of
     * onNavigationItemSelected.
     */
    private List<ExtraPage> extraPageList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCartPreference = CartPreference.getInstance(this);
        // initView uses the bound drawer, navigation view and toolbar, so it has to follow
        // super.onCreate.
        initView();
        loadBranchSelectionFragment();
        // Subscribes to a Firebase Messaging topic whose name is the package name, so messages
        // sent to that topic reach this install.
        FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
        Log.d("Subscribed to topic: ", getPackageName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Nothing is inflated while isSetup is true, leaving the toolbar without menu items.
        if (!isSetup) {
            getMenuInflater().inflate(R.menu.menu_cart, menu);

            // The cart item uses a custom action view, so its click listener is set on that layout
            // directly.
            final RelativeLayout frameLayout = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
            final TextView textView = frameLayout.findViewById(R.id.txt_cart_count);

            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeActivity.this, CartActivity.class);
                    startActivity(intent);
                }
            });

            // The badge shows the stored quantity when it is above zero; for example, 3 gives the
            // text "3". At zero it is set to GONE so it takes no space.
            if (CartPreference.getInstance(this).getCartQuantity() > 0) {
                textView.setText("" + CartPreference.getInstance(this).getCartQuantity());
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
        return true;
    }

    private void loadBranchSelectionFragment() {
        BranchSelectionFragment branchSelectionFragment = BranchSelectionFragment.newInstance();
        // Marked as opened from startup, unlike the drawer's Branches entry, which passes false.
        branchSelectionFragment.setOpenedFromStartUp(true);
        pushFragments(branchSelectionFragment, false, BranchSelectionFragment.class.getSimpleName());
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    private void initView() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        // The toggle links the toolbar's drawer icon to the drawer; the override hides the soft
        // keyboard whenever the drawer opens.
        mDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                AppUtils.hideSoftKeyboard(HomeActivity.this);
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.addDrawerListener(mDrawerToggle);
        // syncState sets the icon to match whether the drawer is currently open or closed.
        mDrawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        final ViewGroup rootContent = findViewById(R.id.navigationView);
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = findViewById(R.id.scrim_insets_frame);
        // Pads the top of the navigation view by the top system inset, pushing its content below
        // the status bar area.
        scrimInsetsFrameLayout.setOnInsetsCallback(new OnInsetsCallback() {
            @Override
            public void onInsetsChanged(Rect insets) {
                rootContent.setPadding(0, insets.top, 0, 0);
            }
        });

        setNavigationMenuBasedOnLogin();

    }

    /**
     * used to set the visibility of menu items as per user login
     */
    public void setNavigationMenuBasedOnLogin() {
        // Clearing first lets this method run again, for example after sign-in, without the
        // inflated items and extra pages appearing twice.
        navigationView.getMenu().clear();
        getMenuInflater().inflate(R.menu.activity_main_drawer, navigationView.getMenu());
        addExtraPages();
        // The Branches entry appears only when the stored "multiple_branches" flag is true; the
        // flag defaults to false when absent.
        if (PreferenceHelper.getInstance(this).getBoolanValue("multiple_branches", false)) {
            showBranchMenu(true);
        } else {
            showBranchMenu(false);
        }
        // Logged-in users see Order History, Profile and Sign Out; guests see only Sign In among
        // these four.
        if (UserPreference.getInstance(this).isUserLogin()) {
            navigationView.getMenu().findItem(R.id.nav_order_history).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_profile).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_sign_out).setVisible(true);
            navigationView.getMenu().findItem(R.id.nav_sign_in).setVisible(false);
        } else {
            // user is not logged in
            navigationView.getMenu().findItem(R.id.nav_order_history).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_profile).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_sign_out).setVisible(false);
            navigationView.getMenu().findItem(R.id.nav_sign_in).setVisible(true);
        }

        // Home is marked checked after each rebuild; previousMenuItemId is not changed here.
        navigationView.getMenu().findItem(R.id.nav_menu).setChecked(true);

    }

    /**
     * used to show dashboard
     */
    private void showDashboard() {
        // Inflates the drawer menu onto whatever items the menu already holds, checks the first
        // item and pushes DashboardFragment; the login check leads to the same steps either way.
        if (UserPreference.getInstance(this).isUserLogin()) {
            getMenuInflater().inflate(R.menu.activity_main_drawer, navigationView.getMenu());
            navigationView.getMenu().getItem(0).setChecked(true);
            pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
        } else {
            getMenuInflater().inflate(R.menu.activity_main_drawer, navigationView.getMenu());
            navigationView.getMenu().getItem(0).setChecked(true);
            pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
        }
    }

    public void showBranchMenu(boolean show) {
        navigationView.getMenu().findItem(R.id.nav_branches).setVisible(show);
    }

    @Override
    public void onBackPressed() {

        // An open drawer is closed first. With an empty fragment back stack the user is asked
        // before exiting. Otherwise the drawer and toolbar are set to Home before the top fragment
        // is popped.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            if (count == 0) {
                showAppCloseDialog();
            } else {
                // setDrawerItem also stores the Home id in previousMenuItemId, so a later Home tap
                // only closes the drawer.
                setDrawerItem(R.id.nav_menu);
                ToolbarUtils.setToolbar(this, getToolbar(), getDrawerLayout(), getString(R.string.nav_home));
                super.onBackPressed();
            }
        }
    }

    /**
     * App close dialog
     */
    private void showAppCloseDialog() {

        // Yes dismisses the dialog and finishes the activity; No only dismisses it, leaving the
        // current screen as it was.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setTitle("Exit")
                .setMessage(R.string.are_sure_exit_app)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {

        // Tapping the current entry again only closes the drawer; because of the Sign Out
        // exclusion, a stored Sign Out id never takes this shortcut.
        if (previousMenuItemId != R.id.nav_sign_out && previousMenuItemId == item.getItemId()) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Share, Sign In, Profile and Sign Out start another screen or action rather than
            // replacing the content, so they are neither checked nor recorded as current.
            if (item.getItemId() != R.id.nav_share && item.getItemId() != R.id.nav_sign_in && item.getItemId() != R.id.nav_profile && item.getItemId() != R.id.nav_sign_out) {
                item.setChecked(true);
                previousMenuItemId = item.getItemId();
            }

            switch (item.getItemId()) {
                case R.id.nav_menu:
                    setDrawerItem(R.id.nav_menu);
                    ToolbarUtils.setToolbar(this, getToolbar(), getDrawerLayout(), getString(R.string.nav_home));
                    // Calls the activity's default back handling directly, skipping this class's
                    // drawer and exit-dialog checks.
                    super.onBackPressed();
                    break;
                case R.id.nav_about_us:
                    pushFragmentsFromDrawer(AboutUsFragment.newInstance(), false, AboutUsFragment.class.getSimpleName());
                    break;
                case R.id.nav_reviews:
                    pushFragmentsFromDrawer(ReviewsFragment.newInstance(), false, ReviewsFragment.class.getSimpleName());
                    break;
                case R.id.nav_offers:
                    pushFragmentsFromDrawer(OffersFragment.newInstance(), false, OffersFragment.class.getSimpleName());
                    break;
                case R.id.nav_contact_us:
                    pushFragmentsFromDrawer(ContactUsFragment.newInstance(), false, ContactUsFragment.class.getSimpleName());
                    break;
                case R.id.nav_sign_in:
                    Intent signInIntent = new Intent(this, SignInActivity.class);
                    // Request code REQUEST_CODE_SIGN_IN marks sign-in. onActivityResult rebuilds
                    // the menus when it returns RESULT_OK.
                    startActivityForResult(signInIntent, Constant.REQUEST_CODES.REQUEST_CODE_SIGN_IN);
                    break;
                case R.id.nav_profile:
                    startActivity(new Intent(this, ProfileActivity.class));
                    break;
                case R.id.nav_order_history:
                    pushFragmentsFromDrawer(OrderHistoryFragment.newInstance(), false, OrderHistoryFragment.class.getSimpleName());
                    break;
                case R.id.nav_share:
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // The shared text carries a store listing link built from this app's package
                    // name and goes to any app that handles plain text.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Order Delicious Food Online Easily at: https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                    break;
                case R.id.nav_gallery:
                    pushFragmentsFromDrawer(RestaurantGalleryFragment.newInstance(), false, RestaurantGalleryFragment.class.getSimpleName());
                    break;
                case R.id.nav_sign_out:
                    callLogout();
                    break;
                case R.id.nav_branches:
                    // Opened from the drawer, so the fragment is told it was not opened at
                    // startup.
                    BranchSelectionFragment branchSelectionFragment = BranchSelectionFragment.newInstance();
                    branchSelectionFragment.setOpenedFromStartUp(false);
                    pushFragmentsFromDrawer(branchSelectionFragment, false, BranchSelectionFragment.class.getSimpleName());
                    break;
                default:
                    // Extra-page entries use their name's hashCode as item id, so a tapped item is
                    // matched by comparing the hash of its title with each page name's hash. A
                    // page named "Terms" is found when the item titled "Terms" is tapped. The loop
                    // checks every page and loads each one that matches.
                    if (extraPageList != null && extraPageList.size() > 0) {
                        for (ExtraPage extraPage : extraPageList) {
                            if (extraPage.getPName().hashCode() == item.getTitle().toString().hashCode()) {
                                loadExtraPage(extraPage);
                            }
                        }
                    }
                    break;
            }

            // The drawer closes after any action in this branch, including those that started
            // another activity.
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        // Returning false tells NavigationView not to show the item as selected itself; checking
        // is done above through setChecked.
        return false;
    }

    private void loadExtraPage(ExtraPage extraPage) {
        ExtraPageFragment extraPageFragment = ExtraPageFragment.newInstance();
        Bundle bundle = new Bundle();
        // The page travels as a Parcelable under the key "extra_pages", which ExtraPageFragment
        // must read with the same key.
        bundle.putParcelable("extra_pages", extraPage);
        extraPageFragment.setArguments(bundle);
        pushFragmentsFromDrawer(extraPageFragment, false, ExtraPageFragment.class.getSimpleName());
    }

    public void setDrawerItem(int itemId) {
        navigationView.getMenu().findItem(itemId).setChecked(true);
        // Recording the id makes a later tap on the same entry just close the drawer.
        previousMenuItemId = itemId;
    }

    public void addExtraPages() {
        // Takes the page list from the stored response; a null list adds nothing and leaves the
        // default selection case with no pages to match.
        extraPageList = UserPreference.getInstance(this).getExtraPages().getData();
        if (extraPageList != null) {
            for (ExtraPage extraPage : extraPageList) {
                // Only pages whose in-menu flag equals "1", ignoring case, get a menu entry; a
                // null flag is skipped.
                if (extraPage.getInMenu() != null && extraPage.getInMenu().equalsIgnoreCase("1")) {
                    // Each entry joins group grp_menu with order 10 and uses its name's hashCode
                    // as item id, the value the default selection case relies on.
                    navigationView.getMenu().add(R.id.grp_menu, extraPage.getPName().hashCode(), 10, extraPage.getPName()).setIcon(R.drawable.ic_about);
                    // Makes the group exclusively checkable, so checking one entry unchecks the
                    // others in it.
                    navigationView.getMenu().setGroupCheckable(R.id.grp_menu, true, true);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws when the same
        // subscriber registers twice, so the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileUpdateEvent(ProfileUpdateEvent profileUpdateEvent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only on destroy keeps events arriving while the activity is stopped, so
        // cart changes posted from other screens still reach the stored cart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful sign-in the drawer is rebuilt for the logged-in state and the options
        // menu is redrawn; other result codes change nothing.
        if (requestCode == Constant.REQUEST_CODES.REQUEST_CODE_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                setNavigationMenuBasedOnLogin();
                invalidateOptionsMenu();
            }
        } else if (requestCode == Constant.REQUEST_CODES.REQUEST_LOCATION_TASK) {
            // Location results are passed on by hand to the fragment currently in R.id.container,
            // if there is one.
            Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartItems(ItemAddedToCartEvent itemAddedToCartEvent) {
        // A null cart item skips the store update, but the badge is still refreshed below.
        if (itemAddedToCartEvent.getmCartItem() != null) {
            // cart quantity is not 0
            if (itemAddedToCartEvent.getmCartItem().getQuantity() != 0) {
                CartItem cartItem = itemAddedToCartEvent.getmCartItem();
                // Append mode calls appendCartItem, otherwise addCartItem is used; an item whose
                // quantity dropped to 0 takes the other branch and is removed from the cart.
                if (!itemAddedToCartEvent.isAppendMode()) {
                    mCartPreference.addCartItem(cartItem);
                } else {
                    mCartPreference.appendCartItem(cartItem);
                }
            } else {
                // remove the cart item
                CartItem cartItem = itemAddedToCartEvent.getmCartItem();
                mCartPreference.removeItemFromCart(cartItem);
            }

            // post event to refresh cart
            EventBus.getDefault().post(new RefreshCartEvent());

        }
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderPlacedEvent(OrderPlacedEvent orderPlacedEvent) {
        // Clearing the cart brings the quantity to zero, so the redraw hides the badge.
        mCartPreference.clearCart();
        invalidateOptionsMenu();
    }
}
