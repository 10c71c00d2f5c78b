/*
 * Stand-in for the Mapbox Maps SDK (a renderer whose native library can't load on the JVM): only the members
 * this app calls. It keeps plain state so a run can see what the app put on the map, and draws nothing.
 */
package com.mapbox.mapboxsdk.annotations;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class IconFactory {
    private final Context context;

    private IconFactory(Context context) {
        this.context = context;
    }

    public static IconFactory getInstance(Context context) {
        return new IconFactory(context.getApplicationContext());
    }

    public Icon fromResource(int resourceId) {
        return new Icon("icon-" + resourceId, BitmapFactory.decodeResource(context.getResources(), resourceId));
    }

    public static Icon recreate(String iconId, Bitmap bitmap) {
        return new Icon(iconId, bitmap);
    }
}
