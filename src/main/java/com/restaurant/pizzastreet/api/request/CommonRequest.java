/*
 * Single-field body for calls that need just the branch; an unset id leaves an empty JSON object.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body carrying only the selected branch id.
 */
public class CommonRequest {

    @SerializedName("branch_id")
    @Expose
    private String branchId;

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }
}
