/*
 * Sits in the OkHttp chain and reads every response body as a string to check its JSON "status"
 * field. A status of "-1" clears stored preferences and starts the home screen from the stored
 * context. A body that does not parse, or has no "status", only has its exception printed. In
 * every case a new response is returned with the same content type and body text.
 */
package com.restaurant.pizzastreet.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.restaurant.pizzastreet.activity.HomeActivity;
import com.restaurant.pizzastreet.utils.PreferenceHelper;

import io.reactivex.annotations.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InvalidTokenIntercepter implements Interceptor {
    private Context mContext;

    public InvalidTokenIntercepter(Context context) {
        mContext = context;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // A response body can be read only once, so the text is kept here and reused both for the
        // check and for the rebuilt body.
        String bodyJson = response.body().string();
        MediaType contentType = response.body().contentType();

        try {
            JSONObject jsonObject = new JSONObject(bodyJson);
            // A status of "-1" means the session token is invalid: clear stored data and return home
            if (jsonObject.getString("status").equals("-1")) {
                Intent intent = new Intent(mContext, HomeActivity.class);
                PreferenceHelper.getInstance(mContext).clear();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // The context is cast to Activity to finish it, so this branch needs an Activity
                // context, not an application context.
                if (mContext != null) {
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }
                Log.i("Invalid Interceptor", "delete all data ");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ResponseBody.create(MediaType.parse("application/json"), "{\"status\":\"failure\",\"message\":\"Server is not responding, please try again later\"}");

        }

        // The original body was consumed above, so rebuild it from the read string
        return response.newBuilder().body(ResponseBody.create(contentType, bodyJson)).build();
    }
}
