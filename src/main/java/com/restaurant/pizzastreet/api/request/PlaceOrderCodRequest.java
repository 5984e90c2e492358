/*
 * Order body for cash on delivery, filled field by field through setters and written by Gson under
 * snake-case keys. Besides plain strings it nests three objects: the chosen address, the whole
 * cart and an optional free item, each written with its own annotated fields.
 */
package com.restaurant.pizzastreet.api.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.cart.model.Cart;
import com.restaurant.pizzastreet.cart.model.CartItem;

/**
 * Cash-on-delivery order body. Amounts are numeric strings like "123.45"; user_id and free_item
 * stay null (and are omitted) for a guest or when there is no free item.
 */
public class PlaceOrderCodRequest {

    @SerializedName("branch_id")
    @Expose
    private String branchId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("address")
    @Expose
    private FetchAddressResponse.Address address;
    /**
     * setCart keeps the reference, not a copy, so the JSON shows the cart, items included, as it
     * stands when Gson writes the body.
     */
    @SerializedName("cart")
    @Expose
    private Cart cart;
    @SerializedName("coupon")
    @Expose
    private String coupon;
    @SerializedName("special_instructions")
    @Expose
    private String specialInstructions;
    /**
     * Given as text by the caller; this class sets no default, so it is null unless
     * setPaymentMethod is called.
     */
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    /**
     * The five amount fields are written exactly as the caller formatted them; this class does no
     * arithmetic on them.
     */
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
    @SerializedName("total")
    @Expose
    private String total;
    /**
     * Typed as a CartItem, so a free item is written with the same keys as a cart entry.
     */
    @SerializedName("free_item")
    @Expose
    private CartItem freeItem;

    /**
     * Setters only; Gson reads the fields by reflection, so no getters are needed for sending.
     */
    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(FetchAddressResponse.Address address) {
        this.address = address;
    }

    public void setCart(Cart cart) {
        this.cart = cart;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setDeliveryCharge(String deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setFreeItem(CartItem freeItem) {
        this.freeItem = freeItem;
    }
}
