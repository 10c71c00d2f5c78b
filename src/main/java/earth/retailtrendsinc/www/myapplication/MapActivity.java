/*
 * Shows places of one category, or of all categories, as markers on a Mapbox map and as a
 * distance-sorted list in a sliding panel, and tracks the device location on that map. onCreate
 * reads the category from the intent, builds one of four request URLs from that category and the
 * city selection held in LvAdapter.myselectcities, and queues a Volley request before it asks for
 * the map. Each response parses a JSON array into MapActivityModel objects in PlacesList, which
 * MapAdapter shares, and adds one marker per place through getMapAsync. Once the map is ready its
 * style loads, location permission is checked or requested, and a LocationEngine sends fixes to
 * the map's location component through a callback that holds the activity only weakly. Lifecycle
 * events are passed on to the MapView, and onDestroy stops location updates and the request queue.
 */
package earth.retailtrendsinc.www.myapplication;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineProvider;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own map-ready callback and permissions listener, so getMapAsync(this) leads
 * to onMapReady, and PermissionsManager answers arrive in onExplanationNeeded and
 * onPermissionResult.
 */
public class MapActivity extends AppCompatActivity implements OnMapReadyCallback, PermissionsListener {

    /**
     * Assigned in onCreate; every lifecycle override below forwards to it, so it must be set
     * before onStart runs.
     */
    private MapView mapView;

    private PermissionsManager permissionsManager;
    /**
     * Stays null until onMapReady runs; the location callback and onPermissionResult read it and
     * must cope with that.
     */
    private MapboxMap mapboxMap;

    private LocationEngine locationEngine;
    /**
     * Location update interval of 1000 ms, handed to the LocationEngineRequest builder in
     * initLocationEngine.
     */
    private long DEFAULT_INTERVAL_IN_MILLISECONDS = 1000L;
    /**
     * Derived as 1000 * 5 = 5000 ms, the longest time fixes may be held back before delivery.
     */
    private long DEFAULT_MAX_WAIT_TIME = DEFAULT_INTERVAL_IN_MILLISECONDS * 5;

    /**
     * One instance is created with the activity and passed to requestLocationUpdates,
     * getLastLocation and removeLocationUpdates, so the removal in onDestroy matches the
     * registration.
     */
    private MapActivityLocationCallback callback = new MapActivityLocationCallback(this);

    private RecyclerView mList;
    private RecyclerView.Adapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    /**
     * Handed by reference to MapAdapter in onCreate, so places added by the response handlers
     * appear once notifyDataSetChanged is called.
     */
    private ArrayList<MapActivityModel> PlacesList;
    /**
     * Set by whichever of the four request branches runs, and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * CategoryHolder holds the category text from the intent; Title is overwritten with each
     * parsed place's name before that place's marker and model are built.
     */
    String CategoryHolder, Title;

    SharedPreferences sharedpreferences;
    TextView tv;

    /**
     * Base query with an empty Category and page_num=1; it ends in "cities=" so an encoded city
     * value can be appended directly.
     */
    private String url = "http://203.0.113.10/places-service/site/getSelectedPlaceNative?Category=&page_num=1&cities=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));
        setContentView(R.layout.activity_map);

        // The category text arrives in the "lat" extra; it is shown in textView4 and decides which
        // request is sent.
        CategoryHolder = getIntent().getStringExtra("lat");
        tv = (TextView) findViewById(R.id.textView4);
        tv.setText(CategoryHolder);

        String temp  = CategoryHolder;
        System.out.println("***************** =====  "+ temp);

        if (temp.equals(CategoryHolder)){

            System.out.println("************************************");

            System.out.println("Equal");

            // Only the exact text "ALL CATEGORIES" takes the unfiltered path; any other value is
            // sent as the Category parameter by check().
            if (CategoryHolder.equals("ALL CATEGORIES")){
                allCategoires();
            }
            else {
                check();
            }

        }
        else {


            System.out.println("Getdata caleed+++++++++++++++++++++++++++++++++");

        }

