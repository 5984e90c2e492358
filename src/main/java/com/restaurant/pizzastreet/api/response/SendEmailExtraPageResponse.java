package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply with only a status and a message to show.
 */
public class SendEmailExtraPageResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * status is a Boolean that stays null when the reply omits it; compare with Boolean.TRUE
     * rather than unboxing.
     */
    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
