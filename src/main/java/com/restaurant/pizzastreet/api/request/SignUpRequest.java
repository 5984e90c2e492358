/*
 * Sign-up form posted as the body of LoginSignUpService.doSignUp. The fields are public, and each
 * has a with-method that sets it and returns the same instance, so a request can be built in one
 * chained expression. Any field left unset stays null.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequest {

    @SerializedName("email")
    @Expose
    public String email;
    /**
     * From here on, JSON keys differ from field names: restaurantId goes out as rest_id,
     * signupFrom as signup_from and phoneNumber as phone_number.
     */
    @SerializedName("rest_id")
    @Expose
    public String restaurantId;
    @SerializedName("branch_id")
    @Expose
    public String branchId;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("signup_from")
    @Expose
    public String signupFrom;
    @SerializedName("phone_number")
    @Expose
    public String phoneNumber;

    /**
     * Returning this allows chains such as new SignUpRequest().withEmail(e).withPassword(p). If
     * the same method is called twice, the last value wins.
     */
    public SignUpRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public SignUpRequest withRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
        return this;
    }

    public SignUpRequest withBranchId(String branchId) {
        this.branchId = branchId;
        return this;
    }

    public SignUpRequest withPassword(String password) {
        this.password = password;
        return this;
    }

    public SignUpRequest withName(String name) {
        this.name = name;
        return this;
    }

    public SignUpRequest withSignupFrom(String signupFrom) {
        this.signupFrom = signupFrom;
        return this;
    }

    public SignUpRequest withPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }
}
