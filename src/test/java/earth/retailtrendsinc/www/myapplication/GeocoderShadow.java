/*
 * Replaces Android's Geocoder in Robolectric tests with lookups over one static list of addresses
 * that tests register through know. Reverse lookups match by latitude and longitude within a small
 * tolerance. Name lookups match a case-insensitive substring of each address's first line. Both
 * return every match and ignore maxResults. isPresent reports a geocoder as available, so app code
 * that checks for one goes on to geocode.
 */
package earth.retailtrendsinc.www.myapplication;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The host's geocoder: it knows the addresses a test gives it, by name and by place. */
@Implements(Geocoder.class)
public class GeocoderShadow {
    /**
     * Static and shared by every instance and test. This class only appends to it and never clears
     * it.
     */
    static final List<Address> known = new ArrayList<>();

    static void know(String line, double lat, double lng) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        known.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double lat, double lng, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : known) {
            // The tolerance is 0.001 degrees on each axis: a stored 25.1972 matches a query of
            // 25.1975 (off by 0.0003) but not 25.1985 (off by 0.0013).
            if (Math.abs(address.getLatitude() - lat) < 0.001 && Math.abs(address.getLongitude() - lng) < 0.001) {
                found.add(address);
            }
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address address : known) {
            // For example, a search for "business bay" matches the line "Business Bay, Dubai".
            if (address.getAddressLine(0).toLowerCase().contains(name.toLowerCase())) {
                found.add(address);
            }
        }
        return found;
    }
}
