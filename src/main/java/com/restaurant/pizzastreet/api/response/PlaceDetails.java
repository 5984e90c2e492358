/*
 * Holds address parts and coordinates as plain strings, filled through setters rather than by
 * Gson, since no field carries a JSON annotation. Only the street and zip code have getters, so
 * the other values are written here but not read back out of this class.
 */
package com.restaurant.pizzastreet.api.response;

/**
 * Address parts taken from a place details reply by PlaceDetailsAsyncTask.
 */
public class PlaceDetails {

    private String mStreet;
    private String mAddressLine1;
    private String mCityName;
    private String mZipCode;
    private String mStateCode;
    private String mStateName;
    private String mCountryName;
    private String mCountryCode;
    /**
     * Latitude and longitude are kept as strings; Double.parseDouble turns "12.5" into 12.5 when a
     * number is needed.
     */
    private String mLatitude;
    private String mLongitude;

    public String getmStreet() {
        return mStreet;
    }

    public void setmStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    public void setmAddressLine1(String mAddressLine1) {
        this.mAddressLine1 = mAddressLine1;
    }

    public void setmCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    public String getmZipCode() {
        return mZipCode;
    }

    public void setmZipCode(String mZipCode) {
        this.mZipCode = mZipCode;
    }

    public void setmStateCode(String mStateCode) {
        this.mStateCode = mStateCode;
    }

    public void setmStateName(String mStateName) {
        this.mStateName = mStateName;
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }
}
