/*
 * Shows the items of one menu category, passed in as a Parcelable argument, in a vertical list
 * with dividers, or a "no items" message when the category has none. It must be created through
 * newInstance, because onViewCreated reads the category from the arguments bundle without checking
 * that bundle for null. From onStart until onDetach it is subscribed on the default EventBus to
 * cart-add events, and each event redraws every row of the list.
 */
package com.restaurant.pizzastreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.adapter.ItemListAdapter;
import com.restaurant.pizzastreet.api.response.CategoryResponse;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.ItemAddedToCartEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryWiseItemFragment extends BaseFragment {

    @BindView(R.id.rv_menu_items)
    RecyclerView rvMenuItems;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    /**
     * Read from the arguments in onViewCreated, so it is null before the view exists.
     */
    private CategoryResponse.Category mCategory;
    /**
     * The adapter is given this same list instance. It is cleared and refilled rather than
     * replaced, so fragment and adapter always share one list.
     */
    private ArrayList<CategoryResponse.Item> mItemList = new ArrayList<>();

    /**
     * Stores the category under Constant.Extra.DATA, the same key onViewCreated reads back.
     */
    public static CategoryWiseItemFragment newInstance(CategoryResponse.Category category) {
        CategoryWiseItemFragment categoryWiseItemFragment = new CategoryWiseItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constant.Extra.DATA, category);
        categoryWiseItemFragment.setArguments(bundle);
        return categoryWiseItemFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_category_wise_item;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is attached before any adapter, and the empty view is hidden first,
        // so it becomes visible again only on the else path.
        initView();
        hideNoData();
        mCategory = getArguments().getParcelable(Constant.Extra.DATA);
        // A null category, a null item list or an empty one all lead to the empty view. For
        // example, a category with 0 items gets no adapter and shows the "no items available"
        // text.
        if (mCategory != null && mCategory.getItems() != null && mCategory.getItems().size() > 0) {
            mItemList.clear();
            mItemList.addAll(mCategory.getItems());
            ItemListAdapter itemListAdapter = new ItemListAdapter(mContext, mItemList);
            rvMenuItems.setAdapter(itemListAdapter);
        } else {
            showNoData();
        }
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(getString(R.string.no_items_available));
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        rvMenuItems.setLayoutManager(new LinearLayoutManager(mContext));
        rvMenuItems.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts until onDetach, so onStart can run again while the fragment is still
        // registered. EventBus throws on a second register, and this check prevents that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering in onDetach rather than onStop keeps the fragment receiving events while
        // it is stopped but still attached.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode is needed because the handler touches the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCartItems(ItemAddedToCartEvent itemAddedToCartEvent) {
        // On the empty-data path no adapter is set, and there is nothing to refresh.
        if (rvMenuItems.getAdapter() != null)
            rvMenuItems.getAdapter().notifyDataSetChanged();
    }
}
