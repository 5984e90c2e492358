/*
 * Reply of the apply-coupon call: a status flag, a message and an optional CouponDetails payload.
 * The discount arrives as a string, and getDiscount turns it into a number for callers. A free
 * item, when present, is parsed straight into a CartItem.
 */
package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.restaurant.pizzastreet.cart.model.CartItem;

public class ApplyCouponResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Stays null when the reply has no data object, so callers must check it before reading coupon
     * details.
     */
    @SerializedName("data")
    @Expose
    private CouponDetails data = null;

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

    public CouponDetails getData() {
        return data;
    }

    public void setData(CouponDetails data) {
        this.data = data;
    }

    public class CouponDetails{

        @SerializedName("coupon_type")
        @Expose
        private String couponType;
        @SerializedName("discount_amount")
        @Expose
        private String discountAmount;
        /**
         * Free item granted by the coupon, read into the same item type the cart uses.
         */
        @SerializedName("free_item")
        @Expose
        private CartItem freeItem;

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        /**
         * Parses discount_amount and falls back to 0.0 on any failure, including a null or
         * non-numeric string. For example, "12.50" gives 12.5, while "" or a missing value gives
         * 0.0.
         */
        public double getDiscount(){
            double discount = 0.0;
            try {
                discount = Double.parseDouble(getDiscountAmount());
            } catch (Exception e) {

            }
            return discount;
        }

        public CartItem getFreeItem() { return freeItem; }

        public void setFreeItem(CartItem freeItem) { this.freeItem = freeItem; }
    }

}
