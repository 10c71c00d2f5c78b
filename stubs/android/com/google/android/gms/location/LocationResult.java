/*
 * Stand-in for Google Play services location (needs the Play services app on a device): only the members
 * this app calls, handing on to android.location.LocationManager (GPS provider).
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
