package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for the profile update; only the name can change.
 */
public class UpdateProfileRequest {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Only the name changes. Email and mobile number are not part of this body.
     */
    public void setName(String name) {
        this.name = name;
    }
}
