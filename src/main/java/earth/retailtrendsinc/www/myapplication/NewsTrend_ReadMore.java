/*
 * Shows one place in detail: an image, a title, two circular rating bars, category, store type,
 * address, an expandable description and a Mapbox map with a marker at the given coordinates.
 * onCreate reads these values from intent extras under the same keys the adapter puts into its
 * Show Details intent. It fills the views, then loads the map asynchronously and adds the marker
 * once the map style has loaded. A header image comes from the RetailSafari preferences, which
 * logOut clears. The lifecycle overrides pass each event on to the MapView, which needs them to
 * manage its rendering and resources.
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
import com.mapbox.mapboxsdk.camera.CameraUpdate;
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

public class NewsTrend_ReadMore extends AppCompatActivity {

    TextView abouttext;
    private MapView mapView;
    private MapboxMap mapboxMap;
    LatLng latLng;
    TextView textView,Retail_rating;
    private PermissionsManager permissionsManager;
    private LocationEngine locationEngine;
    private long DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L;
    private long DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5;
    ImageView imageView;
    SharedPreferences sharedpreferences;
    ProgressDialog pDialog;


    EditText emailid,countryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mapbox is set up with the access token before setContentView, because inflating the
        // layout creates the MapView, which needs that instance first.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        setContentView(R.layout.newstrendd);


        // This is the same preference file that logOut clears. img1 reads as null when the key is
        // absent, and Picasso then loads nothing.
        sharedpreferences = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        String img1=sharedpreferences.getString("img1",null);
        ImageView ab=(ImageView)findViewById(R.id.header_image);
      Picasso.get().load(img1).into(ab);


        // The dialog is shown while the extras are read and dismissed below before the map is
        // requested, so it does not wait for the map to load.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait");
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
        pDialog.show();


        Intent mIntent = getIntent();
        if(mIntent != null) {
            String strName = mIntent.getStringExtra("img");
            imageView=(ImageView)findViewById(R.id.newstrendimage);
            
            Picasso.get().load(strName).error(R.drawable.retailtest).into(imageView);
            final String title=mIntent.getStringExtra("title");
            System.out.println("*******************************************************");
            System.out.println(title);
            final String retial = mIntent.getStringExtra("retail_rating");
            final String foursqure_rating=mIntent.getStringExtra("foursqure_rating");
            final String about=mIntent.getStringExtra("about");
            // category must be present, since replace is called on it directly and nothing here
            // catches a NullPointerException. Commas are removed, so "Food, Retail" shows as "Food
            // Retail".
            String str1 = mIntent.getStringExtra("category");
            final String  category= str1.replace(",", "");
            final String  store_type=mIntent.getStringExtra("store_type");
            final String address=mIntent.getStringExtra("address");

            textView =findViewById(R.id.titlenewstrend);
            textView.setText(title);

            Retail_rating =findViewById(R.id.retail_rating);
            Retail_rating.setText(retial);
            String value1 = mIntent.getStringExtra("retail_rating");

            // The rating is parsed as a float and cast to int on a 0–10 scale, so "7.8" fills 7 of
            // 10. A value that is not a number, or missing as the map list sends it, leaves the bar
            // as the layout defines it.
            try
            {
                float f = Float.parseFloat(value1);

                Drawable customDrawable1 = getResources().getDrawable(R.drawable.circular  );

                ProgressBar pb=(ProgressBar)findViewById(R.id.circularProgressbar1);
                pb.setProgress((int) f);
                // Progress is set before the max of 10, so a rating above 10 is pulled down to 10
                // when setMax shrinks the range from the default of 100.
                pb.setMax(10);

                pb.setProgressDrawable(customDrawable1);
            }
            catch(NumberFormatException | NullPointerException e)
            {
                System.out.println("=============================================================");
                System.out.println("not a number");
            }
            String value = mIntent.getStringExtra("foursqure_rating");


            // The Foursquare bar follows the same steps with the blue drawable; for example, "8.9"
            // fills 8 of 10.
            try
            {
                float f = Float.parseFloat(value);

                Drawable customDrawable1 = getResources().getDrawable(R.drawable.circularblue  );



                ProgressBar pb=(ProgressBar)findViewById(R.id.circularProgressbar);
                pb.setProgress((int) f);

                pb.setMax(10);

                pb.setProgressDrawable(customDrawable1);
            }

            catch(NumberFormatException | NullPointerException e)
            {
                System.out.println("=============================================================");
                System.out.println("not a number");
            }
            TextView show = (TextView) findViewById(R.id.read_more);
            TextView hide = (TextView) findViewById(R.id.read_less);

            // Only read_more starts out visible, and each click swaps the two labels so exactly
            // one is shown.
            hide.setVisibility(View.INVISIBLE);
            show.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {System.out.println("Show button");
                    show.setVisibility(View.INVISIBLE);
                    hide.setVisibility(View.VISIBLE);
                    // The about view is looked up again on each click and its text is reset to the
                    // same string before the line limit changes.
                    abouttext=(TextView) findViewById(R.id.about);
                    abouttext.setText(about);
                    // setJustificationMode exists only from API 26, so older devices keep the
                    // default alignment.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
                        abouttext.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    }
                    // Integer.MAX_VALUE removes the line cap so the whole description shows; hide
                    // puts the cap back to 5.
                    abouttext.setMaxLines(Integer.MAX_VALUE);

                }

            });
            hide.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View v)
                {System.out.println("Hide button");
                    hide.setVisibility(View.INVISIBLE);
                    show.setVisibility(View.VISIBLE);
                    abouttext=(TextView) findViewById(R.id.about);
                    abouttext.setText(about);
                    abouttext.setMaxLines(5);

                }

            });


            textView =findViewById(R.id.foursquar_rating);
            textView.setText(foursqure_rating);

            textView =findViewById(R.id.category_type);
            textView.setText(category);

            textView =findViewById(R.id.storestore);
            textView.setText(store_type);

            textView =findViewById(R.id.addressshow);
            textView.setText(address);

            ScrollView view=(ScrollView) findViewById(R.id.scrollView);

            textView=(TextView) findViewById(R.id.about);
            textView.setText(about);

            Bundle extras = getIntent().getExtras();
            // Bundle.getDouble returns 0.0 for a missing key, so absent coordinates put the marker
            // at latitude 0, longitude 0.
            final double lat = extras.getDouble("lat");
            final double lng = extras.getDouble("lng");
            latLng = new LatLng(lat, lng);
            System.out.println("++++++++++++++++++++++++++++fromNewsread++++++++++++++++"+lat+lng);
            pDialog.dismiss();
            mapView = (MapView) findViewById(R.id.mapView1);
            // The map view receives the saved state passed to onCreate, which onSaveInstanceState
            // filled from the map in an earlier instance.
            mapView.onCreate(savedInstanceState);
            // Both callbacks run later, and the style must finish loading before images, sources
            // and layers can be added to it.
            mapView.getMapAsync(new OnMapReadyCallback() {

                @Override
                public void onMapReady(@NonNull MapboxMap mapboxMap) {
                    mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11",
                            new Style.OnStyleLoaded() {

                                @Override
                                public void onStyleLoaded(@NonNull Style style) {
                                    // The icon is registered under marker-icon-id, the name the
                                    // symbol layer refers to below.
                                    Bitmap icon = BitmapFactory.decodeResource(NewsTrend_ReadMore.this.getResources(), R.drawable.mapbox_marker_icon_default);
                                    style.addImage("marker-icon-id", icon);
                                    // GeoJSON points take longitude first, so lng precedes lat
                                    // here, unlike the LatLng built above.
                                    style.addSource(new GeoJsonSource("source-id", Feature.fromGeometry(
                                            Point.fromLngLat(lng, lat))));
                                    SymbolLayer symbolLayer = new SymbolLayer("layer-id", "source-id");
                                    symbolLayer.withProperties(
                                            PropertyFactory.iconImage("marker-icon-id")
                                    );
                                    style.addLayer(symbolLayer);
                                    // Besides the symbol layer, a classic marker is added at the
                                    // same spot, carrying the title and the address as its info
                                    // text.
                                    final MarkerOptions marker = new MarkerOptions()
                                            .position(latLng)
                                            .title(title )
                                            .snippet(address);
                                    mapboxMap.addMarker(marker);
                                    // Zoom 10 is centred on the place, and moveCamera jumps there
                                    // without animation.
                                    CameraUpdate location = CameraUpdateFactory.newLatLngZoom(latLng, 10);

                                    mapboxMap.moveCamera(location);
                                }
                            });
                }
            });

        }
        else{
            Toast.makeText(this, "Data not found", Toast.LENGTH_LONG).show();
        }

        // This opens the News_Trend list and finishes this screen, so Back does not return here.
        Button b1=(Button) findViewById(R.id.button2);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(NewsTrend_ReadMore.this, News_Trend.class));
                finish();
            }
        });

    }

    // Forward lifecycle events to the map view
    @Override
    public void onStart()
    {
        super.onStart();
        mapView.onStart();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected  void onDestroy()
    {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The map's state is written into outState so that a recreated activity can restore it
        // through mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }


    /**
     * The View parameter matches the signature of a layout onClick handler.
     */
    public void logOut(View view){
        Intent intent1=new Intent(NewsTrend_ReadMore.this,MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from MainActivity
        // cannot reach earlier screens.
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Clearing the RetailSafari file removes every stored key, including img1 read in
        // onCreate. commit writes synchronously, so the values are gone before MainActivity
        // starts.
        SharedPreferences.Editor editor=getSharedPreferences("RetailSafari",Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
        startActivity(intent1);
        finish();
        Toast.makeText(NewsTrend_ReadMore.this,"logout Successfully",Toast.LENGTH_LONG).show();
    }


}
