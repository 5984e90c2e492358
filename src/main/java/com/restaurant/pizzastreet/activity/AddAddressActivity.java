/*
 * Lets the user create a saved address or edit one, depending on whether the launching intent
 * carries an address. The place picker sets mSelectedLatLng and the location text. A later
 * place-details lookup fills the street through submitAddress. mSelectedLatLng is shared by the
 * picker's start bounds, the map marker and the request's latlong field, and mGoogleMap is set
 * only in onMapReady, so setMap checks both before drawing. Saving checks the form, sends an add
 * or edit request, and finishes with RESULT_OK only when the server returns a true status.
 */
package com.restaurant.pizzastreet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.api.ApiHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallHelper;
import com.restaurant.pizzastreet.api.RxJava2ApiCallback;
import com.restaurant.pizzastreet.api.request.AddEditAddressRequest;
import com.restaurant.pizzastreet.api.response.AddEditAddressResponse;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.api.response.PlaceDetails;
import com.restaurant.pizzastreet.api.service.AddressListener;
import com.restaurant.pizzastreet.api.service.PlaceDetailsAsyncTask;
import com.restaurant.pizzastreet.api.service.RestaurantService;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.events.AddressUpdatedEvent;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.NetworkUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a saved address, or edits the one passed in Constant.Extra.ADDRESS. The location comes from
 * the place picker and the place details fill in the street.
 */
