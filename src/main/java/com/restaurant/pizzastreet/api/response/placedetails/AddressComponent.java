/*
 * One address part from a Place Details result, such as a street number, a city or a country,
 * given in both long and short forms. PlaceDetailsAsyncTask matches its type strings to decide
 * where each part goes.
 */
package com.restaurant.pizzastreet.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressComponent {

    @SerializedName("long_name")
    @Expose
    private String mLongName;
    @SerializedName("short_name")
    @Expose
    private String mShortName;
    /**
     * Null when the JSON has no types array. A part can carry several types at once, for example
     * "locality" together with "political".
     */
    @SerializedName("types")
    @Expose
    private List<String> mTypes = null;

    public String getmLongName() {
        return mLongName;
    }

    public void setmLongName(String mLongName) {
        this.mLongName = mLongName;
    }

    public String getmShortName() {
        return mShortName;
    }

    public void setmShortName(String mShortName) {
        this.mShortName = mShortName;
    }

    public List<String> getmTypes() {
        return mTypes;
    }

    public void setmTypes(List<String> mTypes) {
        this.mTypes = mTypes;
    }
}
