/*
 * Gson maps the slider reply onto this class, giving the base URL and the relative image paths;
 * status and message are read but have no getters.
 */
package com.restaurant.pizzastreet.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Image paths relative to image_url; the full URL is image_url + path.
 */
public class ImageSliderResponse {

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
     * Null, not empty, when the reply lacks "data".
     */
    @SerializedName("data")
    @Expose
    private List<String> data = null;

    public String getImageUrl() {
        return imageUrl;
    }

    public List<String> getData() {
        return data;
    }
}
