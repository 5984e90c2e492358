/*
 * Gson maps the order history reply onto this class, one Order per entry in "data". Each Order
 * nests a saved-address record, a list of CartItem lines and an optional free CartItem, so its
 * JSON uses the same keys those classes read. Order is Parcelable, so one order can be passed to
 * another screen whole. writeToParcel and the Parcel constructor walk all seventeen fields in one
 * fixed order, writing nested objects through their own Parcelable code.
 */
package com.restaurant.pizzastreet.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.restaurant.pizzastreet.cart.model.CartItem;

import java.util.List;

/**
 * Past orders of a user, newest first.
 */
public class OrderHistoryResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    private List<Order> data = null;

    public List<Order> getData() {
        return data;
    }

    /**
     * Amounts are numeric strings; order_at is "yyyy-MM-dd HH:mm:ss"; free_item may be null.
     */
    public static class Order implements Parcelable {

        @SerializedName("order_id")
        @Expose
        private String orderId;
        /**
         * Parse before doing arithmetic: Double.parseDouble("250.00") gives 250.0, and a
         * non-numeric value throws NumberFormatException.
         */
        @SerializedName("order_total")
        @Expose
        private String orderTotal;
        /**
         * A SimpleDateFormat built with that pattern turns this into a Date; any other shape
         * throws ParseException.
         */
        @SerializedName("order_at")
        @Expose
        private String orderAt;
        /**
         * branch_id, coupon, special_instructions and payment_method have no getters here, yet
         * they are still parceled.
         */
        @SerializedName("branch_id")
        @Expose
        private String branchId;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("phone")
        @Expose
        private String phone;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * Same class as the saved-address list, so the same JSON keys fill it.
         */
        @SerializedName("address")
        @Expose
        private FetchAddressResponse.Address address;
        @SerializedName("items")
        @Expose
        private List<CartItem> items;
        @SerializedName("free_item")
        @Expose
        private CartItem freeItem;
        @SerializedName("coupon")
        @Expose
        private String coupon;
        @SerializedName("special_instructions")
        @Expose
        private String specialInstructions;
        @SerializedName("payment_method")
        @Expose
        private String paymentMethod;
        @SerializedName("subtotal")
        @Expose
        private String subtotal;
        @SerializedName("discount")
        @Expose
        private String discount;
        @SerializedName("tax")
        @Expose
        private String tax;
        @SerializedName("delivery_charge")
        @Expose
        private String deliveryCharge;

        public Order() {
        }

        /**
         * Reads in the exact order writeToParcel writes. The nested address and free item come
         * back through their own CREATORs, found via the class loaders, and a null free item reads
         * back as null.
         */
        protected Order(Parcel in) {
            orderId = in.readString();
            orderTotal = in.readString();
            orderAt = in.readString();
            branchId = in.readString();
            name = in.readString();
            phone = in.readString();
            email = in.readString();
            address = in.readParcelable(FetchAddressResponse.Address.class.getClassLoader());
            // Needs CartItem.CREATOR and pairs with writeTypedList; a null list comes back as
            // null.
            items = in.createTypedArrayList(CartItem.CREATOR);
            freeItem = in.readParcelable(CartItem.class.getClassLoader());
            coupon = in.readString();
            specialInstructions = in.readString();
            paymentMethod = in.readString();
            subtotal = in.readString();
            discount = in.readString();
            tax = in.readString();
            deliveryCharge = in.readString();
        }

        /**
         * Each write here must keep its place relative to the reads in Order(Parcel); inserting a
         * field in one and not the other shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(orderId);
            dest.writeString(orderTotal);
            dest.writeString(orderAt);
            dest.writeString(branchId);
            dest.writeString(name);
            dest.writeString(phone);
            dest.writeString(email);
            dest.writeParcelable(address, flags);
            dest.writeTypedList(items);
            dest.writeParcelable(freeItem, flags);
            dest.writeString(coupon);
            dest.writeString(specialInstructions);
            dest.writeString(paymentMethod);
            dest.writeString(subtotal);
            dest.writeString(discount);
            dest.writeString(tax);
            dest.writeString(deliveryCharge);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an Order from a Parcel, for example when it arrives as an Intent extra.
         */
        public static final Creator<Order> CREATOR = new Creator<Order>() {
            @Override
            public Order createFromParcel(Parcel in) {
                return new Order(in);
            }

            @Override
            public Order[] newArray(int size) {
                return new Order[size];
            }
        };

        public String getOrderId() {
            return orderId;
        }

        public String getOrderTotal() {
            return orderTotal;
        }

        public String getOrderAt() {
            return orderAt;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEmail() {
            return email;
        }

        public FetchAddressResponse.Address getAddress() {
            return address;
        }

        public List<CartItem> getItems() {
            return items;
        }

        public CartItem getFreeItem() {
            return freeItem;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTax() {
            return tax;
        }

        public String getDeliveryCharge() {
            return deliveryCharge;
        }
    }
}
