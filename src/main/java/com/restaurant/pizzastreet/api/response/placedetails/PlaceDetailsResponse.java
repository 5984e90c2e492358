/*
 * Top level of the Place Details JSON reply: the attribution list, the place result and a status
 * string.
 */
package com.restaurant.pizzastreet.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlaceDetailsResponse {

    @SerializedName("html_attributions")
    @Expose
    private List<Object> mHtmlAttributions = null;
    /**
     * Starts null and stays null when the reply has no result. PlaceDetailsAsyncTask checks it
     * before reading anything else.
     */
    @SerializedName("result")
    @Expose
    private Result mResult = null;
    @SerializedName("status")
    @Expose
    private String mStatus;

    public Result getmResult() {
        return mResult;
    }

    public void setmResult(Result mResult) {
        this.mResult = mResult;
    }

    public String getmStatus() {
        return mStatus;
    }

    public void setmStatus(String mStatus) {
        this.mStatus = mStatus;
    }

}
