/*
 * Stand-in for Google Play services' availability check, which mapbox-android-core asks before it picks a
 * location engine. The Play services app is not on this host, so it always answers SERVICE_MISSING and the
 * library uses its LocationManager engine.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    public static final int SERVICE_MISSING = 1;

    public static GoogleApiAvailability getInstance() {
        return new GoogleApiAvailability();
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
