// Stand-in for the Play services location availability notice (the app reads nothing from it).
package com.google.android.gms.location;

public final class LocationAvailability {
    private LocationAvailability() {
    }
}
