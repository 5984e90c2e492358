package com.restaurant.pizzastreet.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Rectangle given by its northeast and southwest corners.
 */
public class Bounds {

    @SerializedName("northeast")
    @Expose
    private NortheastSub mNortheast;
    @SerializedName("southwest")
    @Expose
    private SouthwestSub mSouthwest;

    public NortheastSub getmNortheast() {
        return mNortheast;
    }

    public void setmNortheast(NortheastSub mNortheast) {
        this.mNortheast = mNortheast;
    }

    public SouthwestSub getmSouthwest() {
        return mSouthwest;
    }

    public void setmSouthwest(SouthwestSub mSouthwest) {
        this.mSouthwest = mSouthwest;
    }
}
