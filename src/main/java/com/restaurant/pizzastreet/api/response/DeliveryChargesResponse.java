/*
 * Reply of RestaurantService.getDeliveryCharges: a status flag, a message and a list of
 * DeliveryRange rows. Each row pairs a distance band, running from a starting to an ending
 * distance, with the delivery charge and minimum order amount for that band.
 */
package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeliveryChargesResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply carries no data array. Otherwise it holds one entry per band, in the
     * order the server sent them.
     */
    @SerializedName("data")
    @Expose
    private List<DeliveryRange> data = null;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DeliveryRange> getData() {
        return data;
    }

    public void setData(List<DeliveryRange> data) {
        this.data = data;
    }

    /**
     * One band of the delivery table. Every value, numbers included, is kept as the raw string
     * from the JSON, so a caller must parse it and handle empty or non-numeric text itself.
     */
    public class DeliveryRange{

        @SerializedName("id")
        @Expose
        private String id;
        /**
         * The two distances bound the band. Nothing here checks that the start is below the end or
         * that bands do not overlap.
         */
        @SerializedName("starting_distance")
        @Expose
        private String startingDistance;
        @SerializedName("ending_distance")
        @Expose
        private String endingDistance;
        @SerializedName("delivery_charges")
        @Expose
        private String deliveryCharges;
        @SerializedName("min_order_amount")
        @Expose
        private String minOrderAmount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStartingDistance() {
            return startingDistance;
        }

        public void setStartingDistance(String startingDistance) {
            this.startingDistance = startingDistance;
        }

        public String getEndingDistance() {
            return endingDistance;
        }

        public void setEndingDistance(String endingDistance) {
            this.endingDistance = endingDistance;
        }

        public String getDeliveryCharges() {
            return deliveryCharges;
        }

        public void setDeliveryCharges(String deliveryCharges) {
            this.deliveryCharges = deliveryCharges;
        }

        public String getMinOrderAmount() {
            return minOrderAmount;
        }

        public void setMinOrderAmount(String minOrderAmount) {
            this.minOrderAmount = minOrderAmount;
        }
    }
}
