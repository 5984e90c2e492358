// Stand-in for the Play services location settings check result (the app reads nothing from it).
package com.google.android.gms.location;

public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