        // The place requests are queued above, before the map is requested here. Their response
        // handlers add markers through getMapAsync, which hands the map over once it is ready.
        mapView = findViewById(R.id.mapView1);
        // The MapView needs the saved bundle in its own onCreate to restore camera and state after
        // recreation.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        SlidingUpPanelLayout slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // The panel starts fully expanded; the delayed task below later moves it to the anchored
        // position.
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rec_main_list);
        recyclerView.setHasFixedSize(false);


        // PlacesList and the adapter are created after the requests are queued, but Volley
        // delivers responses on the main thread only after onCreate returns, so the list exists
        // before any handler uses it.
        PlacesList=new ArrayList<MapActivityModel>();
        adapter = new MapAdapter(this,PlacesList);
        mList=(RecyclerView)findViewById(R.id.rec_main_list);
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The divider takes the layout manager's vertical orientation, so lines are drawn between
        // rows.
        dividerItemDecoration=new DividerItemDecoration(mList.getContext(),linearLayoutManager.getOrientation());

        // mList is the same view as recyclerView above, so this later call is the size setting
        // that stays in effect.
        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);

        mList.addItemDecoration(dividerItemDecoration);
        mList.setAdapter(adapter);

        // The button opens MyHunt and shows a short prompt toast; this activity stays on the back
        // stack.
        Button go2hunt = (Button) findViewById(R.id.gotohunt);

        go2hunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), MyHunt.class));
                Toast.makeText(getApplicationContext(), "Select Hunt Places", Toast.LENGTH_SHORT).show();
            }
        });

        // after a short delay, anchor the panel and let it overlay the map
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SlidingUpPanelLayout layout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
                layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                // The anchor is a fraction of the layout height, so ANCHORED stops the panel at
                // 0.8 of it instead of fully open.
                layout.setAnchorPoint(0.8f);
                layout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                layout.setOverlayed(true);
            }
        }, 2000);

    }

    /**
     * Form-encodes a query value in UTF-8: a space becomes "+", a comma "%2C" and "&" "%26", so
     * "X,Y" becomes "X%2CY". UTF-8 is a charset every Java platform must support, so the catch is
     * not expected to run.
     */
    static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void allCategoires() {

        // Takes the city selection's text, removes square brackets and spaces, and so turns a
        // list-style "[X, Y]" into "X,Y".
        String cities = LvAdapter.myselectcities.toString().replaceAll("[\\[\\]]", "").replaceAll(" ", "");
        final String url1;

        // The single value "AllCities" means no city filter, so the base URL with its empty cities
        // value is used unchanged.
        if (cities== null|| cities.equals("AllCities")) {
            url1 = url;

            System.out.println("======URL MAP NRML===== " + url1);

            // The dialog stays up until the response has been handled or the request fails.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // Volley calls this listener on the main thread, so it can change PlacesList and the
            // adapter and post map work directly.
            JsonArrayRequest placesReq = new JsonArrayRequest(url1, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    double lat, lng;
                    String category, detail, title, about, address, distance, rating, imageurl;
                    //parsing

                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response
                                    .getJSONObject(i);
                            category = obj.getString("Category");
                            // Commas are removed from the category, so "a,b" is stored as "ab".
                            category = category.replace(",", "");
                            detail = obj.getString("Detail");

                            // Detail is a string that holds a JSON object, so it needs a second
                            // parse; a missing key throws JSONException and skips the element.
                            JSONObject detailobj = new JSONObject(detail);
                            title = detailobj.getString("name");
                            Title = title;
                            address = detailobj.getString("address");
                            // In this branch the about text is kept as served; the other three
                            // handlers strip tag-like spans from it.
                            about = detailobj.getString("about");
                            rating = detailobj.getString("rating");
                            imageurl = detailobj.getString("profileimage");
                            // The profileimage value is a file name that is joined to a fixed
                            // image host prefix to make the URL that is loaded.
                            imageurl = "https://s3.amazonaws.com/places-images-bucket/" + imageurl;

                            String latlng = obj.getString("LatLng");
                            // LatLng is also a JSON object held in a string; its H value is used
                            // as the latitude and its L value as the longitude.
                            JSONObject latlngobj = new JSONObject(latlng);
                            lat = latlngobj.getDouble("H");
                            lng = latlngobj.getDouble("L");


                            float distanceKM;
                            double distanceMiles;

                            // Distances are measured from this fixed point, not from the device
                            // location that the location engine reports.
                            Location startPoint = new Location("point A");
                            startPoint.setLatitude(25.1999096);
                            startPoint.setLongitude(55.2763102);

                            Location endPoint = new Location("point B");
                            endPoint.setLatitude(lat);
                            endPoint.setLongitude(lng);

                            // distanceTo returns metres as a float, so dividing by 1000 gives
                            // kilometres; 12345 m gives 12.345 km.
                            distanceKM = startPoint.distanceTo(endPoint) / 1000;

                            DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            distanceMiles = distanceKM * 0.621;
                            // Continuing the example, 12.345 * 0.621 = 7.666245 miles, which
                            // formats to "7.67" and is stored as "7.67 mi away". The Float round
                            // trip keeps a decimal point, so 0 m gives "0.0 mi away", and the
                            // comparator can parse the number back.
                            distance = String.valueOf(Float.valueOf(twoDForm.format(distanceMiles))) + " mi away";

                            LatLng position = new LatLng(lat, lng);

                            // The same marker drawable is used for every place; only the position,
                            // title and snippet differ.
                            IconFactory iconFactory = IconFactory.getInstance(MapActivity.this);
                            Icon icon = iconFactory.fromResource(R.drawable.marker);

                            // The options capture Title and address now, so later elements
                            // overwriting Title do not change this marker.
                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(position)
                                    .title(Title)
                                    .snippet(address)
                                    .icon(icon);

                            final CameraUpdate cameraPosition =
                                    CameraUpdateFactory.newLatLngZoom(position, 12);
                            // The camera is moved to each place in turn, so it ends centred at
                            // zoom 12 on the last place that parsed.
                            // getMapAsync waits for the map, as a response can arrive before onMapReady.
                            mapView.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                    mapboxMap.addMarker(markerOptions);
                                    mapboxMap.moveCamera(cameraPosition);
                                }
                            });


                            // The model carries the fields MapAdapter shows, plus lat and lng for
                            // the place's position.
                            MapActivityModel placeObj = new MapActivityModel();

                            placeObj.setCategory(category);
                            placeObj.setTitle(Title);
                            placeObj.setAddress(address);
                            placeObj.setImageUrl(imageurl);
                            placeObj.setDistance(distance);
                            placeObj.setAbout(about);
                            placeObj.setRetail_ratings(rating);
                            placeObj.setLat(lat);
                            placeObj.setLng(lng);


                            //Adding Place objects to the list
                            PlacesList.add(placeObj);

                            // The list is sorted after every add by the number before " mi away",
                            // so it ends in ascending distance with the nearest place first
                            // whatever order the server used.
                            Collections.sort(PlacesList, new Comparator<MapActivityModel>(){
                                public int compare (MapActivityModel o1, MapActivityModel o2){
                                    return Float.compare(Float.parseFloat(o1.getDistance().replace(" mi away", "")),
                                            Float.parseFloat(o2.getDistance().replace(" mi away", "")));
                                }
                            });

                        } catch (JSONException e) {

                            // The dialog is dismissed here as well as after the loop, and the loop
                            // goes on with the next element.
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    // One notify call after the whole array refreshes the list once with the
                    // sorted places.
                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // On a network or HTTP failure no places are added, the list stays empty and
                    // the dialog is closed.
                    Log.e("Volley", error.toString());
                    progressDialog.dismiss();
                }
            });

            // The queue is stopped in onDestroy.
            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(placesReq);

        }
        else {

            // Only the city value is encoded; the base URL already ends in "cities=", so "X,Y" is
            // appended as "X%2CY".
            url1 = url+encodeQueryValue(cities);

            System.out.println("======URL MAP NRML cities===== "+url1);

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            JsonArrayRequest placesReq = new JsonArrayRequest(url1, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    double lat, lng;
                    String category, detail, title, about, address, distance, rating, imageurl;
                    //parsing

                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response
                                    .getJSONObject(i);
                            category = obj.getString("Category");
                            category = category.replace(",", "");
                            detail = obj.getString("Detail");

                            JSONObject detailobj = new JSONObject(detail);
                            title = detailobj.getString("name");
                            Title = title;
                            address = detailobj.getString("address");
                            about = detailobj.getString("about");
                            // The non-greedy pattern removes each "<...>" span on its own, so
                            // "<b>Open</b> daily" becomes "Open daily".
                            about = about.replaceAll("\\<.*?>", "");
                            rating = detailobj.getString("rating");
                            imageurl = detailobj.getString("profileimage");
                            imageurl = "https://s3.amazonaws.com/places-images-bucket/" + imageurl;

                            String latlng = obj.getString("LatLng");
                            JSONObject latlngobj = new JSONObject(latlng);
                            lat = latlngobj.getDouble("H");
                            lng = latlngobj.getDouble("L");


                            float distanceKM;
                            double distanceMiles;

                            Location startPoint = new Location("point A");
                            startPoint.setLatitude(25.1999096);
                            startPoint.setLongitude(55.2763102);

                            Location endPoint = new Location("point B");
                            endPoint.setLatitude(lat);
                            endPoint.setLongitude(lng);

                            // Same metres-to-kilometres step as in allCategoires, from the same
                            // fixed start point.
                            distanceKM = startPoint.distanceTo(endPoint) / 1000;

                            DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            distanceMiles = distanceKM * 0.621;
                            distance = String.valueOf(Float.valueOf(twoDForm.format(distanceMiles))) + " mi away";

                            LatLng position = new LatLng(lat, lng);

                            IconFactory iconFactory = IconFactory.getInstance(MapActivity.this);
                            Icon icon = iconFactory.fromResource(R.drawable.marker);

                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(position)
                                    .title(Title)
                                    .snippet(address)
                                    .icon(icon);

                            final CameraUpdate cameraPosition =
                                    CameraUpdateFactory.newLatLngZoom(position, 12);
                            // getMapAsync waits for the map, as a response can arrive before onMapReady.
                            mapView.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                    mapboxMap.addMarker(markerOptions);
                                    mapboxMap.moveCamera(cameraPosition);
                                }
                            });


                            MapActivityModel placeObj = new MapActivityModel();

                            placeObj.setCategory(category);
                            placeObj.setTitle(Title);
                            placeObj.setAddress(address);
                            placeObj.setImageUrl(imageurl);
                            placeObj.setDistance(distance);
                            placeObj.setAbout(about);
                            placeObj.setRetail_ratings(rating);
                            placeObj.setLat(lat);
                            placeObj.setLng(lng);


                            //Adding Place objects to the list
                            PlacesList.add(placeObj);

                            // Same ascending sort by parsed miles; the list shared with the
                            // adapter is reordered in place.
                            Collections.sort(PlacesList, new Comparator<MapActivityModel>(){
                                public int compare (MapActivityModel o1, MapActivityModel o2){
                                    return Float.compare(Float.parseFloat(o1.getDistance().replace(" mi away", "")),
                                            Float.parseFloat(o2.getDistance().replace(" mi away", "")));
                                }
                            });

                        } catch (JSONException e) {

                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.e("Volley", error.toString());
                    progressDialog.dismiss();
                }
            });

            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(placesReq);

        }

    }

    /**
     * Requests places of the category in CategoryHolder, with or without a city filter, and parses
     * them the same way allCategoires does.
     */
    private void check() {

        String cities = LvAdapter.myselectcities.toString().replaceAll("[\\[\\]]", "").replaceAll(" ", "");
        final String url1;

        if (cities== null|| cities.equals("AllCities")) {
            // The category is encoded into the Category parameter, and cities stays empty for the
            // "AllCities" selection.
            url1 = "http://203.0.113.10/places-service/site/getSelectedPlaceNative?Category="+encodeQueryValue(CategoryHolder)+"&page_num=1&cities=";

            System.out.println("======URL MAP cate ===== "+url1);

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            JsonArrayRequest placesReq = new JsonArrayRequest(url1, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    double lat, lng;
                    String category, detail, title, about, address, distance, rating, imageurl;
                    //parsing

                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response
                                    .getJSONObject(i);
                            category = obj.getString("Category");
                            category = category.replace(",", "");
                            detail = obj.getString("Detail");

                            JSONObject detailobj = new JSONObject(detail);
                            title = detailobj.getString("name");
                            Title = title;
                            address = detailobj.getString("address");
                            about = detailobj.getString("about");
                            // Tag-like spans are stripped from about here, as in the city-filtered
                            // branches.
                            about = about.replaceAll("\\<.*?>", "");
                            rating = detailobj.getString("rating");
                            imageurl = detailobj.getString("profileimage");
                            imageurl = "https://s3.amazonaws.com/places-images-bucket/" + imageurl;

                            String latlng = obj.getString("LatLng");
                            JSONObject latlngobj = new JSONObject(latlng);
                            lat = latlngobj.getDouble("H");
                            lng = latlngobj.getDouble("L");


                            float distanceKM;
                            double distanceMiles;

                            Location startPoint = new Location("point A");
                            startPoint.setLatitude(25.1999096);
                            startPoint.setLongitude(55.2763102);

                            Location endPoint = new Location("point B");
                            endPoint.setLatitude(lat);
                            endPoint.setLongitude(lng);

                            distanceKM = startPoint.distanceTo(endPoint) / 1000;

                            DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            distanceMiles = distanceKM * 0.621;
                            distance = String.valueOf(Float.valueOf(twoDForm.format(distanceMiles))) + " mi away";

                            LatLng position = new LatLng(lat, lng);

                            IconFactory iconFactory = IconFactory.getInstance(MapActivity.this);
                            Icon icon = iconFactory.fromResource(R.drawable.marker);

                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(position)
                                    .title(Title)
                                    .snippet(address)
                                    .icon(icon);

                            final CameraUpdate cameraPosition =
                                    CameraUpdateFactory.newLatLngZoom(position, 12);
                            // getMapAsync waits for the map, as a response can arrive before onMapReady.
                            mapView.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                    mapboxMap.addMarker(markerOptions);
                                    mapboxMap.moveCamera(cameraPosition);
                                }
                            });


                            MapActivityModel placeObj = new MapActivityModel();

                            placeObj.setCategory(category);
                            placeObj.setTitle(Title);
                            placeObj.setAddress(address);
                            placeObj.setImageUrl(imageurl);
                            placeObj.setDistance(distance);
                            placeObj.setAbout(about);
                            placeObj.setRetail_ratings(rating);
                            placeObj.setLat(lat);
                            placeObj.setLng(lng);


                            //Adding Place objects to the list
                            PlacesList.add(placeObj);

                            Collections.sort(PlacesList, new Comparator<MapActivityModel>(){
                                public int compare (MapActivityModel o1, MapActivityModel o2){
                                    return Float.compare(Float.parseFloat(o1.getDistance().replace(" mi away", "")),
                                            Float.parseFloat(o2.getDistance().replace(" mi away", "")));
                                }
                            });

                        } catch (JSONException e) {

                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    // The adapter is told of the new rows only once the whole array has been
                    // processed and sorted.
                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.e("Volley", error.toString());
                    progressDialog.dismiss();
                }
            });

            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(placesReq);

        }
        else {
            // Both category and cities are encoded, so neither a space nor an "&" in them can
            // split the query string.
            url1 = "http://203.0.113.10/places-service/site/getSelectedPlaceNative?Category="+encodeQueryValue(CategoryHolder)+"&page_num=1&cities="+encodeQueryValue(cities);

            System.out.println("======URL MAP cate cities===== "+url1);

            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            JsonArrayRequest placesReq = new JsonArrayRequest(url1, new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {

                    double lat, lng;
                    String category, detail, title, about, address, distance, rating, imageurl;
                    //parsing

                    for (int i = 0; i < response.length(); i++) {
                        try {
                            JSONObject obj = response
                                    .getJSONObject(i);
                            category = obj.getString("Category");
                            category = category.replace(",", "");
                            detail = obj.getString("Detail");

                            JSONObject detailobj = new JSONObject(detail);
                            title = detailobj.getString("name");
                            Title = title;
                            address = detailobj.getString("address");
                            about = detailobj.getString("about");
                            about = about.replaceAll("\\<.*?>", "");
                            rating = detailobj.getString("rating");
                            imageurl = detailobj.getString("profileimage");
                            imageurl = "https://s3.amazonaws.com/places-images-bucket/" + imageurl;

                            String latlng = obj.getString("LatLng");
                            JSONObject latlngobj = new JSONObject(latlng);
                            lat = latlngobj.getDouble("H");
                            lng = latlngobj.getDouble("L");


                            float distanceKM;
                            double distanceMiles;

                            Location startPoint = new Location("point A");
                            startPoint.setLatitude(25.1999096);
                            startPoint.setLongitude(55.2763102);

                            Location endPoint = new Location("point B");
                            endPoint.setLatitude(lat);
                            endPoint.setLongitude(lng);

                            distanceKM = startPoint.distanceTo(endPoint) / 1000;

                            DecimalFormat twoDForm = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                            distanceMiles = distanceKM * 0.621;
                            distance = String.valueOf(Float.valueOf(twoDForm.format(distanceMiles))) + " mi away";

                            LatLng position = new LatLng(lat, lng);

                            IconFactory iconFactory = IconFactory.getInstance(MapActivity.this);
                            Icon icon = iconFactory.fromResource(R.drawable.marker);

                            MarkerOptions markerOptions = new MarkerOptions()
                                    .position(position)
                                    .title(Title)
                                    .snippet(address)
                                    .icon(icon);

                            final CameraUpdate cameraPosition =
                                    CameraUpdateFactory.newLatLngZoom(position, 12);
                            // getMapAsync waits for the map, as a response can arrive before onMapReady.
                            mapView.getMapAsync(new OnMapReadyCallback() {
                                @Override
                                public void onMapReady(@NonNull MapboxMap mapboxMap) {
                                    mapboxMap.addMarker(markerOptions);
                                    mapboxMap.moveCamera(cameraPosition);
                                }
                            });


                            MapActivityModel placeObj = new MapActivityModel();

                            placeObj.setCategory(category);
                            placeObj.setTitle(Title);
                            placeObj.setAddress(address);
                            placeObj.setImageUrl(imageurl);
                            placeObj.setDistance(distance);
                            placeObj.setAbout(about);
                            placeObj.setRetail_ratings(rating);
                            placeObj.setLat(lat);
                            placeObj.setLng(lng);


                            //Adding Place objects to the list
                            PlacesList.add(placeObj);

                            Collections.sort(PlacesList, new Comparator<MapActivityModel>(){
                                public int compare (MapActivityModel o1, MapActivityModel o2){
                                    return Float.compare(Float.parseFloat(o1.getDistance().replace(" mi away", "")),
                                            Float.parseFloat(o2.getDistance().replace(" mi away", "")));
                                }
                            });

                        } catch (JSONException e) {

                            e.printStackTrace();
                            progressDialog.dismiss();
                        }
                    }

                    adapter.notifyDataSetChanged();
                    progressDialog.dismiss();

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    Log.e("Volley", error.toString());
                    progressDialog.dismiss();
                }
            });

            requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(placesReq);

        }
    }

    /**
     * Keeps the map in a field for the location callback and onPermissionResult, then loads the
     * streets style; location is switched on only after the style has loaded, because activation
     * needs the loaded style.
     */
    @Override
    public void onMapReady(@NonNull MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11",
                new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {

                        enableLocationComponent(style);
                    }
                });
    }
    /**
     * If permission is already granted, the location component is switched on at once; otherwise
     * the request's answer comes back through onRequestPermissionsResult to onPermissionResult.
     */
    @SuppressWarnings({"MissingPermission"})
    private void enableLocationComponent(@NonNull Style loadedMapStyle) {

        if (PermissionsManager.areLocationPermissionsGranted(this)) {

            LocationComponent locationComponent = mapboxMap.getLocationComponent();
            // The component's own engine is turned off, so its position comes only from
            // forceLocationUpdate calls made by MapActivityLocationCallback.
            locationComponent.activateLocationComponent(
                    LocationComponentActivationOptions.builder(this, loadedMapStyle)
                            .useDefaultLocationEngine(false)
                            .build());

            locationComponent.setLocationComponentEnabled(true);
            // COMPASS render mode draws the location puck with a heading arrow.
            locationComponent.setRenderMode(RenderMode.COMPASS);

            // Runs only after activation, because the callback pushes fixes into this component.
            initLocationEngine();
        } else {
            permissionsManager = new PermissionsManager(this);
            permissionsManager.requestLocationPermissions(this);
        }
    }
    /**
     * Picks the best engine the platform offers and asks for high-accuracy fixes every 1000 ms,
     * batched for at most 5000 ms.
     */
    @SuppressLint("MissingPermission")
    private void initLocationEngine() {
        locationEngine = LocationEngineProvider.getBestLocationEngine(this);

        LocationEngineRequest request = new LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
                .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
                .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build();

        // Updates are delivered on the main looper, so the callback can touch the map and show
        // toasts directly.
        locationEngine.requestLocationUpdates(request, callback, getMainLooper());
        // Asks for the last known fix as well, so the puck can be placed before the first periodic
        // update arrives.
        locationEngine.getLastLocation(callback);
    }
    /**
     * permissionsManager is created just before the request in enableLocationComponent, and this
     * forwards the system's answer to it so it can call onPermissionResult.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionsToExplain,
                                           @NonNull int[] grantResults) {
        permissionsManager.onRequestPermissionsResult(requestCode, permissionsToExplain, grantResults);

    }
    @Override
    public void onExplanationNeeded(List<String> permissionsToExplain) {
        // Shows a toast with the literal key text while the system permission prompt is pending.
        Toast.makeText(this, "user_location_permission_explanation", Toast.LENGTH_LONG).show();
    }
    @Override
    public void onPermissionResult(boolean granted) {
        // On a grant, location is enabled only if the style has already loaded; with no style yet
        // nothing happens here.
        if (granted) {
            if (mapboxMap.getStyle() != null) {
                enableLocationComponent(mapboxMap.getStyle());
            }
        } else {
            // A refusal closes the activity after the toast.
            Toast.makeText(this, "user_location_permission_not_granted", Toast.LENGTH_LONG).show();
            finish();
        }
    }
    /**
     * MapView needs each activity lifecycle event forwarded to it in step with the activity,
     * starting here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }
    /**
     * Pausing the map view in step with the activity stops its rendering while the activity is not
     * in front.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }
    /**
     * Lets the map view put its state into the bundle that onCreate later passes back to it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
    /**
     * Location updates are removed with the same callback instance that was registered, and the
     * request queue is stopped so pending responses are not delivered after the activity has gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationEngine != null) {
            locationEngine.removeLocationUpdates(callback);
        }
        requestQueue.stop();
        mapView.onDestroy();
    }
    /**
     * Lets the map view release cached data when the system runs low on memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
    /**
     * Its public signature taking a View lets a layout click attribute call it; it opens Must_See
     * and finishes this activity, so Back does not return here.
     */
    public void finishActivity(View view) {
        Intent intent = new Intent(this, Must_See.class);
        startActivity(intent);
        finish();
    }
    /**
     * Static and holding the activity only weakly, so a location engine that keeps the callback
     * does not keep a destroyed activity in memory.
     */
    private static class MapActivityLocationCallback
            implements LocationEngineCallback<LocationEngineResult> {

        /**
         * Read on every callback; once the activity has been collected, get() returns null and the
         * callback does nothing.
         */
        private final WeakReference<MapActivity> activityWeakReference;

        MapActivityLocationCallback(MapActivity activity) {
            this.activityWeakReference = new WeakReference<>(activity);
        }
        @SuppressLint("StringFormatInvalid")
        @Override
        public void onSuccess(LocationEngineResult result) {
            MapActivity activity = activityWeakReference.get();

            if (activity != null) {
                Location location = result.getLastLocation();

                // A result with no fix is ignored.
                if (location == null) {
                    return;
                }

                // Fixes that arrive before onMapReady has set mapboxMap are dropped rather than
                // forwarded.
                if (activity.mapboxMap != null && result.getLastLocation() != null) {
                    activity.mapboxMap.getLocationComponent().forceLocationUpdate(result.getLastLocation());

                }
            }
        }
        @Override
        public void onFailure(@NonNull Exception exception) {
            // The failure is logged, and a toast is shown only while the activity can still be
            // reached.
            Log.d("LocationChangeActivity", exception.getLocalizedMessage());
            MapActivity activity = activityWeakReference.get();
            if (activity != null) {
                Toast.makeText(activity, exception.getLocalizedMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
