/*
 * Loads the current branch's gallery images and shows them in a two-column grid. onViewCreated
 * sets the toolbar and drawer selection (also assigning mContext), sets the grid layout, then
 * requests images by the stored branch id. Each successful response gets a new adapter built from
 * its item list and image URL instead of a shared list being refilled. I/O failures show a
 * no-internet panel whose try-again reattaches the fragment to repeat the load; empty data or
 * other failures show the no-data panel.
 */
package com.restaurant.pizzastreet.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.adapter.GalleryImageAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.response.GalleryResponse;
import com.restaurant.pizzastreet.api.service.GalleryService;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class RestaurantGalleryFragment extends BaseFragment {

    @BindView(R.id.rv_gallery)
    RecyclerView rvGallery;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    public static RestaurantGalleryFragment newInstance() {
        return new RestaurantGalleryFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_restaurant_gallery;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initToolbar must run first because it assigns mContext, which initView and getImageList
        // use.
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initView();
        getImageList();
    }

    private void getImageList() {
        CommonRequest commonRequest = new CommonRequest();
        // The request carries only the branch id read from preferences.
        String userPrefBranchId = UserPreference.getInstance(mContext).getBranchId();
        commonRequest.setBranchId(userPrefBranchId);
        Observable<GalleryResponse> observable = ApiHelper.getInstance(mContext).provideService(GalleryService.class).getGalleryImages(commonRequest);
        // The progress dialog is shown before subscribing, and each callback hides it first.
        showDialog();

        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<GalleryResponse>() {
            @Override
            public void onSuccess(GalleryResponse galleryResponse) {
                hideDialog();
                // Both overlay panels are hidden on success so a leftover no-internet or no-data
                // state does not cover new images.
                hideNoNetworkPage();
                hideNoData();
                // Example: 6 images builds an adapter over those 6 along with the response's image
                // URL; a null response, null data or 0 items shows the no-data panel and sets no
                // new adapter.
                if (galleryResponse != null && galleryResponse.getData() != null && galleryResponse.getData().size() > 0) {
                    GalleryImageAdapter galleryImageAdapter = new GalleryImageAdapter(mContext, galleryResponse.getData(), galleryResponse.getImageUrl());
                    // Setting a fresh adapter replaces any earlier one, so no change notification
                    // is needed after a repeat load.
                    rvGallery.setAdapter(galleryImageAdapter);
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // An IOException leads to the no-internet page with a retry; any other throwable
                // shows the no-data panel, which has no retry.
                if (throwable instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
        // The call's Disposable is kept in the fragment's shared container with its other calls.
        disposable.add(disposableCall);
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);

        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detach then attach recreates the fragment's view, which runs onViewCreated again
                // and so repeats the whole load.
                getFragmentManager().beginTransaction().detach(RestaurantGalleryFragment.this).attach(RestaurantGalleryFragment.this).commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        // The message is set each time the panel is shown so this screen shows its no-images text.
        tvNoData.setText(R.string.no_images_available);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        // two-column grid
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rvGallery.setLayoutManager(gridLayoutManager);
    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = (HomeActivity) getActivity();

            // Marks the gallery entry as selected in the host's drawer before the toolbar title is
            // set.
            mainActivity.setDrawerItem(R.id.nav_gallery);
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), getString(R.string.str_gallery));
        }

        // Assigned whatever the host is, which is why this method runs first in onViewCreated.
        mContext = getContext();
    }
}
