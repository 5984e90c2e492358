/*
 * Retrofit endpoints that combine a Google Distance Matrix lookup with the restaurant gallery
 * call.
 */
package com.restaurant.pizzastreet.api.service;

import com.restaurant.pizzastreet.BuildConfig;
import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.response.GalleryResponse;
import com.restaurant.pizzastreet.api.response.GoogleDistanceApiResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GoogleApiService {

    /**
     * When BuildConfig.GOOGLE_API_URL is a full URL, Retrofit uses it in place of the base URL.
     * The units=imperial setting is fixed, and origins and destinations are appended as query
     * values.
     */
    @GET(BuildConfig.GOOGLE_API_URL + "maps/api/distancematrix/json?units=imperial")
    Observable<GoogleDistanceApiResponse> getDistance(@Query("origins") String origin,
                                                     @Query("destinations") String destination);
    /**
     * Unlike the call above, this path is relative and resolves against the base URL.
     */
    @POST("getImage.php")
    Observable<GalleryResponse> getGalleryImages(@Body CommonRequest request);

}
