// Stand-in for the Play services map: keeps the markers and lists them on the SupportMapFragment placeholder.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private final Runnable onChange;

    GoogleMap(Runnable onChange) {
        this.onChange = onChange;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        onChange.run();
        return marker;
    }

    public void clear() {
        markers.clear();
        onChange.run();
    }

    /** The placeholder panel has no camera, so moving it changes nothing on screen. */
    public void animateCamera(CameraUpdate update) {
    }

    /** "Map", then one line "Marker <lat>, <lng>" per marker. */
    String describe() {
        StringBuilder text = new StringBuilder("Map");
        for (Marker marker : markers) {
            text.append("\nMarker ").append(marker.getPosition().latitude)
                    .append(", ").append(marker.getPosition().longitude);
        }
        return text.toString();
    }
}
