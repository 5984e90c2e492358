/*
 * Password change body holding the user id, the current password and the new password, set by
 * setters and written by Gson under snake-case keys; fields left unset are dropped from the JSON.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for the change-password call.
 */
public class ChangePasswordRequest {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("current_password")
    @Expose
    private String currentPassword;
    @SerializedName("new_password")
    @Expose
    private String newPassword;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
