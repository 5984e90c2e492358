/*
 * Gson maps the reply listing a branch's extra pages onto this class, with each page in an
 * ExtraPage. ExtraPage is also Parcelable, so a single page can travel between screens. Its Parcel
 * constructor and writeToParcel read and write the same seven strings in the same order.
 */
package com.restaurant.pizzastreet.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extra CMS pages of the branch; the whole reply is also stored in preferences as JSON.
 */
public class GetExtraPageResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ExtraPage> data = null;

    /**
     * Boxed, so it is null when the reply has no "status" key, and unboxing that null throws
     * NullPointerException.
     */
    public Boolean getStatus() {
        return status;
    }

    public List<ExtraPage> getData() {
        return data;
    }

    /**
     * p_desc is HTML; the flags in_menu, is_gallery and is_contact are "1" or "0".
     */
    public static class ExtraPage implements Parcelable {

        /**
         * No getter reads id here, yet it is still parceled.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("p_name")
        @Expose
        private String pName;
        @SerializedName("p_desc")
        @Expose
        private String pDesc;
        /**
         * A string, not a boolean: "1".equals(getInMenu()) is true only for exactly "1", and false
         * for "0", null or "true".
         */
        @SerializedName("in_menu")
        @Expose
        private String inMenu;
        @SerializedName("is_gallery")
        @Expose
        private String isGallery;
        @SerializedName("is_contact")
        @Expose
        private String isContact;
        @SerializedName("gallery_id")
        @Expose
        private String galleryId;

        public ExtraPage() {
        }

        /**
         * The order must match writeToParcel exactly; a field read out of place takes the next
         * field's value.
         */
        protected ExtraPage(Parcel in) {
            id = in.readString();
            pName = in.readString();
            pDesc = in.readString();
            inMenu = in.readString();
            isGallery = in.readString();
            isContact = in.readString();
            galleryId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(pName);
            dest.writeString(pDesc);
            dest.writeString(inMenu);
            dest.writeString(isGallery);
            dest.writeString(isContact);
            dest.writeString(galleryId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by Parcel and Bundle to rebuild an ExtraPage; newArray serves typed arrays of them.
         */
        public static final Creator<ExtraPage> CREATOR = new Creator<ExtraPage>() {
            @Override
            public ExtraPage createFromParcel(Parcel in) {
                return new ExtraPage(in);
            }

            @Override
            public ExtraPage[] newArray(int size) {
                return new ExtraPage[size];
            }
        };

        public String getPName() {
            return pName;
        }

        public String getPDesc() {
            return pDesc;
        }

        public String getInMenu() {
            return inMenu;
        }

        public String getIsGallery() {
            return isGallery;
        }

        public String getIsContact() {
            return isContact;
        }

        public String getGalleryId() {
            return galleryId;
        }
    }
}
