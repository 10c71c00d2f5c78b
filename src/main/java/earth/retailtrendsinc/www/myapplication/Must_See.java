/*
 * Shows a list of shop categories, each with a count of places, plus a total row, for the chosen
 * cities. The list sits under a header picture and above the device's current street address.
 * onCreate wires the list to an adapter, then sends one JSON request for the total and one for
 * each category through a shared Volley queue. Each response counts its entries, adds one row,
 * re-sorts the rows and refreshes the list. Meanwhile fused location fixes go to getAddress, whose
 * address service answers through a ResultReceiver that writes the text view. Location updates
 * stop on pause and restart on resume, and the request queue is stopped on destroy.
 */
package earth.retailtrendsinc.www.myapplication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.os.ResultReceiver;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Must_See extends AppCompatActivity {

    /**
     * Name of the preferences file that supplies the header image URL and that logOut wipes
     * completely.
     */
    public static final String PREF_NAME = "RetailSafari";
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult acts only on results
     * that carry this value.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    private RecyclerView bList;
    /**
     * Rows of the list, each a title and a "N Spots" text; each response listener adds one row,
     * re-sorts, then refreshes the adapter.
     */
    private ArrayList<ListModel> MustList;
    private DividerItemDecoration dividerItemDecoration;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.Adapter adapter;
    /**
     * Scratch list shared by every response listener: a listener fills it with one entry per
     * usable element, reads its size as the spot count, then empties it. Volley hands responses to
     * the main thread one at a time, so counts from different requests never mix.
     */
    private ArrayList<CountModel> dataList;
    int PRIVATE_MODE = 0;
    private static final String IS_LOGIN = "IsLoggedIn";
    private FusedLocationProviderClient fusedLocationClient;
    private LocationCallback locationCallback;
    /**
     * Latest fix from the location callback; getAddress sends it to the address service, and a
     * retry resends this same fix.
     */
    private Location currentLocation;
    private LocationAddressResultReceiver addressResultReceiver;
    private TextView currentAddTv,txtcount;
    public static final String KEY_LOCATION = "loc";
    /**
     * Spot count of the response being handled; it only means something inside a listener, between
     * filling and emptying dataList.
     */
    int arrayLength;
    RequestQueue requestQueue;
    SharedPreferences sharedpreferences;
    /**
     * Seventeen category names; listShow sends one request and builds at most one row for each.
     */
    String categories[] = new String[]{"APPAREL & SHOES", "AUTOMOTIVE & MOTOR BIKES",
            "CANDY & BAKERY", "DIY", "DRUGSTORE & PHARMACY", "FOOD & FOOD RETAIL",
            "HEALTH & BEAUTY", "HOME LIVING & GARDEN", "JEWELRY & WATCHES",
            "MUSIC BOOKS & STATIONARY", "OPTICAL", "PETS", "RESTAURANT & BAR",
            "SPORTS & ACTIVE", "TELECOM & CONSUMER ELECTRONICS", "TOYS & GAMES", "TRAVEL"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mustsee);
        bList = findViewById(R.id.recyclermust);
        MustList = new ArrayList<>();
        sharedpreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // URL of the header picture stored under "img1"; getString yields null when that key is
        // absent.
        String value=sharedpreferences.getString("img1",null);
        ImageView imageView = (ImageView) findViewById(R.id.header_image);
        Picasso.get().load(value).into(imageView);

        dataList = new ArrayList<>();
        // The adapter is built over MustList before any row exists; rows appear later as responses
        // arrive and call notifyDataSetChanged.
        adapter = new MustSee_Adapter(getApplicationContext(), MustList);
        linearLayoutManager = new LinearLayoutManager(Must_See.this);

        // Here we define the orientation of layout
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Here we used DividerItemDecoration to show a line after
        // each record in recyclerview
        dividerItemDecoration = new DividerItemDecoration(bList.getContext(),
                linearLayoutManager.getOrientation());

        // Here we used setHasFixedSize() method of recyclerview to fix
        // the size of recyclerview.
        bList.setHasFixedSize(true);

        // Here we used method setLayoutManager to set recyclerview's layout manager.
        bList.setLayoutManager(linearLayoutManager);

        // Here we used method addItemDecoration to draw a
        // line after each element in recyclerview
        bList.addItemDecoration(dividerItemDecoration);

        // Here we used setAdapter() method of recyclerview to
        // set the custom adapter in recyclerview
        bList.setAdapter(adapter);
        // One queue carries all eighteen requests, one total plus seventeen categories; onDestroy
        // stops it.
        requestQueue = Volley.newRequestQueue(this);
        // Both calls only enqueue requests and return; rows are added later by the response
        // listeners, in whatever order the server answers.
        totalCount();
        listShow();
        // listShow has already read every element of categories by this point. Reordering
        // categories here does not change which requests were sent or the row titles.
        sortArray();
        // Each listener also calls sortArrayList after adding its row, so the list is alphabetical
        // after every arrival, with "ALL CATEGORIES" first because "AL" sorts before "AP".
        sortArrayList();

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // The Handler is made on the main thread, so onReceiveResult runs there and may set
        // currentAddTv and show toasts.
        addressResultReceiver = new LocationAddressResultReceiver(
                new Handler());
        currentAddTv = findViewById(R.id.current_address);
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // The callback must be assigned before startLocationUpdates below, which passes it to
        // requestLocationUpdates; onPause later passes the same object to removeLocationUpdates.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of a batch is used, and every batch starts a new address
                // lookup, so lookups repeat as often as fixes arrive.
                currentLocation = locationResult.getLocations().get(0);
                getAddress();
            }
        };
        startLocationUpdates();
    }

    /**
     * Sorts categories in place by natural String order, then asks the adapter to redraw.
     */
    public void sortArray() {
        Arrays.sort(categories);
        adapter.notifyDataSetChanged();
    }

    /**
     * Orders rows ascending by the title from getCompanyName. Rows arriving as TRAVEL, ALL
     * CATEGORIES, DIY end up as ALL CATEGORIES, DIY, TRAVEL.
     */
    public void sortArrayList() {
        // The comparison is case-sensitive String order. It works here because all titles in
        // categories and "ALL CATEGORIES" are upper case.
        Collections.sort(MustList, new Comparator<ListModel>() {
            @Override
            public int compare(ListModel o1, ListModel o2) {
                return o1.getCompanyName().compareTo(o2.getCompanyName());
            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests places with an empty Category and adds one "ALL CATEGORIES" row whose count is the
     * number of returned entries that carry a LatLng string.
     */
    public void totalCount() {
        // Drops square brackets and spaces from the selection's text, so "[A, B]" becomes "A,B";
        // the literal "AllCities" means no city filter.
        String cities = LvAdapter.myselectcities.toString().replaceAll("\\[|]", "").replaceAll(" ", "");
        System.out.println("===CITIES++++" + cities);
        // With "AllCities" the cities parameter is sent empty; otherwise the comma list is
        // appended as it stands.
        if (cities == null || cities.equals("AllCities")) {
            String url ="http://203.0.113.10/retail-safari/site/getSelectedPlaceNative?Category=&page_num=1&cities=";
            System.out.println("======URL MUSTSEES NRML COUNT" + url);
            JsonArrayRequest arrayRequest = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            // getString throws for an element without a LatLng string; the catch
                            // skips that element, so it is not counted. Five elements with one
                            // lacking LatLng give "4 Spots".
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject count = response.getJSONObject(i);
                                    CountModel countModel = new CountModel();
                                    countModel.setCount(count.getString("LatLng"));
                                    dataList.add(countModel);
                                    arrayLength = dataList.size();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The size after the loop is the count used for the row; an empty
                            // array gives "0 Spots".
                            arrayLength = dataList.size();
                            System.out.println(arrayLength + " Location");
                            MustList.add(new ListModel("ALL CATEGORIES", arrayLength + " Spots"));
                            // Re-sorting after each add keeps the list ordered wherever this
                            // response lands among the eighteen.
                            sortArrayList();
                            // Emptying the scratch list lets the next response count from zero. A
                            // 12-entry reply gives "12 Spots"; a following 3-entry reply gives "3
                            // Spots", not 15.
                            dataList.removeAll(dataList);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A failed request only writes a log line, so no "ALL CATEGORIES" row is
                    // added.
                    Log.e("Volley", error.toString());
                }
            });

            requestQueue.add(arrayRequest);

        } else {
            // Same request and handling as the branch above, but restricted to the selected
            // cities.
            String url = "http://203.0.113.10/retail-safari/site/getSelectedPlaceNative?Category=&page_num=1&cities=" + cities;
            System.out.println("======URL MUSTSEES COUNT CITIES" + url);
            JsonArrayRequest arrayRequest = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            for (int i = 0; i < response.length(); i++) {
                                try {
                                    JSONObject count = response.getJSONObject(i);
                                    CountModel countModel = new CountModel();
                                    countModel.setCount(count.getString("LatLng"));
                                    dataList.add(countModel);
                                    arrayLength = dataList.size();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            arrayLength = dataList.size();
                            System.out.println(arrayLength + " Location");
                            MustList.add(new ListModel("ALL CATEGORIES", arrayLength + " Spots"));
                            sortArrayList();
                            dataList.removeAll(dataList);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("Volley", error.toString());
                }
            });

            requestQueue.add(arrayRequest);

        }

    }

    /**
     * Sends one request per category and adds a row for each one that succeeds; a failed request
     * leaves its category out of the list.
     */
    public void listShow() {
        String cities = LvAdapter.myselectcities.toString().replaceAll("\\[|]", "").replaceAll(" ", "");
        System.out.println("===CITIES++++" + cities);
        // Same city test as totalCount, inverted, so the filtered branch comes first here.
        if (cities != null && !cities.equals("AllCities")) {
            for (int i = 0; i < categories.length; i++) {
                // The name is captured per iteration because the listener runs after the loop has
                // ended; its row must carry the category that its own request asked for.
                final String category = categories[i];
                // The category is passed through MapActivity.encodeQueryValue, while the cities
                // list is appended as it stands.
                String url = "http://203.0.113.10/retail-safari/site/getSelectedPlaceNative?Category=" + MapActivity.encodeQueryValue(category) + "&page_num=1&cities=" + cities;
                System.out.println("======URL MUSTSEES NRML cate cities" + url);
                JsonArrayRequest arrayRequest = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // Counts entries the same way as totalCount: only elements with a
                                // LatLng string count.
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject count = response.getJSONObject(i);
                                        CountModel countModel = new CountModel();
                                        countModel.setCount(count.getString("LatLng"));
                                        dataList.add(countModel);
                                        arrayLength = dataList.size();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                arrayLength = dataList.size();
                                System.out.println(arrayLength + " Location");
                                // category is always one of the categories, so exactly one branch
                                // adds a row titled with it. A category added to categories
                                // without a matching branch here gets no row.
                                if (category.equals("APPAREL & SHOES")) {
                                    MustList.add(new ListModel("APPAREL & SHOES", arrayLength + " Spots"));
                                } else if (category.equals("AUTOMOTIVE & MOTOR BIKES")) {
                                    MustList.add(new ListModel("AUTOMOTIVE & MOTOR BIKES", arrayLength + " Spots"));
                                } else if (category.equals("CANDY & BAKERY")) {
                                    MustList.add(new ListModel("CANDY & BAKERY", arrayLength + " Spots"));
                                } else if (category.equals("DIY")) {
                                    MustList.add(new ListModel("DIY", arrayLength + " Spots"));
                                } else if (category.equals("DRUGSTORE & PHARMACY")) {
                                    MustList.add(new ListModel("DRUGSTORE & PHARMACY", arrayLength + " Spots"));
                                } else if (category.equals("FOOD & FOOD RETAIL")) {
                                    MustList.add(new ListModel("FOOD & FOOD RETAIL", arrayLength + " Spots"));
                                } else if (category.equals("HEALTH & BEAUTY")) {
                                    MustList.add(new ListModel("HEALTH & BEAUTY", arrayLength + " Spots"));
                                } else if (category.equals("HOME LIVING & GARDEN")) {
                                    MustList.add(new ListModel("HOME LIVING & GARDEN", arrayLength + " Spots"));
                                } else if (category.equals("JEWELRY & WATCHES")) {
                                    MustList.add(new ListModel("JEWELRY & WATCHES", arrayLength + " Spots"));
                                } else if (category.equals("MUSIC BOOKS & STATIONARY")) {
                                    MustList.add(new ListModel("MUSIC BOOKS & STATIONARY", arrayLength + " Spots"));
                                } else if (category.equals("OPTICAL")) {
                                    MustList.add(new ListModel("OPTICAL", arrayLength + " Spots"));
                                } else if (category.equals("PETS")) {
                                    MustList.add(new ListModel("PETS", arrayLength + " Spots"));
                                } else if (category.equals("RESTAURANT & BAR")) {
                                    MustList.add(new ListModel("RESTAURANT & BAR", arrayLength + " Spots"));
                                } else if (category.equals("SPORTS & ACTIVE")) {
                                    MustList.add(new ListModel("SPORTS & ACTIVE", arrayLength + " Spots"));
                                } else if (category.equals("TELECOM & CONSUMER ELECTRONICS")) {
                                    MustList.add(new ListModel("TELECOM & CONSUMER ELECTRONICS", arrayLength + " Spots"));
                                } else if (category.equals("TOYS & GAMES")) {
                                    MustList.add(new ListModel("TOYS & GAMES", arrayLength + " Spots"));
                                } else if (category.equals("TRAVEL")) {
                                    MustList.add(new ListModel("TRAVEL", arrayLength + " Spots"));
                                }

                                sortArrayList();
                                // Must come after the row is built from arrayLength; clearing
                                // first would make every row read "0 Spots".
                                dataList.removeAll(dataList);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                    }
                });

                requestQueue.add(arrayRequest);
            }

        } else {

            // Unfiltered branch: the same seventeen requests, sent with an empty cities parameter.
            for (int i = 0; i < categories.length; i++) {
                final String category = categories[i];
                String url = "http://203.0.113.10/retail-safari/site/getSelectedPlaceNative?Category=" + MapActivity.encodeQueryValue(category) + "&page_num=1&cities=";
                System.out.println("======URL MUSTSEES NRML cate" + url);
                JsonArrayRequest arrayRequest = new JsonArrayRequest(url,
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                for (int i = 0; i < response.length(); i++) {
                                    try {
                                        JSONObject count = response.getJSONObject(i);
                                        CountModel countModel = new CountModel();
                                        countModel.setCount(count.getString("LatLng"));
                                        dataList.add(countModel);
                                        arrayLength = dataList.size();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                arrayLength = dataList.size();
                                System.out.println(arrayLength + " Location");
                                // Same one-branch-per-category mapping as in the filtered branch
                                // above.
                                if (category.equals("APPAREL & SHOES")) {
                                    MustList.add(new ListModel("APPAREL & SHOES", arrayLength + " Spots"));

                                } else if (category.equals("AUTOMOTIVE & MOTOR BIKES")) {
                                    MustList.add(new ListModel("AUTOMOTIVE & MOTOR BIKES", arrayLength + " Spots"));

                                } else if (category.equals("CANDY & BAKERY")) {
                                    MustList.add(new ListModel("CANDY & BAKERY", arrayLength + " Spots"));

                                } else if (category.equals("DIY")) {
                                    MustList.add(new ListModel("DIY", arrayLength + " Spots"));

                                } else if (category.equals("DRUGSTORE & PHARMACY")) {
                                    MustList.add(new ListModel("DRUGSTORE & PHARMACY", arrayLength + " Spots"));

                                } else if (category.equals("FOOD & FOOD RETAIL")) {
                                    MustList.add(new ListModel("FOOD & FOOD RETAIL", arrayLength + " Spots"));

                                } else if (category.equals("HEALTH & BEAUTY")) {
                                    MustList.add(new ListModel("HEALTH & BEAUTY", arrayLength + " Spots"));

                                } else if (category.equals("HOME LIVING & GARDEN")) {
                                    MustList.add(new ListModel("HOME LIVING & GARDEN", arrayLength + " Spots"));

                                } else if (category.equals("JEWELRY & WATCHES")) {
                                    MustList.add(new ListModel("JEWELRY & WATCHES", arrayLength + " Spots"));

                                } else if (category.equals("MUSIC BOOKS & STATIONARY")) {
                                    MustList.add(new ListModel("MUSIC BOOKS & STATIONARY", arrayLength + " Spots"));

                                } else if (category.equals("OPTICAL")) {
                                    MustList.add(new ListModel("OPTICAL", arrayLength + " Spots"));

                                } else if (category.equals("PETS")) {
                                    MustList.add(new ListModel("PETS", arrayLength + " Spots"));

                                } else if (category.equals("RESTAURANT & BAR")) {
                                    MustList.add(new ListModel("RESTAURANT & BAR", arrayLength + " Spots"));

                                } else if (category.equals("SPORTS & ACTIVE")) {
                                    MustList.add(new ListModel("SPORTS & ACTIVE", arrayLength + " Spots"));

                                } else if (category.equals("TELECOM & CONSUMER ELECTRONICS")) {
                                    MustList.add(new ListModel("TELECOM & CONSUMER ELECTRONICS", arrayLength + " Spots"));

                                } else if (category.equals("TOYS & GAMES")) {
                                    MustList.add(new ListModel("TOYS & GAMES", arrayLength + " Spots"));

                                } else if (category.equals("TRAVEL")) {
                                    MustList.add(new ListModel("TRAVEL", arrayLength + " Spots"));
                                }

                                sortArrayList();
                                dataList.removeAll(dataList);
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Volley", error.toString());
                    }
                });

                requestQueue.add(arrayRequest);
            }

        }

    }

    /**
     * Opens the city picker while this screen stays on the back stack; rows here are built only in
     * onCreate.
     */
    public void selectCities (View view) {
        startActivity(new Intent(this,SelectCities.class));
    }

    public void settings (View view) {
        startActivity(new Intent(this,Setting_Layout.class));
    }

    /**
     * Opens Welcome and finishes this screen, so Back does not return here.
     */
    public void finishActivity(View view) {
            startActivity(new Intent(this, Welcome.class));
            finish();
    }
    /**
     * Returns true for the four known items, which makes the bar show them as selected; any other
     * id returns false and the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.bottombaritem_home:
                    startActivity(new Intent(getApplicationContext(), Welcome.class));
                    return true;

                case R.id.bottombaritem_book_tours:
                    startActivity(new Intent(getApplicationContext(), BookTour.class));
                    return true;

                case R.id.bottombaritem_news:
                    startActivity(new Intent(getApplicationContext(), NewsEventUpdated.class));
                    return true;

                case R.id.bottombaritem_about:
                    startActivity(new Intent(getApplicationContext(), Contact.class));
                    return true;
            }
            return false;
        }
    };
    /**
     * If fine location is not granted, asks for it and returns; the answer arrives in
     * onRequestPermissionsResult, which calls this method again on a grant. With permission,
     * requests high-accuracy fixes every 2000 ms, accepted as often as every 1000 ms.
     */
    private void startLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(2000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // A null Looper delivers callbacks on the calling thread's looper, here the main
            // thread, so getAddress runs there.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    /**
     * Shows a toast and stops when the platform has no Geocoder backend; otherwise sends the
     * latest fix and the receiver to GetAddressIntentService, which answers through
     * onReceiveResult.
     */
    private void getAddress() {
        // check if geocoder service is present
        if (!Geocoder.isPresent()) {
            Toast.makeText(this, "Can't find current address, ",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, GetAddressIntentService.class);
        // The receiver travels in the Intent so the service can send a result code and an address
        // bundle back to this activity.
        intent.putExtra("add_receiver", addressResultReceiver);
        intent.putExtra("add_location", currentLocation);
        startService(intent);
    }

    /**
     * Handles the address lookup result on the main-thread Handler given in onCreate.
     */
    @SuppressLint("RestrictedApi")
    private class LocationAddressResultReceiver extends ResultReceiver {
        LocationAddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // Code 0 starts another lookup with the same currentLocation; execution then still
            // falls through to read and show the address string below.
            if (resultCode == 0) {
                Log.d("Address", "Location null retrying");
                getAddress();
            }

            // Code 1 shows a toast and also falls through. The text view is then set to whatever
            // the bundle holds under "address_result", or to null if that key is absent.
            if (resultCode == 1) {
                Toast.makeText(Must_See.this,
                        "Address not found, ", Toast.LENGTH_SHORT).show();
            }

            String currentAdd = resultData.getString("address_result");
            showResults(currentAdd);
        }
    }

    /**
     * grantResults is empty when the permission dialog is dismissed without an answer, and the
     * length check treats that as a refusal.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE:
                // On a grant, updates start right away instead of waiting for the next onResume.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    Toast.makeText(this, "Location permission not granted, " +
                                    "restart the app if you want the feature",
                            Toast.LENGTH_SHORT).show();
                }
        }
    }

    /**
     * Called only from the receiver, on the main thread.
     */
    private void showResults(String currentAdd) {
        currentAddTv.setText(currentAdd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is asked for in onCreate only, so a refusal is not asked again on each resume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers, so requests still queued are not run after the activity
        // is gone.
        requestQueue.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onResume: updates stop while the screen is not in the foreground, so no
        // address lookups start then.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    /**
     * Wipes every key in the RetailSafari preferences file, including the header image URL. It
     * then opens MainActivity as the root of a new task, so Back cannot return to any earlier
     * screen.
     */
    public void logOut(View view) {
        Intent intent = new Intent(Must_See.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        SharedPreferences preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, so the cleared values are stored before MainActivity is
        // started.
        editor.commit();
        startActivity(intent);
        finish();
        Toast.makeText(Must_See.this, "logout Successfully", Toast.LENGTH_LONG).show();
    }

}
