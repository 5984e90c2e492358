package com.restaurant.pizzastreet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.adapter.SavedAddressAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.AddEditAddressRequest;
import com.restaurant.pizzastreet.api.response.AddEditAddressResponse;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.AddressUpdatedEvent;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists the user's saved addresses; in selection mode, tapping a card returns that address to the
 * caller instead of just showing it.
 */
public class SavedAddressActivity extends BaseAppCompatActivity implements SavedAddressAdapter.SavedAddressItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;


    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;

    @BindView(R.id.rv_saved_address)
    RecyclerView rvSavedAddress;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.iv_empty)
    AppCompatImageView ivNoData;
    private SavedAddressAdapter mSavedAddressAdapter;
    private ArrayList<FetchAddressResponse.Address> mSavedAddressList = new ArrayList<>();
    /**
     * Set from the intent in getExtras, which runs before initToolbar because the title depends on
     * it.
     */
    boolean mIsSelectionMode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getExtras();
        initToolbar();
        initView();
        // The adapter must exist before the fetch, since onSuccess notifies it; initView therefore
        // runs first.
        getSavedAddresses();

    }

    private void getExtras() {
        // Only sets the flag when the extra is present, so it stays false by default.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(Constant.Extra.ADDRESS_SELECTION_MODE)) {
            mIsSelectionMode = getIntent().getExtras().getBoolean(Constant.Extra.ADDRESS_SELECTION_MODE, false);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }


    private void getSavedAddresses() {
        // Assumes a logged-in user; a null user record would fail here.
        String userId = UserPreference.getInstance(SavedAddressActivity.this).getUserData().getId();
        Observable<FetchAddressResponse> observable = ApiHelper.getInstance(SavedAddressActivity.this)
                .provideService(RestaurantService.class).getSavedAddress(userId, "YOUR_RESTAURANT_KEY");
        showDialog();
        disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<FetchAddressResponse>() {
            @Override
            public void onSuccess(FetchAddressResponse fetchAddressResponse) {
                hideDialog();
                // Both empty-state views are cleared first so a refresh never leaves a stale page
                // over the list.
                hideNoData();
                hideNoNetworkPage();
                // A null response, null data or an empty list all lead to the "add new address"
                // page.
                if (fetchAddressResponse != null && fetchAddressResponse.getData() != null && fetchAddressResponse.getData().size() > 0) {
                    mSavedAddressList.clear();
                    mSavedAddressList.addAll(fetchAddressResponse.getData());
                    mSavedAddressAdapter.notifyDataSetChanged();
                } else {
                    // An empty reply clears the list too, so no deleted address stays under the
                    // empty page.
                    mSavedAddressList.clear();
                    mSavedAddressAdapter.notifyDataSetChanged();
                    showNoData();
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideDialog();
                // An IOException counts as no connection and shows the retry page; any other error
                // shows the empty page.
                if (throwable instanceof IOException) {
                    showNoNetworkPage();
                } else {
                    showNoData();
                }
            }
        });
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText("ADD NEW ADDRESS");
        ivNoData.setVisibility(View.VISIBLE);
        ivNoData.setImageResource(R.drawable.ic_yellow_add);
        // The listener is set again on every call, which replaces the previous one instead of
        // adding to it.
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SavedAddressActivity.this, AddAddressActivity.class);
                // Request code REQUEST_CODE_ADD_ADDRESS is shared by add and edit, and
                // onActivityResult reloads the list for it.
                startActivityForResult(intent, Constant.REQUEST_CODES.REQUEST_CODE_ADD_ADDRESS);
            }
        });
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    private void initView() {
        rvSavedAddress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance, which is why the list is cleared and refilled
        // in place instead of being replaced.
        mSavedAddressAdapter = new SavedAddressAdapter(this, mSavedAddressList, this);
        rvSavedAddress.setAdapter(mSavedAddressAdapter);
    }


    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, mIsSelectionMode ? getString(R.string.delivery_address) : getString(R.string.saved_addresses));
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_saved_address;
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);

        // Try Again fetches again and hides the page at once; a further IOException shows it
        // again.
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSavedAddresses();
                hideNoNetworkPage();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        } else if (item.getItemId() == R.id.action_add_address) {
            Intent intent = new Intent(SavedAddressActivity.this, AddAddressActivity.class);
            startActivityForResult(intent, Constant.REQUEST_CODES.REQUEST_CODE_ADD_ADDRESS);
        }
        return true;
    }

    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional
     * data from it.  The <var>resultCode</var> will be
     * {@link #RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * <p>
     * <p><em>Note that this method should only be used with Intent protocols
     * that are defined to return a result.  In other protocols (such as
     * {@link Intent#ACTION_MAIN} or {@link Intent#CATEGORY_LAUNCHER}) you may
     * not get the result when you expect.</em>  For example, if the activity
     * you are launching uses the singleTask launch mode, it will not run in
     * your task and thus you will immediately receive a cancel result.
     * <p>
     * <p>As a special case, if you call startActivityForResult() with a requestCode
     * >= 0 during the initial onCreate(Bundle savedInstanceState)/onResume() of your
     * activity, then your window will not be displayed until a result is
     * returned back from the started activity.  This is to avoid visible
     * flickering when redirecting to another activity.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when add or edit returned RESULT_OK; a cancelled screen leaves the list as
        // it is.
        if (requestCode == Constant.REQUEST_CODES.REQUEST_CODE_ADD_ADDRESS && resultCode == RESULT_OK) {
            getSavedAddresses();
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // Edit passes the address itself as an extra, so AddAddressActivity can prefill its
        // fields.
        if (view.getId() == R.id.iv_edit) {
            Intent intent = new Intent(SavedAddressActivity.this, AddAddressActivity.class);
            intent.putExtra(Constant.Extra.ADDRESS, mSavedAddressList.get(position));
            startActivityForResult(intent, Constant.REQUEST_CODES.REQUEST_CODE_ADD_ADDRESS);
        } else if (view.getId() == R.id.iv_delete) {
            deleteAddress(mSavedAddressList.get(position).getId());
        } else if (view.getId() == R.id.card_address && mIsSelectionMode) {
            // Reuses the launching intent as the result, so the caller also gets its original
            // extras back.
            Intent intent = getIntent();
            intent.putExtra(Constant.Extra.ADDRESS, mSavedAddressList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }


    }

    /**
     * call delete address api
     */
    private void deleteAddress(final String id) {
        // Deletes by address id and user id through the shared manage-address call with mode
        // "delete".
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            AddEditAddressRequest addEditAddressRequest = new AddEditAddressRequest();
            addEditAddressRequest.setMode("delete");
            addEditAddressRequest.setId(id);
            addEditAddressRequest.setUserId(UserPreference.getInstance(this).getUserData().getId());
            Observable<AddEditAddressResponse> addEditAddressResponseObservable = ApiHelper.getInstance(this).provideService(RestaurantService.class).manageAddress(addEditAddressRequest);
            showDialog();
            disposable = RxJava2ApiCallHelper.call(addEditAddressResponseObservable, new RxJava2ApiCallback<AddEditAddressResponse>() {
                @Override
                public void onSuccess(AddEditAddressResponse addEditAddressResponse) {
                    hideDialog();
                    showToast(addEditAddressResponse.getMessage());
                    // The list is reloaded and the event posted even when the reply reports
                    // failure, so listeners should not assume the address is gone.
                    getSavedAddresses();
                    EventBus.getDefault().post(new AddressUpdatedEvent(id));
                }

                @Override
                public void onFailed(Throwable throwable) {
                    hideDialog();
                    Log.d("AddAddressActivity", "onFailed: " + throwable.getMessage());
                }
            });
        }
    }
}
