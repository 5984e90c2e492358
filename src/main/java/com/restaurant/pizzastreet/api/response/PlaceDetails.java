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
    private String mLatitude;
    private String mLongitude;

    public String getmStreet() {
        return mStreet;
    }

    public void setmStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    public String getmAddressLine1() {
        return mAddressLine1;
    }

    public void setmAddressLine1(String mAddressLine1) {
        this.mAddressLine1 = mAddressLine1;
    }

    public String getmCityName() {
        return mCityName;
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

    public String getmStateCode() {
        return mStateCode;
    }

    public void setmStateCode(String mStateCode) {
        this.mStateCode = mStateCode;
    }

    public String getmStateName() {
        return mStateName;
    }

    public void setmStateName(String mStateName) {
        this.mStateName = mStateName;
    }

    public String getmCountryName() {
        return mCountryName;
    }

    public void setmCountryName(String mCountryName) {
        this.mCountryName = mCountryName;
    }

    public String getmCountryCode() {
        return mCountryCode;
    }

    public void setmCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }
}
