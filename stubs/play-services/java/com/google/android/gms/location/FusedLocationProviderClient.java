// Stand-in for the Play services fused location client: reports the platform LocationManager's last fix.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderClient {
    private final LocationManager locationManager;
    private final Set<LocationCallback> callbacks = new HashSet<>();

    public FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Posts the device's last fix (GPS, else network) to the callback on looper (null: main thread). */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback,
                                             Looper looper) {
        callbacks.add(callback);
        // The Play services client keeps delivering fixes at the request's interval until removed.
        // This stub ignores the LocationRequest and posts at most one result, and none when no
        // last fix exists.
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Location fix = lastFix();
                if (callbacks.contains(callback) && fix != null) {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
                }
            }
        });
        return Task.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Task.forResult(null);
    }

    @SuppressLint("MissingPermission")
    private Location lastFix() {
        Location fix = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return fix != null ? fix : locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
