/*
 * Lists the current branch's reviews newest-first and, for logged-in users, offers a toolbar
 * action to rate and write a review. onCreate enables the options menu; onViewCreated sets the
 * toolbar (assigning mContext), attaches the adapter to the shared mReviewArrayList, then fetches
 * reviews by branch id. Fetched reviews refill that list in place, sorted by descending id.
 * Posting runs from a dialog that checks rating and text, closes, checks the network, sends branch
 * id, user id, rating and text, then refetches on success so the list includes the new review.
 */
package com.restaurant.pizzastreet.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.adapter.ReviewsAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.AddReviewRequest;
import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.response.AddReviewResponse;
import com.restaurant.pizzastreet.api.response.ReviewsResponse;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ReviewsFragment extends BaseFragment {

    @BindView(R.id.rv_reviews)
    RecyclerView rvReviews;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;
    /**
     * Shared with the adapter created in initView; getReviews clears and refills this instance
     * instead of replacing it.
     */
    private ArrayList<ReviewsResponse.Review> mReviewArrayList = new ArrayList<>();
    private ReviewsAdapter mReviewsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment, so the add-review action would not appear.
        setHasOptionsMenu(true);
    }

    public static ReviewsFragment newInstance() {
        return new ReviewsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_rate_us;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initToolbar must run first because it assigns mContext, which initView and getReviews
        // use.
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initView();
        getReviews();
    }

    private void getReviews() {
        CommonRequest commonRequest = new CommonRequest();
        String userPrefBranchId = UserPreference.getInstance(mContext).getBranchId();
        commonRequest.setBranchId(userPrefBranchId);
        Observable<ReviewsResponse> observable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class).getReviews(commonRequest);
        showDialog();

        Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<ReviewsResponse>() {
            @Override
            public void onSuccess(ReviewsResponse reviewsResponse) {
                hideDialog();
                hideNoData();
                hideNoNetworkPage();
                viewNoData.setVisibility(View.GONE);
                // Example: 3 reviews replace the list contents, are sorted and redrawn; a null
                // response, null list or 0 reviews shows the no-data panel and leaves the old list
                // in place.
                if (reviewsResponse != null && reviewsResponse.getReviewList() != null && reviewsResponse.getReviewList().size() > 0) {
                    mReviewArrayList.clear();
                    mReviewArrayList.addAll(reviewsResponse.getReviewList());

                    // newest first: sort by id ascending, then reverse
                    Collections.sort(mReviewArrayList, new Comparator<ReviewsResponse.Review>() {
                        @Override
                        public int compare(ReviewsResponse.Review o1, ReviewsResponse.Review o2) {
                            // Ids are compared as Integer values, so the order is numeric: ids 3,
                            // 12 and 7 sort to 3, 7, 12.
                            Integer x1 = Integer.valueOf(o1.getId());
                            Integer x2 = Integer.valueOf(o2.getId());
                            return x1.compareTo(x2);
                        }
                    });
                    // Reversing the ascending order gives 12, 7, 3, so the highest id comes first.
                    Collections.reverse(mReviewArrayList);

                    mReviewsAdapter.notifyDataSetChanged();
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // An IOException leads to the no-internet page with a retry; any other throwable
                // shows the no-data panel.
                if (throwable instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
        disposable.add(disposableCall);
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);

        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detach then attach recreates the fragment's view, so onViewCreated runs again
                // and repeats the whole fetch.
                getFragmentManager().beginTransaction().detach(ReviewsFragment.this).attach(ReviewsFragment.this).commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_reviews_available);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        rvReviews.setLayoutManager(new LinearLayoutManager(mContext));
        mReviewsAdapter = new ReviewsAdapter(mContext, mReviewArrayList);
        rvReviews.setAdapter(mReviewsAdapter);
    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            // Marks the reviews entry as selected in the host's drawer.
            mainActivity.setDrawerItem(R.id.nav_reviews);
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), getString(R.string.str_reviews));
            // Asks the toolbar to redraw after its setup.
            mainActivity.getToolbar().invalidate();
        }

        mContext = getContext();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add-review item is inflated only for a logged-in user, so the submit path can rely
        // on stored user data existing.
        if (UserPreference.getInstance(mContext).isUserLogin()) {
            inflater.inflate(R.menu.menu_rating, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_review) {
            // A new dialog and content view are built each time the action is chosen, so nothing
            // typed earlier is carried over.
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View dialogView = inflater.inflate(R.layout.layout_dialog_review, null);

            AppCompatImageView ivClose = dialogView.findViewById(R.id.iv_close);
            final AppCompatRatingBar ratingBar = dialogView.findViewById(R.id.rb_rating);
            final AppCompatEditText edtReview = dialogView.findViewById(R.id.edt_review);
            AppCompatButton btnSubmit = dialogView.findViewById(R.id.btn_submit);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setContentView(dialogView);
            dialog.show();
            // The window size is set after show(), making the dialog full width and only as tall
            // as its content.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rating is stored as text before the check, for example 3.5 stars gives
                    // "3.5" and 4 stars gives "4.0".
                    String rating = String.valueOf(ratingBar.getRating());
                    // A zero rating or blank text shows a toast and keeps the dialog open so the
                    // user can complete the form.
                    if (ratingBar.getRating() == 0) {
                        Toast.makeText(mContext, "Please give the rating", Toast.LENGTH_SHORT).show();
                    } else {
                        String review = edtReview.getText().toString().trim();
                        // The text is trimmed first, so input made only of spaces counts as empty.
                        if (TextUtils.isEmpty(review)) {
                            Toast.makeText(mContext, "Please write the review", Toast.LENGTH_SHORT).show();
                        } else {
                            addReview(rating, review);
                            // The dialog closes as soon as addReview is called, before the network
                            // check or the request result.
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
        // Every item is reported as handled, so selections are not passed on to other handlers.
        return true;
    }

    private void addReview(String rating, String review) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            // With no network an alert is shown and nothing is sent; the dialog is already closed,
            // so the rating and text are not kept.
            NetworkUtils.showNetworkAlert(mContext);
        } else {
            String userPrefBranchId = UserPreference.getInstance(mContext).getBranchId();
            // Assumes stored user data exists, which the logged-in check on the menu provides.
            String userId = UserPreference.getInstance(mContext).getUserData().getId();

            AddReviewRequest addReviewRequest = new AddReviewRequest();
            addReviewRequest.setBranchId(userPrefBranchId);
            addReviewRequest.setUserId(userId);
            addReviewRequest.setRating(rating);
            addReviewRequest.setReview(review);

            Observable<AddReviewResponse> observable = ApiHelper.getInstance(mContext).provideService(RestaurantService.class).addReview(addReviewRequest);
            showDialog();

            Disposable disposableCall = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<AddReviewResponse>() {
                @Override
                public void onSuccess(AddReviewResponse addReviewResponse) {
                    hideDialog();
                    // The server's message from the response is shown as a toast.
                    showToast(addReviewResponse.getMessage());
                    // A refetch rebuilds the sorted list, so the new review shows first if its id
                    // is the highest.
                    getReviews();
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    // The form has closed already, so the user is told the review was not posted.
                    showToast("Review not posted, please try again");
                    Log.d("ReviewsFragment", "onFailed: " + throwable.getMessage());
                }
            });
            disposable.add(disposableCall);
        }
    }
}
