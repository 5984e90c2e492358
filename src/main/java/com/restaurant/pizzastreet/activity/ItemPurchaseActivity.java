/*
 * Categories arrive as a parcelable list in the intent built by the static getIntent, together
 * with the index of the page to open first. Before the pager is built, each item's selected
 * quantity is filled in from the stored cart. refreshCart runs on every resume and on each of two
 * EventBus events. It recomputes those quantities, redraws the lists of pages that have views, and
 * invalidates the options menu so the cart badge is rebuilt. The activity is registered on the bus
 * from onStart until onDestroy, so events also reach it while it is stopped behind another screen.
 */
package com.restaurant.pizzastreet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.adapter.CategoryListPagerAdapter;
import com.restaurant.pizzastreet.api.response.CategoryResponse;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.cart.CartPreference;
import com.restaurant.pizzastreet.cart.model.CartItem;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.ItemRemovedFromCartEvent;
import com.restaurant.pizzastreet.events.RefreshCartEvent;
import com.restaurant.pizzastreet.fragment.CategoryWiseItemFragment;
import com.restaurant.pizzastreet.utils.ToolbarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The menu: one page of items per category, opened at the tapped category, with the cart badge.
 * Keeps each item's selected quantity in step with the stored cart.
 */
public class ItemPurchaseActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_categories)
    TabLayout tabCategories;
    @BindView(R.id.pager_categories)
    ViewPager pagerCategories;

    /**
     * Holds the Category objects read from the intent; updateSelectedQuantities changes their
     * items in place and never replaces the list.
     */
    private ArrayList<CategoryResponse.Category> mCategoryList;

    /**
     * The list is copied into an ArrayList because putParcelableArrayListExtra accepts only that
     * type. The static method takes arguments, so it overloads rather than hides the activity's
     * own getIntent().
     */
    public static Intent getIntent(Context context, List<CategoryResponse.Category> categoryList, int position) {
        Intent intent = new Intent(context, ItemPurchaseActivity.class);
        intent.putParcelableArrayListExtra(Constant.Extra.DATA, new ArrayList<>(categoryList));
        intent.putExtra(Constant.Extra.POS_FROM_LIST, position);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.item_purchase_title));
        mCategoryList = getIntent().getParcelableArrayListExtra(Constant.Extra.DATA);
        // With no position extra, the first page opens.
        int position = getIntent().getIntExtra(Constant.Extra.POS_FROM_LIST, 0);

        // Runs before the adapter is set, so every page shows the cart quantities on its first
        // bind.
        updateSelectedQuantities();
        // The pages get these same Category objects, so updating their items updates the rows.
        pagerCategories.setAdapter(new CategoryListPagerAdapter(getSupportFragmentManager(), mCategoryList));
        tabCategories.setupWithViewPager(pagerCategories);
        // Called after setupWithViewPager, so the selected tab follows the page that opens.
        pagerCategories.setCurrentItem(position);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_item_purchase;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);

        // The cart item's action view must be a RelativeLayout containing txt_cart_count, or this
        // cast fails.
        final RelativeLayout frameLayout = (RelativeLayout) menu.findItem(R.id.action_cart).getActionView();
        final TextView textView = frameLayout.findViewById(R.id.txt_cart_count);

        // The click is set on the action view itself, because a menu item with a custom action
        // view does not pass taps to onOptionsItemSelected.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ItemPurchaseActivity.this, CartActivity.class));
            }
        });

        int cartQuantity = CartPreference.getInstance(this).getCartQuantity();
        if (cartQuantity > 0) {
            // The count is turned into a String first, because setText(int) would read the number
            // as a resource id.
            textView.setText("" + cartQuantity);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so all menu selections count as handled here.
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the activity returns to view, and EventBus throws if the same
        // subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart may have changed in CartActivity or after an order.
        refreshCart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Posted by HomeActivity once it has saved the cart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshCartEvent(RefreshCartEvent refreshCartEvent) {
        refreshCart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemRemovedFromCartEvent(ItemRemovedFromCartEvent itemRemovedFromCartEvent) {
        refreshCart();
    }

    /**
     * Pages whose fragment has no view are skipped here; they read the updated Category objects
     * when their view is built again.
     */
    private void refreshCart() {
        updateSelectedQuantities();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategoryWiseItemFragment && fragment.getView() != null) {
                RecyclerView rvMenuItems = fragment.getView().findViewById(R.id.rv_menu_items);
                if (rvMenuItems != null && rvMenuItems.getAdapter() != null) {
                    rvMenuItems.getAdapter().notifyDataSetChanged();
                }
            }
        }
        // This makes onCreateOptionsMenu run again, which rebuilds the badge from the stored cart
        // quantity.
        invalidateOptionsMenu();
    }

    /**
     * Sets every item's selected quantity to its total quantity in the cart (all variants and
     * customizations together). Pages restored from saved state hold their own copies, so their
     * categories are updated too.
     */
    private void updateSelectedQuantities() {
        // Adds up the quantities per item id across cart lines. For example, two lines for the
        // same item with quantities 2 and 1 give that id a total of 3.
        HashMap<String, Integer> quantities = new HashMap<>();
        for (CartItem cartItem : CartPreference.getInstance(this).getCartItemList()) {
            Integer quantity = quantities.get(cartItem.getItemId());
            // A null lookup means this is the item's first line, so counting starts at 0.
            quantities.put(cartItem.getItemId(), (quantity == null ? 0 : quantity) + cartItem.getQuantity());
        }
        ArrayList<CategoryResponse.Category> categories = new ArrayList<>();
        if (mCategoryList != null) {
            categories.addAll(mCategoryList);
        }
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Pages restored from saved state hold separately unparcelled categories in their
            // arguments, so those are collected as well.
            if (fragment instanceof CategoryWiseItemFragment && fragment.getArguments() != null) {
                CategoryResponse.Category category = fragment.getArguments().getParcelable(Constant.Extra.DATA);
                categories.add(category);
            }
        }
        for (CategoryResponse.Category category : categories) {
            if (category != null && category.getItems() != null) {
                for (CategoryResponse.Item item : category.getItems()) {
                    Integer quantity = quantities.get(item.getId());
                    // Items that are not in the cart are reset to 0, so an item removed elsewhere
                    // stops showing a quantity.
                    item.setSelectedQuantity(quantity == null ? 0 : quantity);
                }
            }
        }
    }
}
