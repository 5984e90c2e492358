/*
 * Shows the signed-in user's past orders in a vertical list and opens a details screen when an
 * order's invoice is tapped. onViewCreated runs three steps in order: toolbar setup (which also
 * assigns mContext), adapter creation over the shared mOrdersList, then a history request keyed by
 * the stored user id. On success the list is refilled in place and the adapter notified, so the
 * adapter and the click handler keep reading the same list object. Empty results or non-I/O
 * failures show a no-data panel; I/O failures show a no-internet panel whose try-again re-runs the
 * whole sequence.
 */
package com.restaurant.pizzastreet.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.OrderDetailsActivity;
import com.restaurant.pizzastreet.adapter.OrderHistoryAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.OrderHistoryRequest;
import com.restaurant.pizzastreet.api.response.OrderHistoryResponse;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;

public class OrderHistoryFragment extends BaseFragment {

    @BindView(R.id.rv_order_history)
    RecyclerView rvOrderHistory;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    /**
     * The adapter and the invoice click handler both read this one instance, which is why
     * onSuccess clears and refills it instead of assigning a new list.
     */
    private ArrayList<OrderHistoryResponse.Order> mOrdersList = new ArrayList<>();
    private OrderHistoryAdapter mOrderHistoryAdapter;

    public static OrderHistoryFragment newInstance() {
        return new OrderHistoryFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_history;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order of the three calls below matters: initToolbar assigns mContext, and both
        // initAdapter and getOrdersList use it.
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initAdapter();
        getOrdersList();
    }

    private void initAdapter() {
        rvOrderHistory.setLayoutManager(new LinearLayoutManager(mContext));

        mOrderHistoryAdapter = new OrderHistoryAdapter(mOrdersList, mContext, new OrderHistoryAdapter.OnOrderedItemClickListener() {
            @Override
            public void onInvoiceClicked(int pos) {
                Intent intent = new Intent(mContext, OrderDetailsActivity.class);
                // pos indexes mOrdersList directly, so it stays valid only while the list matches
                // what the adapter shows.
                intent.putExtra(Constant.Extra.ORDER_DETAILS, mOrdersList.get(pos));
                startActivity(intent);
            }
        });
        rvOrderHistory.setAdapter(mOrderHistoryAdapter);
    }

    private void getOrdersList() {
        OrderHistoryRequest orderHistoryRequest = new OrderHistoryRequest();
        // The request carries only the user id taken from the stored user data, so a user must be
        // stored before this screen loads.
        orderHistoryRequest.setUserId(UserPreference.getInstance(mContext).getUserData().getId());

        Observable<OrderHistoryResponse> observable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class).getOrderHistory(orderHistoryRequest);
        // The progress dialog is shown before the call starts; both callbacks hide it first, so it
        // never outlives the request.
        showDialog();

        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<OrderHistoryResponse>() {
            @Override
            public void onSuccess(OrderHistoryResponse orderHistoryResponse) {
                hideDialog();
                // Both overlay panels are hidden on success, so a state left over from an earlier
                // attempt does not cover fresh results.
                hideNoData();
                hideNoNetworkPage();
                // Example: a response with 3 orders clears the list, adds those 3 and redraws; a
                // null response, null data or 0 orders shows the no-data panel and leaves the list
                // untouched.
                if (orderHistoryResponse != null && orderHistoryResponse.getData() != null && orderHistoryResponse.getData().size() > 0) {
                    mOrdersList.clear();
                    mOrdersList.addAll(orderHistoryResponse.getData());
                    mOrderHistoryAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // An IOException leads to the no-internet page with a retry; any other throwable
                // is shown as the no-data panel, which has no retry.
                if (throwable instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
        // The call's Disposable goes into the fragment's shared container so it can be released
        // together with the fragment's other calls.
        disposable.add(disposableCall);
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        // The panel's message is set each time it is shown, giving this screen its own
        // no-past-orders text.
        tvNoData.setText(R.string.no_past_orders_found);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);

        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detaching and reattaching the fragment destroys and recreates its view, so
                // onViewCreated runs again and repeats the toolbar setup, adapter creation and
                // request.
                getFragmentManager().beginTransaction().detach(OrderHistoryFragment.this).attach(OrderHistoryFragment.this).commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }

    private void initToolbar() {
        // The toolbar is only configured when the host is HomeActivity, because it supplies the
        // toolbar and drawer layout that ToolbarUtils needs.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), getString(R.string.nav_order_history));
        }

        // mContext is assigned whatever the host is, which is why onViewCreated calls this method
        // before anything that uses mContext.
        mContext = getContext();
    }
}
