/*
 * Review body for a branch, filled by setters and serialized by Gson under snake-case keys.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body for adding a review; rating is the rating bar value as text, e.g. "3.5".
 */
public class AddReviewRequest {

    @SerializedName("branch_id")
    @Expose
    private String branchId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("rating")
    @Expose
    private String rating;
    @SerializedName("review")
    @Expose
    private String review;

    /**
     * No getters: only Gson reads these fields, by reflection, when the body is written.
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReview(String review) {
        this.review = review;
    }
}