public class AddAddressActivity extends BaseAppCompatActivity implements OnMapReadyCallback, AddressListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_address_name)
    AppCompatEditText etAddressName;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;
    @BindView(R.id.et_landmark)
    AppCompatEditText etLandmark;
    @BindView(R.id.et_street_address)
    AppCompatEditText etStreetAddress;
    @BindView(R.id.btn_add_address)
    AppCompatButton btnAddAddress;
    @BindView(R.id.rgAddressName)
    RadioGroup rgAddressName;
    @BindView(R.id.tv_choose_address)
    AppCompatTextView tvChooseAddress;
    @BindView(R.id.rbHome)
    RadioButton rbHome;
    @BindView(R.id.rbWork)
    RadioButton rbWork;
    @BindView(R.id.rbOther)
    RadioButton rbOther;

    /**
     * Looked up once in onCreate. Its map is requested again on every onResume.
     */
    SupportMapFragment supportMapFragment;
    private GoogleMap mGoogleMap;
    /**
     * Null until a place is picked or the edited address has a latlong with a comma.
     * validateFields rejects the form while it is null.
     */
    private LatLng mSelectedLatLng;
    /**
     * The last picker result. Its id drives the place-details lookup that fills the street.
     */
    private Place mSelectedPlace;
    /**
     * The address being edited; null when adding.
     */
    private FetchAddressResponse.Address mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent. That choice sets the title, the request mode, whether an
        // id is sent and whether AddressUpdatedEvent is posted.
        mAddress = getIntent().getParcelableExtra(Constant.Extra.ADDRESS);
        ToolbarUtils.setInnerToolbar(this, toolbar,
            getString(mAddress == null ? R.string.add_address_title : R.string.edit_address_title));
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // The prompt and the location text both reopen the picker, so a chosen location can be
        // changed.
        tvChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlacePicker();
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlacePicker();
            }
        });
        // Another name is typed in only for "Other".
        rgAddressName.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                etAddressName.setVisibility(checkedId == R.id.rbOther ? View.VISIBLE : View.GONE);
            }
        });

        // Runs after the radio listener is attached, so checking rbOther here also makes
        // etAddressName visible.
        if (mAddress != null) {
            setAddressDetails();
        }

        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    AppUtils.hideSoftKeyboard(AddAddressActivity.this);
                    manageAddress();
                }
            }
        });
    }

    private void openPlacePicker() {
        PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
        // With a known point, a zero-size bounds at that point starts the picker over the current
        // location.
        if (mSelectedLatLng != null)
            builder.setLatLngBounds(new LatLngBounds(mSelectedLatLng, mSelectedLatLng));
        // If Play services is missing or needs repair, the exception is only printed and no picker
        // opens.
        try {
            startActivityForResult(builder.build(AddAddressActivity.this), Constant.REQUEST_CODES.PLACE_PICKER_REQUEST);
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefills the form with the address being edited.
     */
    private void setAddressDetails() {
        String addressName = mAddress.getAddressName();
        // The stored name is matched, ignoring case, against the Home and Work radio labels. Any
        // other value, null included, selects Other and goes into the free-text field.
        if (rbHome.getText().toString().equalsIgnoreCase(addressName)) {
            rbHome.setChecked(true);
        } else if (rbWork.getText().toString().equalsIgnoreCase(addressName)) {
            rbWork.setChecked(true);
        } else {
            rbOther.setChecked(true);
            etAddressName.setText(addressName);
        }
        etStreetAddress.setText(mAddress.getAddress());
        etLandmark.setText(mAddress.getLandmark());
        if (!TextUtils.isEmpty(mAddress.getLocation())) {
            tvLocation.setText(mAddress.getLocation());
        }
        // Expects "lat,lng". For example, "12.5, 77.25" splits into 12.5 and 77.25 after trimming.
        // Without a comma, mSelectedLatLng stays null and a location must be picked before saving.
        if (!TextUtils.isEmpty(mAddress.getLatlong()) && mAddress.getLatlong().contains(",")) {
            String[] latLong = mAddress.getLatlong().split(",");
            mSelectedLatLng = new LatLng(Double.parseDouble(latLong[0].trim()), Double.parseDouble(latLong[1].trim()));
            // Once a location is known, the choose-address prompt is emptied and loses its
            // background. The same is done after a picker result.
            tvChooseAddress.setBackgroundResource(android.R.color.transparent);
            tvChooseAddress.setText("");
        }
    }

    private boolean validateFields() {
        // Checks run in order and stop at the first failure, so only one error shows at a time. A
        // location text equal to "location", in any case, counts as not chosen.
        if (mSelectedLatLng == null || getLocation().equalsIgnoreCase("location")) {
            Toast.makeText(this, "Enter Valid Location", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getStreet().trim())) {
            etStreetAddress.setError("Please specify valid address");
            etStreetAddress.requestFocus();
        } else if (TextUtils.isEmpty(getLandmark().trim())) {
            etLandmark.setError("Please specify landmark");
            etLandmark.requestFocus();
        } else if (TextUtils.isEmpty(getAddressName())) {
            etAddressName.setError("Please specify address name");
            etAddressName.requestFocus();
        } else {
            return true;
        }
        return false;
    }

    private void manageAddress() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.showNetworkAlert(this);
        } else {
            AddEditAddressRequest addEditAddressRequest = new AddEditAddressRequest();
            // The id is sent only in "edit" mode, to name the address being changed.
            addEditAddressRequest.setMode(mAddress == null ? "add" : "edit");
            if (mAddress != null) {
                addEditAddressRequest.setId(mAddress.getId());
            }
            // Assumes a stored user, since getUserData() is used without a check.
            addEditAddressRequest.setUserId(UserPreference.getInstance(this).getUserData().getId());
            addEditAddressRequest.setAddressName(getAddressName());
            addEditAddressRequest.setAddress(getStreet().trim());
            addEditAddressRequest.setLandmark(getLandmark().trim());
            addEditAddressRequest.setLocation(getLocation().trim());
            // Same "lat,lng" form that setAddressDetails parses, for example "12.5,77.25".
            addEditAddressRequest.setLatlong(mSelectedLatLng.latitude + "," + mSelectedLatLng.longitude);
            Observable<AddEditAddressResponse> observable = ApiHelper.getInstance(this)
                .provideService(RestaurantService.class).manageAddress(addEditAddressRequest);
            showDialog();
            disposable = RxJava2ApiCallHelper.call(observable, new RxJava2ApiCallback<AddEditAddressResponse>() {
                @Override
                public void onSuccess(AddEditAddressResponse addEditAddressResponse) {
                    hideDialog();
                    showToast(addEditAddressResponse.getMessage());
                    // On a false status the server's message is shown and the form stays open for
                    // correction.
                    if (addEditAddressResponse.getStatus()) {
                        // Screens holding the edited address as their selection drop it.
                        if (mAddress != null) {
                            EventBus.getDefault().post(new AddressUpdatedEvent(mAddress.getId()));
                        }
                        // Lets the launching screen know a save happened, for example so it can
                        // reload its list.
                        setResult(RESULT_OK);
                        finish();
                    }
                }

                @Override
                public void onFailed(Throwable throwable) {
                    // On failure only the progress dialog closes and the error is logged. The form
                    // keeps its contents.
                    hideDialog();
                    Log.d("AddAddressActivity", "onFailed: " + throwable.getMessage());
                }
            });
        }
    }

    /**
     * Home and Work store the radio label text itself. setAddressDetails maps a saved name back to
     * a radio by that same text.
     */
    private String getAddressName() {
        if (rbHome.isChecked()) {
            return rbHome.getText().toString();
        } else if (rbWork.isChecked()) {
            return rbWork.getText().toString();
        }
        return etAddressName.getText().toString().trim();
    }

    private String getLocation() {
        return tvLocation.getText().toString();
    }

    private String getLandmark() {
        return etLandmark.getText().toString();
    }

    private String getStreet() {
        return etStreetAddress.getText().toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on each resume. onMapReady then redraws the marker for whatever
        // mSelectedLatLng is current.
        supportMapFragment.getMapAsync(AddAddressActivity.this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constant.REQUEST_CODES.PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            // Builds "name, address" for display. For example, name "Pizza Point" and address "5
            // Main St" give "Pizza Point, 5 Main St". When the name is dropped, only the address
            // shows.
            mSelectedPlace = PlacePicker.getPlace(this, data);
            String address = "";
            String placeName = mSelectedPlace.getName().toString();
            // Skip place names that are only raw coordinates
            if (placeName.split(" ").length == 2) {
                String n = placeName.split(" ")[0];
                String e = placeName.split(" ")[1];
                // The name is dropped only when both tokens carry the marks. A two-word name such
                // as "Pizza Point" has neither mark, so it is kept.
                if (!n.contains("\"N") || !e.contains("\"E")) {
                    address = address.concat(placeName);
                }
            } else {
                address = address.concat(placeName);
            }
            // The separator is added only when a name was kept, so no address starts with ", ".
            if (!TextUtils.isEmpty(address)) {
                address = address.concat(", ");
            }
            address = address.concat(mSelectedPlace.getAddress().toString());
            tvLocation.setText(address);
            mSelectedLatLng = mSelectedPlace.getLatLng();
            // If the map is not ready yet, setMap does nothing, and onMapReady draws the marker
            // later.
            setMap();
            tvChooseAddress.setBackgroundResource(android.R.color.transparent);
            tvChooseAddress.setText("");
            // The place details give the street; submitAddress fills it in.
            new PlaceDetailsAsyncTask(this, mSelectedPlace.getId(), this).execute();
        }
    }

    @Override
    public void submitAddress(PlaceDetails place) {
        // An empty street from the details lookup leaves whatever the user already typed.
        String street = place.getmStreet();
        if (!TextUtils.isEmpty(street)) {
            etStreetAddress.setText(street);
            etStreetAddress.setError(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Returns true for every item, including ones not handled here.
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_address;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        setMap();
    }

    private void setMap() {
        // Clearing first keeps a single marker. The camera then animates to the point at zoom 15.
        if (mSelectedLatLng != null && mGoogleMap != null) {
            mGoogleMap.clear();
            mGoogleMap.addMarker(new MarkerOptions().position(mSelectedLatLng));
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(mSelectedLatLng)
                    .zoom(15f).build()));
        }
    }
}
