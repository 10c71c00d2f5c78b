/*
 * Stand-in for the Mapbox Maps SDK (a renderer whose native library can't load on the JVM): only the members
 * this app calls. It keeps plain state so a run can see what the app put on the map, and draws nothing.
 */
package com.mapbox.mapboxsdk.maps;
import android.os.Handler;
import android.os.Looper;

import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private final LocationComponent locationComponent = new LocationComponent();
    private CameraUpdate camera;
    private Style style;

    MapboxMap() {
    }

    /** The style loads on the main looper after this call returns, as it does in the SDK. */
    public void setStyle(String uri, final Style.OnStyleLoaded callback) {
        style = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                style = new Style();
                callback.onStyleLoaded(style);
            }
        });
    }

    public Style getStyle() {
        return style;
    }

    public void addMarker(MarkerOptions markerOptions) {
        markers.add(markerOptions);
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }
}
