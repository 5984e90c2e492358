package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with only a status and a message to show.
 */
public class AddReviewResponse {

    /**
     * Parsed but never read. Only the message has a getter.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
