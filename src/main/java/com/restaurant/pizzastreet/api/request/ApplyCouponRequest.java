/*
 * Request body for RestaurantService.applyCoupon. It carries a coupon code, a branch id and the
 * current cart, and Gson writes each field under the name given in its @SerializedName.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.restaurant.pizzastreet.cart.model.Cart;

public class ApplyCouponRequest {

    @SerializedName("coupon")
    @Expose
    private String coupon;
    @SerializedName("branch_id")
    @Expose
    private String branchId;
    /**
     * The whole Cart object is nested in the JSON under the key "cart", not under the field name
     * cartData.
     */
    @SerializedName("cart")
    @Expose
    private Cart cartData;

    public Cart getCartData() { return cartData; }

    public void setCartData(Cart cartData) { this.cartData = cartData; }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
