/*
 * Stand-in for the Mapbox Maps SDK (a renderer whose native library can't load on the JVM): only the members
 * this app calls. It keeps plain state so a run can see what the app put on the map, and draws nothing.
 */
package com.mapbox.mapboxsdk;
import android.content.Context;

public final class Mapbox {
    private static Mapbox instance;
    private final String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null || !instance.accessToken.equals(accessToken)) {
            instance = new Mapbox(accessToken);
        }
        return instance;
    }

    public static String getAccessToken() {
        return instance == null ? null : instance.accessToken;
    }
}
