/*
 * Lets a guest user pick a delivery address and returns it to the calling screen. Tapping either
 * the location label or the choose-address label opens the Places picker, focused on the last pick
 * when there is one. The pick fills the location text and stores its coordinates, and the map
 * marker is drawn from those coordinates whenever the map is ready. The add button checks
 * location, street and landmark, then packs them with the coordinates into an Address. That
 * Address is returned as RESULT_OK on the starting intent, and the activity finishes.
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
import android.view.MenuItem;
import android.view.View;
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
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.base.BaseAppCompatActivity;
import com.restaurant.pizzastreet.constant.Constant;
import com.restaurant.pizzastreet.utils.AppUtils;
import com.restaurant.pizzastreet.utils.ToolbarUtils;

public class GuestUserAddressActivity extends BaseAppCompatActivity implements OnMapReadyCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_landmark)
    AppCompatEditText etLandmark;
    @BindView(R.id.btn_add_address)
    AppCompatButton btnAddAddress;
    @BindView(R.id.tv_location)
    AppCompatTextView tvLocation;
    @BindView(R.id.et_street_address)
    AppCompatEditText etStreetAddress;

    SupportMapFragment supportMapFragment;
    /**
     * Null until onMapReady runs; setMap uses it whenever a point has been picked.
     */
    private GoogleMap mGoogleMap;
    /**
     * Null until the first picker result; it sets the picker's bounds and the map marker's
     * position.
     */
    private LatLng mSelectedLatLng;
    @BindView(R.id.tv_choose_address)
    AppCompatTextView tvChooseAddress;

    /**
     * Request code matched in onActivityResult to recognise picker results.
     */
    int PLACE_PICKER_REQUEST = 1;
    private Place mSelectedPlace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        tvChooseAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                // Bounds of zero size at the last picked point make the picker open there; before
                // any pick, no bounds are set.
                if (mSelectedLatLng != null)
                    builder.setLatLngBounds(new LatLngBounds(mSelectedLatLng, mSelectedLatLng));
                // If Play services are missing or need repair, the exception is printed and no
                // picker opens.
                try {
                    startActivityForResult(builder.build(GuestUserAddressActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });

        // Launches the same picker request as the choose-address label, so a tap on either label
        // ends in the same onActivityResult branch.
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                if (mSelectedLatLng != null)
                    builder.setLatLngBounds(new LatLngBounds(mSelectedLatLng, mSelectedLatLng));
                try {
                    startActivityForResult(builder.build(GuestUserAddressActivity.this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
            }
        });

        btnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a check fails, validateFields has already shown its message, so nothing
                // more is done here.
                if (validateFields()) {
                    AppUtils.hideSoftKeyboard(GuestUserAddressActivity.this);
                    FetchAddressResponse.Address address = new FetchAddressResponse.Address();
                    address.setId("0");
                    address.setLocation(getLocation().trim());
                    address.setAddressName("Guest Address");
                    address.setAddress(getStreet().trim());
                    address.setLandmark(getLandmark().trim());
                    // The coordinates are joined as latitude, comma, longitude; for example, 12.97
                    // and 77.59 become "12.97,77.59".
                    address.setLatlong(mSelectedLatLng.latitude + "," + mSelectedLatLng.longitude);
                    // The result is sent back on the starting intent, so any extras the caller
                    // passed come back together with the address.
                    Intent intent = getIntent();
                    intent.putExtra(Constant.Extra.ADDRESS, address);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private boolean validateFields() {
        // Checks location, then street, then landmark, and reports only the first failure. A
        // location label reading "location" in any letter case counts as not chosen.
        if (getLocation().equalsIgnoreCase("location")) {
            Toast.makeText(this, "Enter Valid Location", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(getStreet())) {
                etStreetAddress.setError("Please specify valid address");
                etStreetAddress.requestFocus();
            } else {
                if (TextUtils.isEmpty(getLandmark())) {
                    etLandmark.setError("Please specify landmark");
                    etLandmark.requestFocus();
                } else {
                    return true;
                }

            }
        }
        return false;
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

    private void initToolbar() {
        ToolbarUtils.setInnerToolbar(this, toolbar, getString(R.string.delivery_address));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map is requested on every resume, so onMapReady and setMap run again after each
        // return from the picker.
        supportMapFragment.getMapAsync(GuestUserAddressActivity.this);
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            mSelectedPlace = PlacePicker.getPlace(this, data);
            String address = "";
            String placeName = mSelectedPlace.getName().toString();
            // Skip place names that are only raw coordinates
            if (placeName.split(" ").length == 2) {
                String n = placeName.split(" ")[0];
                String e = placeName.split(" ")[1];
                if (!n.contains("\"N") || !e.contains("\"E")) {
                    address = address.concat(placeName);
                }
            } else {
                address = address.concat(placeName);
            }
            // The separator is added only when a name was kept, which gives "name, address" or the
            // address alone.
            if (!TextUtils.isEmpty(address)) {
                address = address.concat(", ");
            }
            address = address.concat(mSelectedPlace.getAddress().toString());
            tvLocation.setText(address);
            // setMap runs before mSelectedLatLng is updated below, so here it redraws any earlier
            // pick. The new marker is drawn when onResume, which follows this callback, requests
            // the map again.
            setMap();
            // The choose-address prompt is blanked once a place has been picked.
            tvChooseAddress.setBackgroundResource(android.R.color.transparent);
            tvChooseAddress.setText("");
            mSelectedLatLng = mSelectedPlace.getLatLng();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideSoftKeyboard(this);
            onBackPressed();
        }
        // Returns true for every item, so menu selections never reach the superclass.
        return true;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_guest_user_address;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        setMap();

    }

    /**
     * Does nothing until a place has been picked.
     */
    private void setMap() {
        if (mSelectedLatLng != null) {
            // The map is cleared first so that only the latest marker shows, then the camera moves
            // to it at zoom level 15.
            mGoogleMap.clear();
            mGoogleMap.addMarker(new MarkerOptions().position(mSelectedLatLng));
            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(mSelectedLatLng)
                    .zoom(15f).build()));
        }
    }
}
