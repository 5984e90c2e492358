/*
 * Builds the app's OkHttpClient with a 50 MiB disk cache, long timeouts and the invalid-token
 * interceptor. The given context is used for the cache directory and handed to the interceptor.
 */
package com.restaurant.pizzastreet.api;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkClientHelper {
    private static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;// 50 MiB

    private OkClientHelper() {
    }

    @NonNull
    public static OkHttpClient provideOkHttpClient(Context context) {
        // The cache lives in an "http" folder under the application's cache directory, so the
        // passed context only needs to reach its application context here.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "http");
        Cache cache = new Cache(cacheDir, DISK_CACHE_SIZE);
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder().cache(cache);
        httpClientBuilder.connectTimeout(2, TimeUnit.MINUTES).
                readTimeout(5, TimeUnit.MINUTES).
                writeTimeout(5, TimeUnit.MINUTES);

        // The same context goes to the interceptor, which casts it to Activity when the token is
        // invalid.
        Interceptor intercepterInvalidToken = new InvalidTokenIntercepter(context);
        httpClientBuilder.addInterceptor(intercepterInvalidToken);
        return httpClientBuilder.build();
    }
}
