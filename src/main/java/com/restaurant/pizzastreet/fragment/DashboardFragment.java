/*
 * Shows the home screen: a two-column grid of food categories and an offers image slider, both
 * loaded for the branch id saved in UserPreference. onViewCreated sets up the host HomeActivity's
 * toolbar and menus, then initView starts the category and slider requests one after the other
 * without waiting for either. A successful category load chains into the extra-pages request, and
 * the loading dialog opened for categories is closed only when that chain succeeds or fails. Each
 * request's Disposable goes into the shared disposable container, and a failure shows a
 * no-internet page whose retry button rebuilds the fragment's view.
 */
package com.restaurant.pizzastreet.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.activity.ItemPurchaseActivity;
import com.restaurant.pizzastreet.adapter.DashboardCategoriesAdapter;
import com.restaurant.pizzastreet.adapter.ImageSliderAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.response.CategoryResponse;
import com.restaurant.pizzastreet.api.response.GetExtraPageResponse;
import com.restaurant.pizzastreet.api.response.ImageSliderResponse;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.utils.PreferenceHelper;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DashboardFragment extends BaseFragment {

    /**
     * Backing list for the slider adapter; it is cleared before each refill, so a repeated load
     * replaces the images rather than appending them.
     */
    private ArrayList<String> mSliderImageList = new ArrayList<>();

    /**
     * Both adapters are created anew on every successful response rather than updated in place.
     */
    private ImageSliderAdapter mOffersPagerAdapter;
    private DashboardCategoriesAdapter mDashboardCategoriesAdapter;

    /**
     * These fields are assigned by DashboardFragment_ViewBinding from the view passed to it and
     * set back to null by its unbind.
     */
    @BindView(R.id.circle_indicator)
    CircleIndicator circleIndicator;
    @BindView(R.id.rv_categories)
    RecyclerView rvCategories;
    @BindView(R.id.frame_offers)
    FrameLayout frameOffers;
    @BindView(R.id.pager_offers)
    ViewPager bannerSliderOffer;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    @BindView(R.id.root_dashboard)
    View rootDashboard;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;

    /**
     * Creates a new instance of this fragment.
     *
     * @return a new DashboardFragment.
     */
    public static DashboardFragment newInstance() {
        DashboardFragment fragment = new DashboardFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_dash_board;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbar must run before initView because it refreshes mContext, which the layout
        // manager and both requests read.
        initToolbar();
        initView();
    }

    private void initToolbar() {
        // Skipped when the host is any other activity, leaving its toolbar untouched; mContext is
        // still refreshed below.
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = ((HomeActivity) getActivity());
            mainActivity.isSetup = false;
            // invalidateOptionsMenu makes the activity recreate its options menu, which then sees
            // isSetup as false.
            mainActivity.invalidateOptionsMenu();
            mainActivity.setDrawerItem(R.id.nav_menu);
            // The branch switcher is shown only when the stored multiple_branches flag is true; a
            // missing flag counts as false.
            if (PreferenceHelper.getInstance(mContext).getBoolanValue("multiple_branches", false)) {
                mainActivity.showBranchMenu(true);
            } else {
                mainActivity.showBranchMenu(false);
            }
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), getString(R.string.nav_home));
        }
        mContext = getContext();

    }

    private void initView() {
        // Two columns with scrolling turned off in both directions; for example, 5 categories fill
        // 3 rows, and the last row holds one item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCategories.setLayoutManager(gridLayoutManager);

        // Neither request waits for the other, so the slider may appear before or after the grid.
        getCategories();
        getImageSliders();
    }

    /**
     * Get image slider images from api.
     */
    private void getImageSliders() {

        // Slider images are requested for the saved branch id; no loading dialog is shown for this
        // call.
        CommonRequest commonRequest = new CommonRequest();
        String userPrefBranchId = UserPreference.getInstance(mContext)
                .getBranchId();
        commonRequest.setBranchId(userPrefBranchId);
        Observable<ImageSliderResponse> observable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class)
                .getSliderImages(commonRequest);

        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ImageSliderResponse>() {
            @Override
            public void onSuccess(ImageSliderResponse sliderResponse) {

                // An empty or missing list leaves the offers frame's visibility as it was.
                if (sliderResponse != null && sliderResponse.getData() != null && sliderResponse.getData().size() > 0) {
                    frameOffers.setVisibility(View.VISIBLE);
                    mSliderImageList.clear();
                    mSliderImageList.addAll(sliderResponse.getData());
                    // The response's image URL is handed to the adapter together with the list
                    // entries.
                    mOffersPagerAdapter = new ImageSliderAdapter(mContext, mSliderImageList, sliderResponse.getImageUrl());
                    bannerSliderOffer.setAdapter(mOffersPagerAdapter);
                    // setViewPager links the dots to the pager, and the registered observer keeps
                    // their count in step if the adapter's data changes later.
                    circleIndicator.setViewPager(bannerSliderOffer);
                    mOffersPagerAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                // A slider failure shows the no-internet page even when the categories loaded.
                showNoNetworkPage();
            }
        });

        disposable.add(disposableCall);
    }

    private Drawable buildCounterDrawable(int count, int backgroundImageId) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.counter_menuitem_layout, null);
        view.setBackgroundResource(backgroundImageId);

        TextView textView = view.findViewById(R.id.count);
        if (count == 0) {
            View counterTextPanel = view.findViewById(R.id.counterValuePanel);
            counterTextPanel.setVisibility(View.GONE);
        } else {
            textView.setText("" + count);
        }

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return new BitmapDrawable(getResources(), bitmap);
    }


    private void getCategories() {
        CommonRequest request = new CommonRequest();
        String userPrefBranchId = UserPreference.getInstance(mContext)
                .getBranchId();
        request.setBranchId(userPrefBranchId);

        Observable<CategoryResponse> observable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class)
                .getCategories(request);

        // A successful categories response leaves this dialog open until getExtraPages returns;
        // hideDialog runs in this call's failure path and in both paths of getExtraPages.
        showDialog();

        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<CategoryResponse>() {
            @Override
            public void onSuccess(CategoryResponse categoryResponse) {
                // Extra pages are requested only after categories succeed, so a categories failure
                // never updates the navigation menu.
                getExtraPages();

                // The no-data view is hidden first and shown again only when the category list is
                // empty or missing.
                hideNoData();
                if (categoryResponse.getData() != null && categoryResponse.getData().size() > 0) {
                    mDashboardCategoriesAdapter = new DashboardCategoriesAdapter(mContext, categoryResponse.getData(), categoryResponse.getImageUrl());
                    // The dashboard root is made visible only when there is at least one category.
                    rootDashboard.setVisibility(View.VISIBLE);
                    mDashboardCategoriesAdapter.setOnCategoryClickListener(new DashboardCategoriesAdapter.OnCategoryClickListener() {
                        @Override
                        public void onCategoryClick(View view, int pos, List<CategoryResponse.Category> categoryList) {
                            // The whole list and the tapped position go to ItemPurchaseActivity;
                            // tapping the third tile passes pos 2.
                            startActivity(ItemPurchaseActivity.getIntent(mContext, categoryList, pos));
                        }
                    });
                    rvCategories.setAdapter(mDashboardCategoriesAdapter);

                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                showNoNetworkPage();
            }
        });

        disposable.add(disposableCall);

    }

    private void getExtraPages() {
        String userPrefBranchId = UserPreference.getInstance(mContext)
                .getBranchId();
        // Uses the same saved branch id, but passes the key string and branch as separate
        // arguments instead of a CommonRequest.
        Observable<GetExtraPageResponse> observable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class)
                .getExtraPages("YOUR_API_KEY", userPrefBranchId);

        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<GetExtraPageResponse>() {
            @Override
            public void onSuccess(GetExtraPageResponse getExtraPageResponse) {
                // The dialog and the no-internet page are cleared on any success, even for a
                // response whose status is false.
                hideDialog();
                hideNoNetworkPage();
                // Only a response whose status is true and whose data is present is stored;
                // otherwise the menu keeps whatever extra pages it had.
                if (getExtraPageResponse != null && getExtraPageResponse.getStatus() != null && getExtraPageResponse.getStatus() && getExtraPageResponse.getData() != null) {
                    UserPreference.getInstance(mContext).setExtraPages(getExtraPageResponse);
                    HomeActivity mainActivity = ((HomeActivity) getActivity());
                    // Rebuilds the navigation menu so it reflects the extra pages just saved.
                    mainActivity.setNavigationMenuBasedOnLogin();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                showNoNetworkPage();
            }
        });

        disposable.add(disposableCall);

    }

    private void showNoData() {
        // The message text is set each time the view is shown.
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_categories_found);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        // Each call replaces the previous listener with an identical one.
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            // Detaching and re-attaching in one commit destroys and recreates the view, so
            // onViewCreated runs again and repeats every request.
            @Override
            public void onClick(View v) {
                // Reload the fragment by detaching and re-attaching it
                getFragmentManager().beginTransaction().detach(DashboardFragment
                        .this).attach(DashboardFragment.this).commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        // Called only from the extra-pages success path, so a successful slider load alone does
        // not clear this page.
        viewNoInternet.setVisibility(View.GONE);
    }

}
