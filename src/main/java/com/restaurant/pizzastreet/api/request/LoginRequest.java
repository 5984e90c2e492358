/*
 * Login body with public fields and fluent setters, serialized by Gson as branch_id, email and
 * password.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login body built by chaining the with methods.
 */
public class LoginRequest {

    @SerializedName("branch_id")
    @Expose
    public String branchId;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("password")
    @Expose
    public String password;

    /**
     * Returns this so calls chain, e.g. new LoginRequest().withEmail(e).withPassword(p).
     */
    public LoginRequest withBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    public LoginRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public LoginRequest withPassword(String password) {
        this.password = password;
        return this;
    }
}
