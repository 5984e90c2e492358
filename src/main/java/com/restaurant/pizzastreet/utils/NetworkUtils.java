/*
 * Reports whether the device has an active network that is connected, and shows a long toast when
 * it does not. isNetworkAvailable returns false both when there is no active network at all and
 * when the active one is not yet connected.
 */
package com.restaurant.pizzastreet.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void showNetworkAlert(Context context) {
        Toast.makeText(context, "No internet connection. Please check your network and try again.", Toast.LENGTH_LONG).show();
    }
}
