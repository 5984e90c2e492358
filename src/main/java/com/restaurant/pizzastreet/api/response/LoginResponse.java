/*
 * Gson maps the login reply onto this class: status and message report the outcome, and Data
 * carries the user's id, name, email and mobile number.
 */
package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Login reply; data holds the signed-in user, which is also stored in preferences as JSON.
 */
public class LoginResponse {

    /**
     * Boxed, so it is null when the reply has no "status" key, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("mobile_number")
        @Expose
        private String mobileNumber;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * The only setter in Data, so the name can be changed on a held object while the other
         * fields stay as parsed.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }
    }
}
