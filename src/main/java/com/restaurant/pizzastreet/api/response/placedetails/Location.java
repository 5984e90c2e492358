/*
 * Gson fills a point from the "lat" and "lng" keys into boxed Doubles, which stay null when a key
 * is missing.
 */
package com.restaurant.pizzastreet.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A point; lat and lng in degrees.
 */
public class Location {

    @SerializedName("lat")
    @Expose
    private Double mLat;
    @SerializedName("lng")
    @Expose
    private Double mLng;

    public Double getmLat() {
        return mLat;
    }

    public Double getmLng() {
        return mLng;
    }
}
