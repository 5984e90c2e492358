/*
 * Retrofit endpoints for the restaurant back end: offers, menu categories, coupons, branches,
 * delivery charges, extra pages, reviews, addresses, orders and slider images. Most calls post a
 * request object as the body, with rest_id fixed in the path. The others pass their ids as query
 * parameters. Each returns an Observable of its response type, and with the RxJava adapter the
 * request runs only once it is subscribed.
 */
package com.restaurant.pizzastreet.api.service;

import com.restaurant.pizzastreet.api.request.AddEditAddressRequest;
import com.restaurant.pizzastreet.api.request.AddReviewRequest;
import com.restaurant.pizzastreet.api.request.ApplyCouponRequest;
import com.restaurant.pizzastreet.api.request.CommonRequest;
import com.restaurant.pizzastreet.api.request.OrderHistoryRequest;
import com.restaurant.pizzastreet.api.request.PlaceOrderCodRequest;
import com.restaurant.pizzastreet.api.response.AddEditAddressResponse;
import com.restaurant.pizzastreet.api.response.AddReviewResponse;
import com.restaurant.pizzastreet.api.response.ApplyCouponResponse;
import com.restaurant.pizzastreet.api.response.BranchResponse;
import com.restaurant.pizzastreet.api.response.CategoryResponse;
import com.restaurant.pizzastreet.api.response.DeliveryChargesResponse;
import com.restaurant.pizzastreet.api.response.FetchAddressResponse;
import com.restaurant.pizzastreet.api.response.GetExtraPageResponse;
import com.restaurant.pizzastreet.api.response.ImageSliderResponse;
import com.restaurant.pizzastreet.api.response.OffersResponse;
import com.restaurant.pizzastreet.api.response.OrderHistoryResponse;
import com.restaurant.pizzastreet.api.response.PlaceOrderCodResponse;
import com.restaurant.pizzastreet.api.response.ReviewsResponse;
import com.restaurant.pizzastreet.api.response.SendEmailExtraPageResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RestaurantService {

    @POST("getCoupan.php?rest_id=YOUR_REST_ID")
    Observable<OffersResponse> getOffers(@Body CommonRequest request);

    @POST("getcategorydata.php?rest_id=YOUR_REST_ID")
    Observable<CategoryResponse> getCategories(@Body CommonRequest request);

    /**
     * Sends the coupon code, the branch and the full cart. The reply's CouponDetails carries
     * either the discount or the free item.
     */
    @POST("apply_coupon.php?rest_id=YOUR_REST_ID")
    Observable<ApplyCouponResponse> applyCoupon(@Body ApplyCouponRequest couponRequest);

    /**
     * A GET with no parameters beyond the rest_id fixed in the path.
     */
    @GET("getBranch.php?rest_id=YOUR_REST_ID")
    Observable<BranchResponse> getBranch();

    /**
     * Returns the distance bands that DeliveryChargesResponse reads.
     */
    @POST("getDistanceDetail.php?rest_id=YOUR_REST_ID")
    Observable<DeliveryChargesResponse> getDeliveryCharges(@Body CommonRequest request);

    /**
     * Posts no body: the restaurant and branch ids travel as query parameters instead.
     */
    @POST("getExtraPages.php")
    Observable<GetExtraPageResponse> getExtraPages(@Query("rest_id") String restId,
                                                   @Query("branch_id") String branchId);

    @POST("getReview.php?rest_id=YOUR_REST_ID")
    Observable<ReviewsResponse> getReviews(@Body CommonRequest request);

    @POST("add_review.php?rest_id=YOUR_REST_ID")
    Observable<AddReviewResponse> addReview(@Body AddReviewRequest request);

    @POST("add_address.php?rest_id=YOUR_REST_ID")
    Observable<AddEditAddressResponse> manageAddress(@Body AddEditAddressRequest request);

    /**
     * A GET whose whole contact form travels in the query string. Retrofit URL-encodes each value
     * and leaves out any parameter passed as null.
     */
    @GET("submit_contact_email.php")
    Observable<SendEmailExtraPageResponse> sendMailExtraPage(@Query("customer_name") String name,
                                                             @Query("phone") String phone,
                                                             @Query("email") String email,
                                                             @Query("comment") String comment,
                                                             @Query("branch") String branch,
                                                             @Query("rest_id") String restId);

    @POST("add_order.php?rest_id=YOUR_REST_ID")
    Observable<PlaceOrderCodResponse> placeOrderCod(@Body PlaceOrderCodRequest request);

    @POST("order_history.php?rest_id=YOUR_REST_ID")
    Observable<OrderHistoryResponse> getOrderHistory(@Body OrderHistoryRequest request);

    /**
     * A GET with id and rest_id passed as query parameters.
     */
    @GET("fetch_address.php")
    Observable<FetchAddressResponse> getSavedAddress(@Query("id") String id,
                                                     @Query("rest_id") String restId);

    @POST("getSlider.php?rest_id=YOUR_REST_ID")
    Observable<ImageSliderResponse> getSliderImages(@Body CommonRequest request);
}
