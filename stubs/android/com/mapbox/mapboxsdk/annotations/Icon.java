/*
 * Stand-in for the Mapbox Maps SDK (a renderer whose native library can't load on the JVM): only the members
 * this app calls. It keeps plain state so a run can see what the app put on the map, and draws nothing.
 */
package com.mapbox.mapboxsdk.annotations;
import android.graphics.Bitmap;

public class Icon {
    private final String id;
    private final Bitmap bitmap;

    Icon(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    public String getId() {
        return id;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
