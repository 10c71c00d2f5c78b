/*
 * Turns a location into a readable address on the IntentService worker thread and sends it back
 * through a ResultReceiver passed in the intent. When the static
 * Setting_Layout.myCurrentAddressLtLg array is null, it geocodes the Location carried in the
 * intent; otherwise it geocodes the coordinates held as strings in that array and prefixes the
 * result with the stored update preference. Answers use code 0 for no location, 1 for no address
 * and 2 for success, with the text under address_result, the key Desing_Port's receiver reads.
 */
package earth.retailtrendsinc.www.myapplication;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.os.ResultReceiver;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class GetAddressIntentService extends IntentService {

    private static final String IDENTIFIER = "GetAddressIntentService";
    /**
     * Reassigned from each intent's add_receiver extra before any result is sent, so every answer
     * goes to whoever sent the current intent.
     */
    private ResultReceiver addressResultReceiver;
    private ResultReceiver addressResultReceiver1;
    SharedPreferences sharedpreferences;

    public GetAddressIntentService() {
        super(IDENTIFIER);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        if (Setting_Layout.myCurrentAddressLtLg == null) {
            addressResultReceiver = intent.getParcelableExtra("add_receiver");

            Double addLatitude = intent.getDoubleExtra("lat", 0);
            Double addLongitude = intent.getDoubleExtra("lng", 0);

            Location location = intent.getParcelableExtra("add_location");
            if (location == null) {
//      Since there isn't any relevant message to be sent when we don't have the location,
//      we are not using any constants here.
                sendResultsToReceiver(0, "No location, can't go further without location");
                return;
            }

            // Results come back in the device's default locale.
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());

            List<Address> addresses = null;

            // At most one address is requested; a failure is logged and leaves addresses null,
            // which then takes the no-address path below.
            try {
//      The geocoder class gets the current location describing object from the given latitude
//      and longitude values and limits the result to maximum 1 values.
                addresses = geocoder.getFromLocation(
                        location.getLatitude(),
                        location.getLongitude(),
                        1
                );
            } catch (Exception ioException) {
//      Catch network or other I/O problems.
                Log.e("", "Error in getting address for the location");
            }

//      When no address found for the current location
            if (addresses == null || addresses.size() == 0) {

                sendResultsToReceiver(1, "No address found for the location");

            } else {
//      We are extracting the first address.
                Address address = addresses.get(0);

                // Only the first line of the first address is sent, followed by a newline.
                StringBuffer addressDetails = new StringBuffer();
                addressDetails.append(address.getAddressLine(0));
                addressDetails.append("\n");

                sendResultsToReceiver(2, addressDetails.toString());
                LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                Location myCurrentAddressLatLong = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                if (addressResultReceiver == null) {
                    Log.e(IDENTIFIER, "No receiver, not processing the request further");
                    return;
                }
            }
        }else{
            addressResultReceiver = intent.getParcelableExtra("add_receiver");
            // Index 0 is passed to the geocoder as the longitude and index 1 as the latitude; both
            // are decimal strings parsed with Double.parseDouble.
            String longCurrent= Setting_Layout.myCurrentAddressLtLg[0];
            String latiCurrent= Setting_Layout.myCurrentAddressLtLg[1];
            if (addressResultReceiver == null) {
//      Since there isn't any relevant message to be sent when we don't have the location,
//      we are not using any constants here.
                sendResultsToReceiver(0, "No location, can't go further without location");
                return;
            }

            Geocoder geocoder = new Geocoder(this, Locale.getDefault());

            // Any failure in this block, such as an unparsable coordinate, an I/O error or an
            // empty result list raising IndexOutOfBoundsException, is answered with code 1.
            try {
                //      We are extracting the first address.
                List<Address> addressCurrent =geocoder.getFromLocation(Double.parseDouble(latiCurrent),
                        Double.parseDouble(longCurrent),1);

                String addressLine = addressCurrent.get(0).getAddressLine(0);
                String city = addressCurrent.get(0).getLocality();
                String state = addressCurrent.get(0).getAdminArea();
                String country = addressCurrent.get(0).getCountryName();
                String postalCode = addressCurrent.get(0).getPostalCode();
                String knownName = addressCurrent.get(0).getThoroughfare();

                Address address = addressCurrent.get(0);

                StringBuffer addressDetails = new StringBuffer();
                addressDetails.append(address.getAddressLine(0));
                addressDetails.append("\n");
                sharedpreferences = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
                String message  =sharedpreferences.getString("update","");
                // The stored update text is joined to the address line with one space: an update
                // of "Hi" and an address line of "5 High St" give "Hi 5 High St".
                String val=message+" "+addressLine;

                sendResultsToReceiver(2, val);
            }  catch (Exception ioException) {
//      Catch network or other I/O problems.
                Log.e("", "Error in getting address for the location");
                sendResultsToReceiver(1, "No address found for the location");
            }
            LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            Location myCurrentAddressLatLong = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (addressResultReceiver == null) {
                Log.e(IDENTIFIER, "No receiver, not processing the request further");
                return;
            }
        }

    }

    @SuppressLint("RestrictedApi")
    private void sendResultsToReceiver(int code, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("address_result", message);
        addressResultReceiver.send(code, bundle);
    }
}
