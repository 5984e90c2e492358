/*
 * Gson maps the offers reply onto this class, turning each entry of "data" into an Offer with a
 * name, description, code and validity; status and message have no getters.
 */
package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Offers (coupons) of the branch, listed under "data".
 */
public class OffersResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Offer> offerList;

    public List<Offer> getOfferList() {
        return offerList;
    }

    public static class Offer {

        @SerializedName("offer_name")
        @Expose
        private String offerName;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("offer_code")
        @Expose
        private String offerCode;
        /**
         * Spelled as the server sends it; the key must match exactly, or the field stays null.
         */
        @SerializedName("coupan_validity")
        @Expose
        private String coupanValidity;

        public String getOfferName() {
            return offerName;
        }

        public String getDescription() {
            return description;
        }

        public String getOfferCode() {
            return offerCode;
        }

        public String getCoupanValidity() {
            return coupanValidity;
        }
    }
}
