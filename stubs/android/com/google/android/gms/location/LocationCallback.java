/*
 * Stand-in for Google Play services location (needs the Play services app on a device): only the members
 * this app calls, handing on to android.location.LocationManager (GPS provider).
 */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
