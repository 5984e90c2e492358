/*
 * Maps the branch list reply: a status, a message and a list of BranchData, one per branch. Each
 * BranchData is a flat set of strings covering location, delivery distance, tax, delivery hours,
 * an optional break, up to three phone numbers, an about text and a web address, and callers parse
 * the numbers and times themselves. Gson fills the private fields by reflection and only getters
 * are offered, so the app reads but never edits them.
 */
package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Branch list reply. A BranchData is also stored whole in preferences as JSON.
 */
public class BranchResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * getData returns this list as Gson built it, or null when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private List<BranchData> data;

    public List<BranchData> getData() {
        return data;
    }

    /**
     * Times are "hh:mm a"; interval_* are "" when the branch has no break. delivery_upto is km.
     */
    public static class BranchData {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("state")
        @Expose
        private String state;
        @SerializedName("latlong")
        @Expose
        private String latlong;
        /**
         * Text such as "5", meaning 5 km; parse it before comparing with a distance.
         */
        @SerializedName("delivery_upto")
        @Expose
        private String deliveryUpto;
        @SerializedName("tax")
        @Expose
        private String tax;
        @SerializedName("about_us")
        @Expose
        private String aboutUs;
        /**
         * The keys are spelled delevery exactly as the server sends them; the Java names may
         * change, but the annotation values must stay as written or these fields stay null.
         */
        @SerializedName("delevery_start_time")
        @Expose
        private String deleveryStartTime;
        @SerializedName("delevery_end_time")
        @Expose
        private String deleveryEndTime;
        /**
         * Check both for empty before parsing, since "" does not parse as an "hh:mm a" time.
         */
        @SerializedName("interval_start")
        @Expose
        private String intervalStart;
        @SerializedName("interval_end")
        @Expose
        private String intervalEnd;
        /**
         * Three separate keys rather than a list, so each getter returns one number, or null when
         * its key is missing.
         */
        @SerializedName("mobile_number1")
        @Expose
        private String mobileNumber1;
        @SerializedName("mobile_number2")
        @Expose
        private String mobileNumber2;
        @SerializedName("mobile_number3")
        @Expose
        private String mobileNumber3;
        @SerializedName("web_url")
        @Expose
        private String webUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getLatlong() {
            return latlong;
        }

        public String getDeliveryUpto() {
            return deliveryUpto;
        }

        public String getTax() {
            return tax;
        }

        public String getAboutUs() {
            return aboutUs;
        }

        public String getDeleveryStartTime() {
            return deleveryStartTime;
        }

        public String getDeleveryEndTime() {
            return deleveryEndTime;
        }

        public String getIntervalStart() {
            return intervalStart;
        }

        public String getIntervalEnd() {
            return intervalEnd;
        }

        public String getMobileNumber1() {
            return mobileNumber1;
        }

        public String getMobileNumber2() {
            return mobileNumber2;
        }

        public String getMobileNumber3() {
            return mobileNumber3;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }
}
