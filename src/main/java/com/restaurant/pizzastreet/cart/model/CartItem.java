/*
 * Holds one cart line that moves two ways: Gson reads and writes it through the SerializedName
 * keys, and Android Parcels carry it between screens. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and the platform rebuilds instances through
 * CREATOR. setQuantity does not touch itemPrice, so a caller that changes the quantity must also
 * set the new line total.
 */
package com.restaurant.pizzastreet.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.restaurant.pizzastreet.api.response.CategoryResponse;

import java.util.ArrayList;

/**
 * One cart line. item_price is the line total (unit price times quantity), not the unit price.
 */
public class CartItem implements Parcelable {

    @SerializedName("item_id")
    @Expose
    private String itemId;
    @SerializedName("item_name")
    @Expose
    private String itemName;
    @SerializedName("is_veg")
    @Expose
    private boolean isVeg;
    @SerializedName("quantity")
    @Expose
    private int quantity;
    @SerializedName("item_price")
    @Expose
    private double itemPrice;
    @SerializedName("customization")
    @Expose
    private ArrayList<Customization> customization;
    @SerializedName("variant")
    @Expose
    private CategoryResponse.VariantDetail variant;

    public CartItem() {
    }

    protected CartItem(Parcel in) {
        itemId = in.readString();
        itemName = in.readString();
        // The flag travels as one byte: writeToParcel writes 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        isVeg = in.readByte() != 0;
        quantity = in.readInt();
        itemPrice = in.readDouble();
        // createTypedArrayList reads the count and entries that writeTypedList wrote, rebuilding
        // each entry through Customization.CREATOR; a null list written there reads back as null.
        customization = in.createTypedArrayList(Customization.CREATOR);
        // The VariantDetail class loader is passed so the nested Parcelable's CREATOR can be found
        // from the class name that writeParcelable records first.
        variant = in.readParcelable(CategoryResponse.VariantDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field; a new field has to be
        // added at the same place in both, or every later read gets the wrong data.
        dest.writeString(itemId);
        dest.writeString(itemName);
        dest.writeByte((byte) (isVeg ? 1 : 0));
        dest.writeInt(quantity);
        dest.writeDouble(itemPrice);
        dest.writeTypedList(customization);
        dest.writeParcelable(variant, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CartItem> CREATOR = new Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel in) {
            return new CartItem(in);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public boolean isVeg() {
        return isVeg;
    }

    public void setIsVeg(boolean isVeg) {
        this.isVeg = isVeg;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    /**
     * Takes the line total, not the unit price: for example quantity 2 at a unit price of 99.0 is
     * stored as 198.0.
     */
    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public ArrayList<Customization> getCustomization() {
        return customization;
    }

    public void setCustomization(ArrayList<Customization> customization) {
        this.customization = customization;
    }

    public CategoryResponse.VariantDetail getVariant() {
        return variant;
    }

    public void setVariant(CategoryResponse.VariantDetail variant) {
        this.variant = variant;
    }
}
