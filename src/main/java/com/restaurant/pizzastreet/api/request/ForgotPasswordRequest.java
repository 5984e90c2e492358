/*
 * One-field body whose email is written under the key email; if it is never set, the JSON is an
 * empty object.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for the forgot-password call.
 */
public class ForgotPasswordRequest {

    @SerializedName("email")
    @Expose
    private String email;

    public void setEmail(String email) {
        this.email = email;
    }
}
