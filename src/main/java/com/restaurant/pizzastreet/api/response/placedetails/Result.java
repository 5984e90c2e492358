/*
 * Gson fills this from the address components list and the geometry object; keys it does not
 * declare are skipped, and each getter returns null when its key is absent.
 */
package com.restaurant.pizzastreet.api.response.placedetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "result" object of a place details reply.
 */
public class Result {

    @SerializedName("address_components")
    @Expose
    private List<AddressComponent> mAddressComponents;
    @SerializedName("geometry")
    @Expose
    private Geometry mGeometry;

    public List<AddressComponent> getmAddressComponents() {
        return mAddressComponents;
    }

    public Geometry getmGeometry() {
        return mGeometry;
    }
}
