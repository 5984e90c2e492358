package com.restaurant.pizzastreet.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top level of a place details reply. status is kept as text, and result is null when the lookup
 * returns nothing.
 */
public class PlaceDetailsResponse {

    @SerializedName("html_attributions")
    @Expose
    private List<Object> mHtmlAttributions = null;
    @SerializedName("result")
    @Expose
    private Result mResult = null;
    @SerializedName("status")
    @Expose
    private String mStatus;

    /**
     * Getter and setter are named for a plural but hold the single "result" object.
     */
    public Result getmResults() {
        return mResult;
    }

    public void setmResults(Result mResults) {
        this.mResult = mResults;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

}
