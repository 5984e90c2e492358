// Stand-in for the Play services place picker: an Intent asking the device to pick a place, and the pick read back.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class PlacePicker {
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";
    /** Result extras: id, name and address are Strings, lat and lng are doubles. */
    public static final String EXTRA_PLACE_ID = "place_id";
    public static final String EXTRA_PLACE_NAME = "place_name";
    public static final String EXTRA_PLACE_ADDRESS = "place_address";
    public static final String EXTRA_PLACE_LAT = "place_lat";
    public static final String EXTRA_PLACE_LNG = "place_lng";

    private PlacePicker() {
    }

    public static Place getPlace(Context context, Intent data) {
        return new Place(data.getStringExtra(EXTRA_PLACE_ID),
                data.getCharSequenceExtra(EXTRA_PLACE_NAME),
                data.getCharSequenceExtra(EXTRA_PLACE_ADDRESS),
                new LatLng(data.getDoubleExtra(EXTRA_PLACE_LAT, 0), data.getDoubleExtra(EXTRA_PLACE_LNG, 0)));
    }

    public static class IntentBuilder {
        public IntentBuilder setLatLngBounds(LatLngBounds bounds) {
            return this;
        }

        /**
         * Never throws here, unlike Play services, which first checks that it is available.
         */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
