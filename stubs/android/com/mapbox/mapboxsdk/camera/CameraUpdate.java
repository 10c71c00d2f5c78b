/*
 * Stand-in for the Mapbox Maps SDK (a renderer whose native library can't load on the JVM): only the members
 * this app calls. It keeps plain state so a run can see what the app put on the map, and draws nothing.
 */
package com.mapbox.mapboxsdk.camera;
import com.mapbox.mapboxsdk.geometry.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final double zoom;

    CameraUpdate(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public LatLng getTarget() {
        return target;
    }

    public double getZoom() {
        return zoom;
    }
}
