/*
 * Retrofit endpoints for gallery images, each returning an Observable of GalleryResponse.
 */
package com.restaurant.pizzastreet.api.service;

import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.response.GalleryResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GalleryService {

    /**
     * The rest_id is fixed in the path string, and the rest of the request travels in the
     * CommonRequest body.
     */
    @POST("getImage.php?rest_id=YOUR_REST_ID")
    Observable<GalleryResponse> getGalleryImages(@Body CommonRequest request);

    /**
     * Sends no body: the restaurant, branch and gallery ids all go as query parameters.
     */
    @POST("getPageImage.php")
    Observable<GalleryResponse> getExtraPageGallery(@Query("rest_id") String restId,
                                                    @Query("branch_id") String branchId,
                                                    @Query("gallery_id") String galleryId);
}
