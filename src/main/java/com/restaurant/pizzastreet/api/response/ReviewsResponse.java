/*
 * Gson maps the reviews reply onto this class, one Review per entry in "data"; status and message
 * have no getters, and within Review only user_id lacks one.
 */
package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reviews of the branch, listed under "data".
 */
public class ReviewsResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Filled from the "data" key despite its Java name.
     */
    @SerializedName("data")
    @Expose
    private List<Review> reviewList;

    public List<Review> getReviewList() {
        return reviewList;
    }

    /**
     * id is a digits string; rating like "4.0"; created_at is "yyyy-MM-dd HH:mm:ss".
     */
    public static class Review {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Text, so Float.parseFloat("4.0") gives 4.0f when a number is needed, and a blank value
         * throws NumberFormatException.
         */
        @SerializedName("rating")
        @Expose
        private String rating;
        @SerializedName("review")
        @Expose
        private String review;
        /**
         * Parsing needs SimpleDateFormat with the stated pattern; a mismatched string throws
         * ParseException.
         */
        @SerializedName("created_at")
        @Expose
        private String createdAt;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRating() {
            return rating;
        }

        public String getReview() {
            return review;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
