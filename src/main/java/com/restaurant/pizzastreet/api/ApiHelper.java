package com.restaurant.pizzastreet.api;

import android.content.Context;

import com.restaurant.pizzastreet.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the app's OkHttp client, with Gson and RxJava2 support.
 */
public class ApiHelper {
    private Retrofit mRetrofit;

    private ApiHelper(Context context) {
        // Every instance builds its own Retrofit and OkHttp client. Retrofit rejects a BASE_URL
        // that does not end in "/".
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .client(OkClientHelper.provideOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * A new helper for each caller, because the client's InvalidTokenIntercepter keeps the
     * caller's context.
     */
    public static ApiHelper getInstance(Context context) {
        return new ApiHelper(context);
    }

    public <T> T provideService(Class<T> service) {
        // Each call makes a new proxy of the service interface.
        return mRetrofit.create(service);
    }
}
