/*
 * Shows one place in full: its picture, title and both ratings as numbers and as circular bars. It
 * also shows the category, store type and address, a description that expands and collapses, and a
 * map centred on the place. The place data arrives as extras from the adapter's Show Details
 * click, while the header image URL comes from the RetailSafari preferences. The map view is
 * created in onCreate, and the lifecycle callbacks below forward to it, as Mapbox requires. One
 * button leaves for NewsEventUpdated, and logOut clears the stored preferences and restarts at
 * MainActivity in a fresh task.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.squareup.picasso.Picasso;

public class TrendingTabReadMore extends AppCompatActivity {

    TextView abouttext;
    ImageView imageView;
    TextView textView;
    TextView Retail_rating;
    EditText emailid;
    EditText countryCode;
    double lat;
    double lon;

    SharedPreferences sharedpreferences;
    ProgressDialog pDialog;
    //for maps developments
    private PermissionsManager permissionsManager;
    private MapboxMap mapboxMap;
    private MapView mapView1;
    private LocationEngine locationEngine;
    /**
     * With 1000 ms here, the maximum wait below works out to 5000 ms.
     */
    private long DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L;
    private long DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox must be initialised with the access token before setContentView inflates the
        // layout holding the MapView.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        setContentView(R.layout.newstrendd);

        // header image from the stored preferences
        sharedpreferences = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        // Null when the key was never stored or after logOut has cleared the preferences.
        String imgurl = sharedpreferences.getString("img1", null);
        ImageView background = (ImageView) findViewById(R.id.header_image);
        Picasso.get().load(imgurl).into(background);
        // show loader while filling in the views

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait");
        pDialog.setIndeterminate(false);
        // Cancelable, so a back press can close the dialog; it is also dismissed below once the
        // views are filled.
        pDialog.setCancelable(true);
        pDialog.show();
        Intent intent = getIntent();
        // getting value from another activity
        if (intent != null) {
            String img = intent.getStringExtra("img");
            imageView = (ImageView) findViewById(R.id.newstrendimage);
            Picasso.get().load(img).error(R.drawable.retailtest).into(imageView);
            String title = intent.getStringExtra("title");
            System.out.println("*******************************************************");
            System.out.println(title);
           final String retail_rating = intent.getStringExtra("retail_rating");
          final   String foursqure_rating = intent.getStringExtra("foursqure_rating");

            String about = intent.getStringExtra("about");
            String category = intent.getStringExtra("category");
            String store_type = intent.getStringExtra("store_type");
            String address = intent.getStringExtra("address");
           // Only trailing commas are replaced, all together by one space: "Shops,Food,," becomes
           // "Shops,Food ".
           String category_delete =  category.replaceAll(",+$", " ");

            textView = (TextView) findViewById(R.id.titlenewstrend);
            textView.setText(title);
           Retail_rating = (TextView) findViewById(R.id.retail_rating);
            Retail_rating.setText(retail_rating);

            // setting the retial ratings
            String retail_ratings = intent.getStringExtra("retail_rating");
            // Only a rating that parses as a float fills the bar; text that is not a number is
            // caught and leaves the bar as laid out.
            float answer = 0;
            try {
                answer = Float.parseFloat(retail_ratings);
                // valid number
                Drawable draw= getResources().getDrawable(R.drawable.circular);
                final ProgressBar progress = (ProgressBar) findViewById(R.id.circularProgressbar1);
                // The cast truncates, so a rating of 7.8 shows as 7 out of a maximum of 10.
                progress.setProgress((int) answer);
                progress.setMax(10);
                progress.setProgressDrawable(draw);

            } catch (NumberFormatException e) {
                // not a valid number
                System.out.println("=============================================================");

                System.out.println("not a number");
            }

// setting the foursqure rating activity
            String foursqure_ratings = intent.getStringExtra("foursqure_rating");
            // Same handling as the retail bar, drawn with the blue drawable into the other
            // progress bar.
            float foursqure_rating_number = 0;
            try {
                foursqure_rating_number = Float.parseFloat(foursqure_ratings);
                // valid number
                Drawable draw= getResources().getDrawable(R.drawable.circularblue);
                final ProgressBar progress = (ProgressBar) findViewById(R.id.circularProgressbar);
                progress.setProgress((int) foursqure_rating_number);
                progress.setMax(10);
                progress.setProgressDrawable(draw);

            } catch (NumberFormatException e) {
                // not a valid number
                System.out.println("=============================================================");

                System.out.println("not a number");
            }
final    TextView read_more = findViewById(R.id.read_more);

      final      TextView hide = findViewById(R.id.read_less);
            // The description starts collapsed with only read_more visible, and the two buttons
            // swap visibility on each click.
            hide.setVisibility(View.INVISIBLE);
            read_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("Show button");
                    read_more.setVisibility(View.INVISIBLE);
                    hide.setVisibility(View.VISIBLE);
                     abouttext = (TextView) findViewById(R.id.about);
                    // Expanding lifts the line limit entirely and, on API 26 and later, justifies
                    // the text between words.
                    abouttext.setText(about);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        abouttext.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    }
                    abouttext.setMaxLines(Integer.MAX_VALUE);

                }

            });
            hide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("Hide button");
                    hide.setVisibility(View.INVISIBLE);
                    read_more.setVisibility(View.VISIBLE);
                    abouttext = (TextView) findViewById(R.id.about);
                    abouttext.setText(about);
                    // Collapsing brings back a five-line limit; justification set while expanded
                    // stays on.
                    abouttext.setMaxLines(5);



                }

            });


            // textView is reused for several fields, and each findViewById points it at the next
            // view before its text is set.
            textView = (TextView) findViewById(R.id.foursquar_rating);
            textView.setText(foursqure_rating);
            textView = (TextView) findViewById(R.id.category_type);
            textView.setText(category_delete);
            textView = (TextView) findViewById(R.id.storestore);
            textView.setText(store_type);
            textView = (TextView) findViewById(R.id.addressshow);
            textView.setText(address);
            ScrollView scrollView = (ScrollView)findViewById(R.id.scrollView);

            textView = (TextView) findViewById(R.id.about);
            textView.setText(about);
            // stop showing loading
            pDialog.dismiss();

            // The adapter put lat and lng as doubles; getDouble returns 0.0 for a missing key.
            Bundle bundle = getIntent().getExtras();

 final double lat = bundle.getDouble("lat");
       final double lon = bundle.getDouble("lng");
             final LatLng ll = new LatLng(lat,lon);
            // To display map
            mapView1 = (MapView) findViewById(R.id.mapView1);
            // The saved bundle is passed on so the MapView can restore what onSaveInstanceState
            // stored for it.
            mapView1.onCreate(savedInstanceState);
            mapView1.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(@NonNull MapboxMap mapboxMap) {
                    // Customize map with markers
                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                        @Override
                        public void onStyleLoaded(@NonNull Style style) {

                            // Runs once the streets style has loaded; the icon, GeoJSON source and
                            // symbol layer are linked by the ids marker-icon-id and source-id, and
                            // Point.fromLngLat takes longitude first, the reverse of LatLng.
                            Bitmap icon = BitmapFactory.decodeResource(
                                    TrendingTabReadMore. this.getResources(), R.drawable.mapbox_marker_icon_default);
// Adding the icon id.
                            style.addImage("marker-icon-id", icon);
// Adding the source
                            style.addSource(
                                    new GeoJsonSource("source-id", Feature.fromGeometry(
                                            Point.fromLngLat(lon, lat)))
                            );
// Adding the layer
                            style.addLayer(new SymbolLayer("layer-id", "source-id")
                                    .withProperties(
                                            PropertyFactory.iconImage("marker-icon-id")
                                    )
                            );
                        }
                    });
                    // Added right away without waiting for the style, as a second marker at the
                    // same point that carries the title and address as its info text.
                    mapboxMap.addMarker(new MarkerOptions()
                            .position(ll)
                            .title(title)
                            .snippet(address));


                    // Zoom level 10 centres the place in a wide, city-scale view.
                    mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 10));
                }
            });
        } else {
            Toast.makeText(this, "Data not found", Toast.LENGTH_LONG).show();
        }

        // Opens NewsEventUpdated and finishes this screen, so back does not return here.
        final Button button = (Button) findViewById(R.id.button2);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TrendingTabReadMore.this, NewsEventUpdated .class));
                finish();
            }
        });
    }




    @Override
    public void onStart() {
        super.onStart();
        // Each forward comes after the activity's own callback, so the MapView starts, pauses and
        // frees its rendering along with the activity.
        mapView1.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView1.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView1.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView1.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView1.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView1.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the map's state in the same bundle that onCreate later hands to
        // mapView1.onCreate.
        mapView1.onSaveInstanceState(outState);
    }

    //to logout
    public void logOut(View view) {
        // to show login page

        Intent intent = new Intent(TrendingTabReadMore.this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity of the task, so MainActivity
        // starts alone and back cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // clear stored data
        SharedPreferences sharedpreferences = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // Removes every key in RetailSafari, including img1, which onCreate reads; commit writes
        // synchronously before the next activity starts.
        editor.clear();
        editor.commit(); // commit changes

        startActivity(intent);

        finish();
        Toast.makeText(this, "logout Successfully", Toast.LENGTH_LONG).show();
    }
}
