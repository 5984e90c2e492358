/*
 * Retrofit endpoints for account flows: sign-in, sign-up, profile update, password reset and
 * password change. Each posts its request object as the body and returns an Observable of the
 * matching response; with the RxJava adapter, nothing is sent until that Observable is subscribed.
 * The rest_id query value is part of each path string rather than a method parameter.
 */
package com.restaurant.pizzastreet.api.service;

import com.restaurant.pizzastreet.api.request.ChangePasswordRequest;
import com.restaurant.pizzastreet.api.request.ForgotPasswordRequest;
import com.restaurant.pizzastreet.api.request.LoginRequest;
import com.restaurant.pizzastreet.api.request.SignUpRequest;
import com.restaurant.pizzastreet.api.request.UpdateProfileRequest;
import com.restaurant.pizzastreet.api.response.ChangePasswordResponse;
import com.restaurant.pizzastreet.api.response.ForgotPasswordResponse;
import com.restaurant.pizzastreet.api.response.LoginResponse;
import com.restaurant.pizzastreet.api.response.SignUpResponse;
import com.restaurant.pizzastreet.api.response.UpdateProfileResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginSignUpService {

    @POST("login.php?rest_id=YOUR_REST_ID")
    Observable<LoginResponse> doSignIn(@Body LoginRequest loginRequest);

    /**
     * Takes the chained SignUpRequest, in which any field left unset is still null when it is
     * sent.
     */
    @POST("signup.php?rest_id=YOUR_REST_ID")
    Observable<SignUpResponse> doSignUp(@Body SignUpRequest signUpRequest);

    @POST("update_profile.php?rest_id=YOUR_REST_ID")
    Observable<UpdateProfileResponse> doUpdateProfile(@Body UpdateProfileRequest updateProfileRequest);

    @POST("forgot_password.php?rest_id=YOUR_REST_ID")
    Observable<ForgotPasswordResponse> doResetPassword(@Body ForgotPasswordRequest forgotPasswordRequest);

    @POST("update_password.php?rest_id=YOUR_REST_ID")
    Observable<ChangePasswordResponse> doChangePassword(@Body ChangePasswordRequest changePasswordRequest);
}
