/*
 * Maps a branch's menu reply: a list of Category, each holding Item entries, and each item
 * optionally carrying VariantDetail entries and CustomisationDetail groups whose options are
 * Detail entries. Gson fills the objects from JSON. Every nested class is also Parcelable, so a
 * category or item can go through a parcel and be rebuilt. Each level writes its own fields and
 * then its child lists, which the child's CREATOR rebuilds. Photo names are joined to getImageUrl
 * by the caller. Item adds selectedQuantity, which Gson skips but the parcel keeps.
 */
package com.restaurant.pizzastreet.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Menu of a branch: categories with their items. Photos are relative to image_url.
 */
public class CategoryResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Gson overwrites this only when a data key is present; otherwise getData returns null, not an
     * empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Category> data = null;

    public String getImageUrl() {
        return imageUrl;
    }

    public List<Category> getData() {
        return data;
    }

    /**
     * Parcel order is id, name, photo, then the item list; the parcel constructor must read in
     * that same order or every later value shifts.
     */
    public static class Category implements Parcelable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("photo")
        @Expose
        private String photo;
        @SerializedName("items")
        @Expose
        private List<Item> items;

        public Category() {
        }

        protected Category(Parcel in) {
            id = in.readString();
            name = in.readString();
            photo = in.readString();
            // Each item is rebuilt through Item.CREATOR, which in turn reads its own variant and
            // option lists; a list written as null comes back as null.
            items = in.createTypedArrayList(Item.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(photo);
            // writeTypedList calls each item's writeToParcel and writes -1 for a null list, which
            // createTypedArrayList turns back into null.
            dest.writeTypedList(items);
        }

        @Override
        public int describeContents() {
            // 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * The platform looks this field up by the name CREATOR when unparceling, so it must stay
         * public static final under that name.
         */
        public static final Creator<Category> CREATOR = new Creator<Category>() {
            @Override
            public Category createFromParcel(Parcel in) {
                return new Category(in);
            }

            @Override
            public Category[] newArray(int size) {
                return new Category[size];
            }
        };

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * price is a numeric string; selectedQuantity is client state (the quantity in the cart), not JSON.
     */
    public static class Item implements Parcelable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Base price as text, e.g. "199.00"; callers convert it before any arithmetic.
         */
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * A missing key leaves false, since these are primitives.
         */
        @SerializedName("is_veg")
        @Expose
        private boolean isVeg;
        @SerializedName("customization")
        @Expose
        private boolean customization;
        @SerializedName("has_variants")
        @Expose
        private boolean hasVariants;
        @SerializedName("variant_details")
        @Expose
        private List<VariantDetail> variantDetails;
        @SerializedName("customisation_detail")
        @Expose
        private List<CustomisationDetail> customisationDetail;
        /**
         * transient makes Gson skip it, so each fresh menu reply starts every item at 0. The
         * parcel code still writes and reads it, so a quantity that has been set survives a round
         * trip through a parcel.
         */
        private transient int selectedQuantity;

        public Item() {
        }

        protected Item(Parcel in) {
            id = in.readString();
            name = in.readString();
            price = in.readString();
            // Each boolean is one byte, 1 for true and 0 for false; any nonzero byte reads back as
            // true.
            isVeg = in.readByte() != 0;
            customization = in.readByte() != 0;
            hasVariants = in.readByte() != 0;
            variantDetails = in.createTypedArrayList(VariantDetail.CREATOR);
            customisationDetail = in.createTypedArrayList(CustomisationDetail.CREATOR);
            // Read last because writeToParcel writes it last; the two methods must keep the same
            // order of nine values.
            selectedQuantity = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(price);
            dest.writeByte((byte) (isVeg ? 1 : 0));
            dest.writeByte((byte) (customization ? 1 : 0));
            dest.writeByte((byte) (hasVariants ? 1 : 0));
            dest.writeTypedList(variantDetails);
            dest.writeTypedList(customisationDetail);
            dest.writeInt(selectedQuantity);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds an Item from a parcel; Category's parcel constructor uses it for its item list.
         */
        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public boolean isVeg() {
            return isVeg;
        }

        public boolean getCustomization() {
            return customization;
        }

        public boolean hasVariants() {
            return hasVariants;
        }

        public List<VariantDetail> getVariantDetails() {
            return variantDetails;
        }

        public List<CustomisationDetail> getCustomisationDetail() {
            return customisationDetail;
        }

        public int getSelectedQuantity() {
            return selectedQuantity;
        }

        /**
         * The only setter in Item: the menu fields come only from JSON or a parcel, and only the
         * chosen quantity changes on the client.
         */
        public void setSelectedQuantity(int selectedQuantity) {
            this.selectedQuantity = selectedQuantity;
        }
    }

    /**
     * A group of options; mulitiple_selected tells check boxes (true) from a single choice.
     */
    public static class CustomisationDetail implements Parcelable {

        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("isrequired")
        @Expose
        private boolean isrequired;
        /**
         * The keys isrequired and mulitiple_selected are matched exactly as spelled; rename the
         * Java fields if needed, never the annotation values.
         */
        @SerializedName("mulitiple_selected")
        @Expose
        private boolean mulitipleSelected;
        @SerializedName("detail")
        @Expose
        private List<Detail> detail;

        public CustomisationDetail() {
        }

        protected CustomisationDetail(Parcel in) {
            name = in.readString();
            isrequired = in.readByte() != 0;
            mulitipleSelected = in.readByte() != 0;
            // Options come last, after the two flag bytes, mirroring writeToParcel's order: name,
            // isrequired, mulitipleSelected, detail.
            detail = in.createTypedArrayList(Detail.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeByte((byte) (isrequired ? 1 : 0));
            dest.writeByte((byte) (mulitipleSelected ? 1 : 0));
            dest.writeTypedList(detail);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CustomisationDetail> CREATOR = new Creator<CustomisationDetail>() {
            @Override
            public CustomisationDetail createFromParcel(Parcel in) {
                return new CustomisationDetail(in);
            }

            @Override
            public CustomisationDetail[] newArray(int size) {
                return new CustomisationDetail[size];
            }
        };

        public String getName() {
            return name;
        }

        public boolean getIsrequired() {
            return isrequired;
        }

        public boolean getMulitipleSelected() {
            return mulitipleSelected;
        }

        public List<Detail> getDetail() {
            return detail;
        }
    }

    /**
     * One option; price is a numeric string.
     */
    public static class Detail implements Parcelable {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("price")
        @Expose
        private String price;

        public Detail() {
        }

        /**
         * Three strings read in the same order writeToParcel writes them: id, name, price.
         */
        protected Detail(Parcel in) {
            id = in.readString();
            name = in.readString();
            price = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by CustomisationDetail to rebuild its option list.
         */
        public static final Creator<Detail> CREATOR = new Creator<Detail>() {
            @Override
            public Detail createFromParcel(Parcel in) {
                return new Detail(in);
            }

            @Override
            public Detail[] newArray(int size) {
                return new Detail[size];
            }
        };

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * A variant; also stored as CartItem.variant in the cart JSON.
     */
    public static class VariantDetail implements Parcelable {

        /**
         * Keys carry a variant_ prefix, unlike Item and Detail, so only the annotation values
         * differ, while getName and getPrice give the same access as Detail.
         */
        @SerializedName("variant_id")
        @Expose
        private String variantId;
        @SerializedName("variant_name")
        @Expose
        private String variantName;
        @SerializedName("variant_price")
        @Expose
        private String variantPrice;

        public VariantDetail() {
        }

        /**
         * Reads id, name and price in writeToParcel's order.
         */
        protected VariantDetail(Parcel in) {
            variantId = in.readString();
            variantName = in.readString();
            variantPrice = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(variantId);
            dest.writeString(variantName);
            dest.writeString(variantPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<VariantDetail> CREATOR = new Creator<VariantDetail>() {
            @Override
            public VariantDetail createFromParcel(Parcel in) {
                return new VariantDetail(in);
            }

            @Override
            public VariantDetail[] newArray(int size) {
                return new VariantDetail[size];
            }
        };

        public String getVariantId() {
            return variantId;
        }

        public String getVariantName() {
            return variantName;
        }

        /**
         * Same value as getVariantName, under the name Detail also uses.
         */
        public String getName() {
            return variantName;
        }

        public String getPrice() {
            return variantPrice;
        }

        /**
         * Parses the stored text on every call, e.g. "12.50" gives 12.5; the price must be numeric
         * text, since parseDouble throws on null or anything else.
         */
        public double getVariantPrice() {
            return Double.parseDouble(variantPrice);
        }
    }
}
