/*
 * Describes one chosen option on a cart line. Gson moves it as JSON under the customization_*
 * keys, and Parcels carry it between screens, with the fields read and written in the same order:
 * id, name, price. equals compares all three fields, and a null id or name equals only another
 * null. hashCode uses the id alone. That stays consistent with equals because equal objects always
 * share an id.
 */
package com.restaurant.pizzastreet.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A selected option of a cart line. Equal when id, name and price match: CartPreference matches
 * cart lines with List.contains.
 */
public class Customization implements Parcelable {

    @SerializedName("customization_id")
    @Expose
    private String customizationId;
    @SerializedName("customization_name")
    @Expose
    private String customizationName;
    @SerializedName("customization_price")
    @Expose
    private double customizationPrice;

    public Customization() {
    }

    protected Customization(Parcel in) {
        customizationId = in.readString();
        customizationName = in.readString();
        customizationPrice = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customizationId);
        dest.writeString(customizationName);
        dest.writeDouble(customizationPrice);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Customization> CREATOR = new Creator<Customization>() {
        @Override
        public Customization createFromParcel(Parcel in) {
            return new Customization(in);
        }

        @Override
        public Customization[] newArray(int size) {
            return new Customization[size];
        }
    };

    public String getCustomizationId() {
        return customizationId;
    }

    public void setCustomizationId(String customizationId) {
        this.customizationId = customizationId;
    }

    public String getCustomizationName() {
        return customizationName;
    }

    public void setCustomizationName(String customizationName) {
        this.customizationName = customizationName;
    }

    public double getCustomizationPrice() {
        return customizationPrice;
    }

    public void setCustomizationPrice(double customizationPrice) {
        this.customizationPrice = customizationPrice;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Customization)) return false;
        Customization that = (Customization) o;
        // Double.compare treats two NaN prices as equal and 0.0 and -0.0 as different, the same
        // way Double.equals does. For example 49.0 and 49.0 match, while 49.0 and 49.5 do not.
        return Double.compare(that.customizationPrice, customizationPrice) == 0
                && (customizationId == null ? that.customizationId == null
                        : customizationId.equals(that.customizationId))
                && (customizationName == null ? that.customizationName == null
                        : customizationName.equals(that.customizationName));
    }

    @Override
    public int hashCode() {
        // Id only: options with the same id but a different name or price land in the same hash
        // bucket and are then told apart by equals. A null id hashes to 0.
        return customizationId == null ? 0 : customizationId.hashCode();
    }
}
