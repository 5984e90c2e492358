/*
 * Geometry block of a Place Details result: an optional bounds box, the point location, a location
 * type and a viewport box. PlaceDetailsAsyncTask reads only the location, taking its latitude and
 * longitude for the address it builds.
 */
package com.restaurant.pizzastreet.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {

    @SerializedName("bounds")
    @Expose
    private Bounds mBounds;
    @SerializedName("location")
    @Expose
    private Location mLocation;
    /**
     * Kept as the raw string from the reply and not mapped to any fixed set of values.
     */
    @SerializedName("location_type")
    @Expose
    private String mLocationType;
    @SerializedName("viewport")
    @Expose
    private Viewport mViewport;

    public Bounds getmBounds() {
        return mBounds;
    }

    public void setmBounds(Bounds mBounds) {
        this.mBounds = mBounds;
    }

    public Location getmLocation() {
        return mLocation;
    }

    public void setmLocation(Location mLocation) {
        this.mLocation = mLocation;
    }

    public String getmLocationType() {
        return mLocationType;
    }

    public void setmLocationType(String mLocationType) {
        this.mLocationType = mLocationType;
    }

    public Viewport getmViewport() {
        return mViewport;
    }

    public void setmViewport(Viewport mViewport) {
        this.mViewport = mViewport;
    }

}
