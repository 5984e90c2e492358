/*
 * Lets the user pick a restaurant branch, either from a list fetched from the server or
 * automatically as the nearest branch whose delivery range covers a device fix or a point chosen
 * in a place picker. onViewCreated sets up the toolbar, click handlers and list, then fetches
 * branches. The response decides whether to select the only branch, show the list, or start a
 * location search. The location path runs permission checks, a device settings check, a single
 * fused location fix and then getNearestBranch, and its failure paths fall back to
 * selectedUserPrefBranch. A branch chosen on any of these paths clears the cart, is saved in
 * UserPreference and replaces this screen with DashboardFragment.
 */
package com.restaurant.pizzastreet.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.adapter.BranchAdapter;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.response.BranchResponse;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.cart.CartPreference;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.listener.OnDialogClickListener;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.PreferenceHelper;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BranchSelectionFragment extends BaseFragment {


    @BindView(R.id.iv_bg)
    AppCompatImageView ivBg;
    @BindView(R.id.tv_current_location)
    AppCompatTextView tvCurrentLocation;
    @BindView(R.id.tv_set_location)
    AppCompatTextView tvSetLocation;
    @BindView(R.id.tv_selected_location)
    AppCompatTextView tvSelectedLocation;
    @BindView(R.id.tv_select_branch)
    AppCompatTextView tvSelectBranch;
    @BindView(R.id.rv_branch)
    RecyclerView rvBranch;
    @BindView(R.id.ll_location_settings)
    LinearLayout llLocationSettings;
    @BindView(R.id.view_no_data)
    View viewNoData;
    @BindView(R.id.tv_no_data)
    AppCompatTextView tvNoData;
    @BindView(R.id.view_no_internet)
    View viewNoInternet;
    @BindView(R.id.tv_try_again)
    AppCompatTextView tvTryAgain;


    /**
     * Set through setOpenedFromStartUp; it must be set before the view is created because
     * initToolbar and the branch response handling read it to choose the startup behaviour.
     */
    private boolean isOpenedFromStartUp;

    private BranchAdapter mBranchAdapter;
    private Gson mGson;

    private FusedLocationProviderClient mFusedLocationProviderClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    private Location mCurrentLocation;
    /**
     * Index of the saved branch within the latest response, or -1 when the saved id matches no
     * branch; selectedUserPrefBranch reads it only when mCurrentLocationAuto is true.
     */
    int userSelectedBranchPos = -1;
    /**
     * True only when the startup flow found the saved branch and began the location search by
     * itself; it makes a failed search fall back to the saved branch instead of showing the
     * location settings row.
     */
    private boolean mCurrentLocationAuto = false;
    /**
     * Shared by the adapter, getNearestBranch and selectedUserPrefBranch; it is replaced by the
     * response list itself, so the adapter sees new data only after updateData is called.
     */
    private ArrayList<BranchResponse.BranchData> mBranchDataArrayList = new ArrayList<>();



    public static BranchSelectionFragment newInstance() {
        return new BranchSelectionFragment();
    }

    private void initToolbar() {
        // Outside HomeActivity there is no toolbar or drawer to configure, so nothing here runs,
        // including the mContext assignment.
        if (getActivity() == null || !(getActivity() instanceof HomeActivity)) {
            return;
        }
        HomeActivity mainActivity = (HomeActivity) getActivity();
        // Assigned ahead of the later steps in onViewCreated that read mContext.
        mContext = getContext();
        // Startup mode shows a white background and a toolbar without the drawer; otherwise the
        // toolbar gets the drawer and the select-branch title.
        if (isOpenedFromStartUp) {
            ivBg.setImageDrawable(new ColorDrawable(ContextCompat.getColor(mContext,R.color.colorWhite)));
            ToolbarUtils.setToolbarNoDrawer(mainActivity, mainActivity.getToolbar(),
                    mainActivity.getDrawerLayout(), getString(R.string.res_name));
        } else {
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(),
                    mainActivity.getDrawerLayout(), getString(R.string.select_branch));
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_branch_selection;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initToolbar assigns mContext, which initView, initAdapter, the branch
        // fetch and the location client all use.
        initToolbar();
        initView();
        mGson = new Gson();
        initAdapter();
        getRestaurantBranches();
        mFusedLocationProviderClient = new FusedLocationProviderClient(mContext);
    }

    private void initView() {
        tvCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A manual search is never automatic, so a failed search shows the location
                // settings row instead of silently choosing the saved branch.
                mCurrentLocationAuto = false;
                getCurrentLocation();
                // Hides the address left by an earlier place pick, since the new result comes from
                // the device fix.
                tvSelectedLocation.setVisibility(View.GONE);
            }
        });
        tvSetLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                // When a location is known, the picker opens with bounds made from that single
                // point, so it starts at the user's position.
                if (mCurrentLocation != null) {
                    builder.setLatLngBounds(new LatLngBounds(
                            new LatLng(mCurrentLocation.getLatitude(),
                                    mCurrentLocation.getLongitude()),
                            new LatLng(mCurrentLocation.getLatitude(),
                                    mCurrentLocation.getLongitude())));
                }
                try {
                    // The result returns through onActivityResult with PLACE_PICKER_REQUEST; if
                    // Play services cannot serve the picker, the exception is only printed and
                    // nothing opens.
                    startActivityForResult(builder.build(getActivity()), Constant.REQUEST_CODES.PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initAdapter() {
        rvBranch.setLayoutManager(new LinearLayoutManager(mContext));
        mBranchAdapter = new BranchAdapter(mContext, mBranchDataArrayList);
        rvBranch.setAdapter(mBranchAdapter);
        mBranchAdapter.setOnBranchClickListener(new BranchAdapter.OnBranchClickListener() {
            @Override
            public void onBranchItemClick(View view, int pos, List<BranchResponse.BranchData> branchData) {
                // Every branch selection in this fragment clears the cart before storing the new
                // branch.
                CartPreference.getInstance(mContext).clearCart();
                UserPreference.getInstance(mContext).setBranchData(branchData.get(pos));
                // The flag passed with DashboardFragment is the same on every selection path here.
                pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
            }
        });
    }

    private void getRestaurantBranches() {
        Observable<BranchResponse> observable = ApiHelper.getInstance(mContext).
                provideService(RestaurantService.class)
                .getBranch();
        // The progress dialog opens before the request, and both callbacks close it first.
        showDialog();
        Disposable disposableCall = RxJava2ApiCallHelper.call(observable,
                new RxJava2ApiCallback<BranchResponse>() {
                    @Override
                    public void onSuccess(BranchResponse branchResponse) {
                        hideDialog();
                        // Leftover no-data and no-network views from an earlier attempt are hidden
                        // before the new result is shown.
                        hideNoData();
                        hideNoNetworkPage();
                        // A null body, null list or empty list all count as no branches.
                        if (branchResponse == null || branchResponse.getData() == null ||
                                branchResponse.getData().size() <= 0) {
                            showNoData();
                            return;
                        }
                        userSelectedBranchPos = -1;
                        String userPrefBranchId = UserPreference.getInstance(mContext).getBranchId();
                        List<BranchResponse.BranchData> data = branchResponse.getData();
                        // Finds where the saved branch sits in this response. For example, if the
                        // saved id matches the second of three branches, userSelectedBranchPos
                        // becomes 1; if no id matches, it stays -1.
                        for (int i = 0; i < data.size(); i++) {
                            BranchResponse.BranchData branchData = data.get(i);
                            if (branchData.getId().equals(userPrefBranchId)) {
                                userSelectedBranchPos = i;
                                break;
                            }
                        }
                        // Records in preferences whether more than one branch exists.
                        if (branchResponse.getData().size() > 1) {
                            PreferenceHelper.getInstance(mContext).setValue("multiple_branches", true);
                        } else {
                            PreferenceHelper.getInstance(mContext).setValue("multiple_branches", false);
                        }
                        // Because String.equals(null) is false, a position other than -1 means the
                        // saved id matched a branch and was not null, so isEmpty cannot fail here.
                        // On startup, a saved branch that still exists starts an automatic
                        // nearest-branch search, and the list is kept for that search without
                        // being shown.
                        if (userSelectedBranchPos != -1 && isOpenedFromStartUp
                                && !userPrefBranchId.isEmpty()) {
                            mBranchDataArrayList = (ArrayList<BranchResponse.BranchData>)
                                    branchResponse.getData();
                            mCurrentLocationAuto = true;
                            getCurrentLocation();
                            return;
                        }
                        // With several branches and no usable saved branch: on startup a location
                        // search starts and the list heading is shown; otherwise the location
                        // settings row is shown. The adapter gets the list in both cases.
                        if (branchResponse.getData().size() > 1) {
                            if (isOpenedFromStartUp) {
                                getCurrentLocation();
                                tvSelectBranch.setVisibility(View.VISIBLE);
                            } else {
                                llLocationSettings.setVisibility(View.VISIBLE);
                            }
                            mBranchDataArrayList = (ArrayList<BranchResponse.BranchData>)
                                    branchResponse.getData();
                            mBranchAdapter.updateData(mBranchDataArrayList);
                        } else {
                            // A single branch needs no choice, so it is selected immediately.
                            CartPreference.getInstance(mContext).clearCart();
                            UserPreference.getInstance(mContext).setBranchData(branchResponse.getData().get(0));
                            pushFragments(DashboardFragment.newInstance(), false,
                                    DashboardFragment.class.getSimpleName());
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        hideDialog();
                        // An IOException is treated as a connection failure and shows the retry
                        // page; any other error shows the no-data view.
                        if (throwable instanceof IOException) {
                            showNoNetworkPage();
                        } else {
                            showNoData();
                        }
                    }
                });
        // Kept in the inherited disposable collection rather than held by this fragment.
        disposable.add(disposableCall);
    }

    private void getCurrentLocation() {
        // Location updates start only when both coarse and fine permission are already granted.
        if (ContextCompat.checkSelfPermission(mContext, ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            initLocationUpdate();
        } else if (!shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION) &&
                !shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION)) {
            // No rationale is due, so the system dialog is requested directly; the answer arrives
            // in onRequestPermissionsResult with REQUEST_LOCATION.
            requestPermissions(new String[]{ACCESS_COARSE_LOCATION,
                    ACCESS_FINE_LOCATION}, Constant.REQUEST_CODES.REQUEST_LOCATION);
        } else {
            // A rationale is due, so an explanation dialog comes first.
            AppUtils.showDialog(mContext, "Find nearest branch",
                    "Please allow location permission to find the nearest branch to your location.",
                    "Ok", new OnDialogClickListener() {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int buttonType) {
                            // The positive button asks again. Any other button falls back to the
                            // saved-branch handling.
                            if (buttonType == OnDialogClickListener.BUTTON_POSITIVE) {
                                requestPermissions(new String[]{ACCESS_COARSE_LOCATION,
                                        ACCESS_FINE_LOCATION}, Constant.REQUEST_CODES.REQUEST_LOCATION);
                            } else {
                                selectedUserPrefBranch();
                            }
                        }
                    });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.REQUEST_CODES.REQUEST_LOCATION) {
            // The permissions were requested as coarse then fine, so both of the first two results
            // must be granted.
            if (grantResults.length > 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                initLocationUpdate();
            } else if (!shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION) &&
                    !shouldShowRequestPermissionRationale(ACCESS_FINE_LOCATION)) {
                // A denial with no rationale due is treated as the system no longer showing its
                // dialog, so the user is offered the app's settings screen instead.
                AppUtils.showDialog(mContext, "Find nearest branch",
                        "Please allow location permission from settings to find the nearest branch to your location.",
                        "Settings", new OnDialogClickListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int buttonType) {
                                if (buttonType == OnDialogClickListener.BUTTON_POSITIVE) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                                    intent.setData(uri);
                                    // Started with REQUEST_LOCATION so onActivityResult checks the
                                    // permissions again when the user comes back.
                                    startActivityForResult(intent, Constant.REQUEST_CODES.REQUEST_LOCATION);
                                } else {
                                    selectedUserPrefBranch();
                                }
                            }
                        });
            } else {
                // A plain denial, where a rationale is still due, goes straight to the fallback.
                selectedUserPrefBranch();
            }
        }
    }

    private void selectedUserPrefBranch() {
        // In the automatic startup search the saved branch is chosen; userSelectedBranchPos is
        // valid here because mCurrentLocationAuto is only set to true after a match was found. In
        // a manual startup search the location settings row is shown instead, and outside startup
        // nothing happens.
        if (isOpenedFromStartUp && mCurrentLocationAuto) {
            CartPreference.getInstance(mContext).clearCart();
            UserPreference.getInstance(mContext).setBranchData(mBranchDataArrayList.get(userSelectedBranchPos));
            pushFragments(DashboardFragment.newInstance(), false, DashboardFragment.class.getSimpleName());
        } else if (isOpenedFromStartUp) {
            llLocationSettings.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code REQUEST_LOCATION is also used when returning from the app settings
        // screen. The permissions are checked again because no result code says what the user
        // changed.
        if (requestCode == Constant.REQUEST_CODES.REQUEST_LOCATION) {
            if (ContextCompat.checkSelfPermission(mContext, ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(mContext, ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                initLocationUpdate();
            } else {
                selectedUserPrefBranch();
            }
        } else if (requestCode == Constant.REQUEST_CODES.REQUEST_LOCATION_TASK) {
            if (resultCode == Activity.RESULT_OK) {
                // The settings now satisfy the request, so updates start without checking the
                // settings again.
                startLocationUpdate();
            } else {
                // The user declined the settings change, so the progress dialog opened by
                // initLocationUpdate is closed before the fallback.
                hideDialog();
                selectedUserPrefBranch();
            }
        } else if (requestCode == Constant.REQUEST_CODES.PLACE_PICKER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = PlacePicker.getPlace(mContext, data);
                String address = "";
                String placeName = place.getName().toString();
                // A picked point without a real name comes back as coordinates; leave those out of the address
                if (placeName.split(" ").length == 2) {
                    String n = placeName.split(" ")[0];
                    String e = placeName.split(" ")[1];
                    if (!n.contains("\"N") || !e.contains("\"E")) {
                        address = address.concat(placeName);
                    }
                } else {
                    address = address.concat(placeName);
                }
                // The separator is added only when a name was kept, so a dropped name leaves just
                // the street address.
                if (!TextUtils.isEmpty(address)) {
                    address = address.concat(", ");
                }
                address = address.concat(place.getAddress().toString());
                if (!TextUtils.isEmpty(address)) {
                    tvSelectedLocation.setText(address);
                    tvSelectedLocation.setVisibility(View.VISIBLE);
                }
                // The picked point replaces any device fix, so getNearestBranch measures distances
                // from it.
                mCurrentLocation = new Location("selected");
                mCurrentLocation.setLatitude(place.getLatLng().latitude);
                mCurrentLocation.setLongitude(place.getLatLng().longitude);
                getNearestBranch();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void startLocationUpdate() {
        // Updates are requested unless both permissions are denied; in that case the progress
        // dialog is closed and the flow stops without a fallback.
        if (ActivityCompat.checkSelfPermission(mContext,
                ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(mContext,
                        ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            hideDialog();
        } else {
            mFusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback, null);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // mLocationCallback is still null if initLocationUpdate never ran; any exception from the
        // removal is printed and swallowed so detaching continues.
        if (mFusedLocationProviderClient != null) {
            try {
                mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        // Asks for a high-accuracy fix every 10000 ms, although the callback removes the updates
        // after the first result.
        mLocationRequest.setInterval(10000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * The flow is: check the device location settings, then request updates on success, or ask the
     * user to change the settings through request code REQUEST_LOCATION_TASK.
     */
    private void initLocationUpdate() {
        // The dialog stays up through the settings check and the fix; getNearestBranch or a
        // failure path closes it.
        showDialog();
        createLocationRequest();
        createLocationCallback();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        SettingsClient client = LocationServices.getSettingsClient(mContext);
        Task<LocationSettingsResponse> task =
                client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                startLocationUpdate();
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // A resolvable failure shows the system prompt to change settings, and the early
                // return keeps the dialog open while the prompt is up.
                if (e instanceof ResolvableApiException) {
                    try {
                        ResolvableApiException resolvableApiException = (ResolvableApiException) e;
                        resolvableApiException.startResolutionForResult(getActivity(), Constant.REQUEST_CODES.REQUEST_LOCATION_TASK);
                        return;
                    } catch (IntentSender.SendIntentException sendIntentException) {
                        sendIntentException.printStackTrace();
                    }
                }
                // No resolution can be shown: the same fallback as a declined settings change.
                hideDialog();
                selectedUserPrefBranch();
            }
        });
    }

    private void createLocationCallback() {
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                if (locationResult == null) {
                    return;
                }
                // Only the first non-null location in the batch is used.
                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        Log.d("location", location.getLatitude() + ", " + location.getLongitude());
                        mCurrentLocation = location;
                        break;
                    }
                }
                // Removing updates after one result means one fix drives exactly one
                // nearest-branch search; otherwise each 10-second update would rerun the search
                // and push the dashboard again.
                mFusedLocationProviderClient.removeLocationUpdates(mLocationCallback);
                getNearestBranch();
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);
            }
        };
    }

    private void getNearestBranch() {
        hideDialog();
        // Starting at Float.MAX_VALUE lets the first branch in range become the nearest.
        float minDist = Float.MAX_VALUE;
        BranchResponse.BranchData nearestBranch = null;
        // With no location or no branches, the only effect is the closed dialog: no branch is
        // chosen and no fallback runs.
        if (mCurrentLocation != null && mBranchDataArrayList != null &&
                mBranchDataArrayList.size() > 0) {
            for (BranchResponse.BranchData branchData : mBranchDataArrayList) {
                Location location = null;
                // The branch position is read as "latitude,longitude". A missing value, a value
                // without a comma or a number that does not parse leaves location null, and the
                // branch is skipped.
                String latLong = branchData.getLatlong();
                if (!TextUtils.isEmpty(latLong)) {
                    try {
                        String lat = latLong.split(",")[0];
                        String lon = latLong.split(",")[1];
                        location = new Location("branch");
                        location.setLatitude(Double.parseDouble(lat));
                        location.setLongitude(Double.parseDouble(lon));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (location != null) {
                    // A branch must be both closer than the best so far and within its own
                    // delivery range. For example, with deliveryUpto "5" the limit is 5000 m: a
                    // branch 3200 m away is chosen, and a later one 4000 m away is skipped because
                    // it is not closer.
                    if (mCurrentLocation.distanceTo(location) < minDist) {
                        // Delivery range is given in kilometres
                        double deliveryUptoMeters = Double.parseDouble(branchData.getDeliveryUpto()) * 1000;
                        if (deliveryUptoMeters >= mCurrentLocation.distanceTo(location)) {
                            minDist = mCurrentLocation.distanceTo(location);
                            nearestBranch = branchData;
                        }
                    }
                }
            }
            if (nearestBranch != null) {
                CartPreference.getInstance(mContext).clearCart();
                UserPreference.getInstance(mContext).setBranchData(nearestBranch);
                pushFragments(DashboardFragment.newInstance(), false,
                        DashboardFragment.class.getSimpleName());
            } else {
                showToast("No nearest branch found");
                if (!mCurrentLocationAuto) {
                    llLocationSettings.setVisibility(View.VISIBLE);
                }
                selectedUserPrefBranch();
            }
        }
    }

    private void showNoData() {
        viewNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(R.string.no_branch_found);
    }

    private void hideNoData() {
        viewNoData.setVisibility(View.GONE);
    }

    public void setOpenedFromStartUp(boolean openedFromStartUp) {
        isOpenedFromStartUp = openedFromStartUp;
    }

    private void showNoNetworkPage() {
        viewNoInternet.setVisibility(View.VISIBLE);
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Detaching and reattaching rebuilds the view, so onViewCreated runs again and
                // repeats the branch fetch.
                getFragmentManager().beginTransaction().detach(BranchSelectionFragment.this)
                        .attach(BranchSelectionFragment.this).commit();
            }
        });
    }

    private void hideNoNetworkPage() {
        viewNoInternet.setVisibility(View.GONE);
    }
}
