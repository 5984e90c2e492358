// Stand-in for the Play services map fragment: a plain light panel whose text lists the map's markers.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {
    private TextView label;
    private final GoogleMap map = new GoogleMap(new Runnable() {
        @Override
        public void run() {
            showMarkers();
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout panel = new FrameLayout(inflater.getContext());
        panel.setBackgroundColor(0xFFE4EDE1);
        label = new TextView(inflater.getContext());
        label.setGravity(Gravity.CENTER);
        label.setTextColor(0xFF55624F);
        panel.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showMarkers();
        return panel;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        label = null;
    }

    /** The map is ready at once, so the callback runs before this returns. */
    public void getMapAsync(OnMapReadyCallback callback) {
        callback.onMapReady(map);
    }

    private void showMarkers() {
        if (label != null) {
            label.setText(map.describe());
        }
    }
}
