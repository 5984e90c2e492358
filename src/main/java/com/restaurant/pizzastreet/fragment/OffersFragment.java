/*
 * Lists the current branch's offers in a vertical list, with overlays for an empty result and for
 * a network failure. onViewCreated sets up the toolbar and list, then fetches offers at once; a
 * non-empty response refills the list bound to the adapter, otherwise the no-data overlay is
 * shown. A failure caused by an IOException shows the no-internet overlay, whose try-again link
 * reloads the fragment by detaching and re-attaching it.
 */
package com.restaurant.pizzastreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.adapter.OffersAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.response.OffersResponse;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;

public class OffersFragment extends BaseFragment {

    @BindView(R.id.rv_offers)
    RecyclerView rvOffers;

    private OffersAdapter mOffersAdapter;
    /**
     * Created with the fragment and handed to the adapter in initView; later responses change its
     * contents rather than assigning a new list.
     */
    private ArrayList<OffersResponse.Offer> mOffersList = new ArrayList<>();

    @BindView(R.id.view_no_internet)
    View viewNoInternet;

    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;

    @BindView(R.id.view_no_data)
    View viewNoData;

    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    public static OffersFragment newInstance() {
        return new OffersFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_offers;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar also assigns mContext, which initView and getOffers both read, so this order
        // must stay.
        initToolbar();
        initView();
        getOffers();
    }

    private void getOffers() {

        CommonRequest commonRequest = new CommonRequest();
        String userPrefBranchId = UserPreference.getInstance(mContext).getBranchId();
        commonRequest.setBranchId(userPrefBranchId);

        Observable<OffersResponse> observable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class)
                .getOffers(commonRequest);

        showDialog();
        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<OffersResponse>() {
            @Override
            public void onSuccess(OffersResponse offersResponse) {

                hideDialog();
                // Both overlays are hidden first so that a later success clears any state left by
                // an earlier failure.
                hideNoData();
                hideNoNetworkPage();

                if (offersResponse != null && offersResponse.getOfferList() != null
                        && offersResponse.getOfferList().size() > 0) {
                    // The list is cleared and refilled in place and the adapter is then told to
                    // redraw, so repeated loads replace items instead of appending.
                    mOffersList.clear();
                    mOffersList.addAll(offersResponse.getOfferList());
                    mOffersAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }

            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // IOException marks a transport failure such as no connection; any other error,
                // for example a failed response parse, shows the no-data overlay instead.
                if (throwable instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });

        disposable.add(disposableCall);
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        // The text is set here each time, so the shared no-data view always shows the
        // offers-specific message.
        tvNoData.setText(R.string.no_offers_available);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }


    private void initView() {
        rvOffers.setLayoutManager(new LinearLayoutManager(mContext));

        mOffersAdapter = new OffersAdapter(mContext, mOffersList);
        rvOffers.setAdapter(mOffersAdapter);
    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            mainActivity.setDrawerItem(R.id.nav_offers);
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), getString(R.string.str_offers));
        }
        mContext = getContext();
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detaching and re-attaching destroys and recreates the fragment's view, so
                // onViewCreated runs again and repeats the whole load, including a new request.
                getFragmentManager().beginTransaction().detach(OffersFragment.this).attach(OffersFragment.this).commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }


}
