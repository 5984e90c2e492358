/*
 * Shows the stored branch's address, delivery hours, phone numbers, website and map location.
 * onViewCreated reads the branch from user preferences, fills the views, and wires the phone icon
 * to a number-picker dialog that opens the dialer, and the website icon to a browser intent.
 * onResume asks the child map fragment for its map. onMapReady then places a marker and zooms to
 * the branch's "lat,lon" string.
 */
package com.restaurant.pizzastreet.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.restaurant.pizzastreet.R;
import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.api.response.BranchResponse;
import com.restaurant.pizzastreet.base.BaseFragment;
import com.restaurant.pizzastreet.utils.ToolbarUtils;
import com.restaurant.pizzastreet.utils.UserPreference;

import java.util.ArrayList;

public class ContactUsFragment extends BaseFragment implements OnMapReadyCallback {

    @BindView(R.id.tv_address)
    AppCompatTextView tvAddress;
    @BindView(R.id.tv_working_hours)
    AppCompatTextView tvWorkingHours;
    @BindView(R.id.ll_contacts)
    LinearLayout llContacts;
    @BindView(R.id.iv_contact)
    AppCompatImageView ivContact;
    @BindView(R.id.iv_website)
    AppCompatImageView ivWebsite;
    /**
     * Looked up in onViewCreated through the child fragment manager. onResume runs after that, so
     * the value is set by then.
     */
    SupportMapFragment supportMapFragment;
    /**
     * Read once per view creation. The click listeners and onMapReady use this same object.
     */
    private BranchResponse.BranchData data;

    public static ContactUsFragment newInstance() {
        return new ContactUsFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contact_us;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onMapReady is called back once the map is available, using the data loaded in
        // onViewCreated.
        supportMapFragment.getMapAsync(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        // data is used without a null check, so branch data must already be saved in preferences.
        data = UserPreference.getInstance(mContext).getBranchData();
        supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // Non-empty parts are joined with ", " only between them. An empty address with city X and
        // state Y gives "X, Y", and all three empty gives "".
        String address = "";
        if (!TextUtils.isEmpty(data.getAddress()))
            address = address.concat(data.getAddress());
        if (!TextUtils.isEmpty(data.getCity())) {
            if (!TextUtils.isEmpty(address))
                address = address.concat(", ");
            address = address.concat(data.getCity());
        }
        if (!TextUtils.isEmpty(data.getState())) {
            if (!TextUtils.isEmpty(address))
                address = address.concat(", ");
            address = address.concat(data.getState());
        }
        tvAddress.setText(address);
        // Hours are shown only when both times are set. Otherwise the text keeps whatever the
        // layout gave it.
        if (!TextUtils.isEmpty(data.getDeleveryStartTime()) && !TextUtils.isEmpty(data.getDeleveryEndTime())) {
            tvWorkingHours.setText(data.getDeleveryStartTime() + " to " + data.getDeleveryEndTime());
        }
        // Final so the dialog code below can read it. Empty numbers are skipped, so it holds 0 to
        // 3 entries.
        final ArrayList<String> contacts = new ArrayList<>();
        if (!TextUtils.isEmpty(data.getMobileNumber1()))
            contacts.add(data.getMobileNumber1());
        if (!TextUtils.isEmpty(data.getMobileNumber2()))
            contacts.add(data.getMobileNumber2());
        if (!TextUtils.isEmpty(data.getMobileNumber3()))
            contacts.add(data.getMobileNumber3());
        for (String contact : contacts) {
            // Each number is inflated as its own row and appended, in the order first, second,
            // third.
            AppCompatTextView tvContact = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.layout_item_contact, null);
            tvContact.setText(contact);
            llContacts.addView(tvContact);
        }
        // With no numbers the icon is hidden, so the picker dialog never opens empty.
        if (contacts.size() > 0)
            ivContact.setVisibility(View.VISIBLE);
        else
            ivContact.setVisibility(View.GONE);
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(mContext);
                builderSingle.setTitle("Select number to call");

                // Filled from the same list as the on-screen rows, so the tapped position maps
                // directly to a number.
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.layout_dialog_item);
                arrayAdapter.addAll(contacts);

                builderSingle.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String phone = arrayAdapter.getItem(which);
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call.
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        callIntent.setData(Uri.parse("tel:" + phone));
                        getActivity().startActivity(callIntent);
                    }
                });
                builderSingle.show();
            }
        });

        // The icon is hidden for an empty URL, so the click handler below only runs with a
        // non-empty string.
        if (!TextUtils.isEmpty(data.getWebUrl())) {
            ivWebsite.setVisibility(View.VISIBLE);
        } else {
            ivWebsite.setVisibility(View.GONE);
        }

        ivWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws when no app handles the URI, for example a URL without a
                // scheme. The catch turns that into a toast.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getWebUrl())));
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("Invalid URL");
                }
            }
        });

    }

    private void initToolbar() {
        if (getActivity() != null && getActivity() instanceof HomeActivity) {
            HomeActivity mainActivity = (HomeActivity) getActivity();
            // Marks Contact Us as the selected item in the navigation drawer.
            mainActivity.setDrawerItem(R.id.nav_contact_us);
            ToolbarUtils.setToolbar(mainActivity, mainActivity.getToolbar(), mainActivity.getDrawerLayout(), getString(R.string.str_contact_us));
        }
        mContext = getContext();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        String latLong = data.getLatlong();
        if (!TextUtils.isEmpty(latLong)) {
            // The string must be "lat,lon" in decimal degrees: "12.5,77.25" gives latitude 12.5
            // and longitude 77.25. Without a comma, the [1] index throws, and non-numeric parts
            // throw NumberFormatException. An empty string leaves the map untouched.
            String lat = latLong.split(",")[0];
            String lon = latLong.split(",")[1];
            LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
            googleMap.addMarker(new MarkerOptions().position(latLng));
            // The camera animates to a fixed zoom of 15 centred on the marker.
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(latLng).zoom(15).build()));
        }
    }
}
