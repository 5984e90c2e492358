/*
 * Gson maps a saved-address reply onto this class: a status, a message and a list of Address
 * records under "data", of which only the list has a getter. Address also implements Parcelable,
 * so one record can be put in an Intent or Bundle and rebuilt on the other side. Its Parcel
 * constructor and writeToParcel must stay in step field by field. Its setters let an Address be
 * filled by hand as well as by Gson.
 */
package com.restaurant.pizzastreet.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Saved addresses of a user.
 */
public class FetchAddressResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<Address> data = null;

    public List<Address> getData() {
        return data;
    }

    /**
     * latlong is "lat,lng"; user_address is the display text composed by the server. A guest address has id "0".
     */
    public static class Address implements Parcelable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("address_name")
        @Expose
        private String addressName;
        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("landmark")
        @Expose
        private String landmark;
        @SerializedName("location")
        @Expose
        private String location;
        /**
         * Kept as one string; splitting "12.97,77.59" on the comma gives the latitude and
         * longitude parts.
         */
        @SerializedName("latlong")
        @Expose
        private String latlong;
        @SerializedName("user_address")
        @Expose
        private String userAddress;

        /**
         * Empty constructor used by Gson, and for building an address by hand through the setters.
         */
        public Address() {
        }

        /**
         * Reads the eight strings in exactly the order writeToParcel writes them; adding a field
         * means adding it at the same position in both, or every later field shifts.
         */
        protected Address(Parcel in) {
            id = in.readString();
            userId = in.readString();
            addressName = in.readString();
            address = in.readString();
            landmark = in.readString();
            location = in.readString();
            latlong = in.readString();
            userAddress = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(userId);
            dest.writeString(addressName);
            dest.writeString(address);
            dest.writeString(landmark);
            dest.writeString(location);
            dest.writeString(latlong);
            dest.writeString(userAddress);
        }

        /**
         * Zero, because none of the contents are file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android looks up this field by name to rebuild an Address from a Parcel, as
         * OrderHistoryResponse.Order does for its address.
         */
        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel in) {
                return new Address(in);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLandmark() {
            return landmark;
        }

        public void setLandmark(String landmark) {
            this.landmark = landmark;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getLatlong() {
            return latlong;
        }

        public void setLatlong(String latlong) {
            this.latlong = latlong;
        }

        public String getUserAddress() {
            return userAddress;
        }
    }
}
