/*
 * Turns the address typed in update_address into coordinates with the platform Geocoder.
 * saveAddress publishes the first match through the static myCurrentAddressLtLg, so other screens
 * can read it. It then stores the typed text under "update" in the RetailSafari preferences and
 * closes the screen. If nothing is found, it shows a toast and changes nothing.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

// Manual location: the typed address becomes the current location

public class Setting_Layout extends AppCompatActivity {
    // {longitude, latitude} as text; null until an address is saved
    public static String[] myCurrentAddressLtLg;
    EditText address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        address = (EditText) findViewById(R.id.update_address);
    }

    public void saveAddress(View view) {
        String typed = address.getText().toString().trim();
        List<Address> found = null;
        try {
            // Only one result is requested. An IOException, such as no geocoding service being
            // available, leaves found null and leads to the not-found toast.
            found = new Geocoder(this, Locale.getDefault()).getFromLocationName(typed, 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null and an empty result both end here, with no state saved and the screen left open.
        if (found == null || found.isEmpty()) {
            Toast.makeText(this, "Address not found", Toast.LENGTH_LONG).show();
            return;
        }
        // Longitude comes first: a match at latitude 51.5, longitude -0.12 gives {"-0.12",
        // "51.5"}.
        myCurrentAddressLtLg = new String[]{String.valueOf(found.get(0).getLongitude()), String.valueOf(found.get(0).getLatitude())};
        SharedPreferences.Editor editor = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE).edit();
        editor.putString("update", typed);
        // commit writes synchronously, so the value is saved before finish.
        editor.commit();
        Toast.makeText(this, "Location updated", Toast.LENGTH_LONG).show();
        finish();
    }
}
