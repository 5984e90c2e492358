/*
 * JSON body for the address call. Callers fill it through setters, and Gson writes each field
 * under its snake-case key. Fields left unset stay null and are dropped from the JSON by the
 * default Gson that ApiHelper installs, so a delete body carries just its mode, id and user_id.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for add_address; mode is "add", "edit" or "delete" (delete needs only id and user_id).
 */
public class AddEditAddressRequest {

    @SerializedName("mode")
    @Expose
    private String mode;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("address_name")
    @Expose
    private String addressName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("latlong")
    @Expose
    private String latlong;

    /**
     * Setters only; nothing on the client reads these values back, because Gson reads the fields
     * directly.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }
}
