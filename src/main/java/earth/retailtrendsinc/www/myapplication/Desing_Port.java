/*
 * Lists design portfolios fetched over HTTP with Volley as a JSON array, and also shows the
 * device's current street address. onCreate wires a RecyclerView to an adapter over PortfolioList,
 * then getData fills that list and refreshes the adapter when the response arrives. Each new fix
 * from the fused location provider goes to GetAddressIntentService, whose answer comes back
 * through LocationAddressResultReceiver and is written into current_address. Updates start in
 * onCreate or after permission is granted, restart in onResume and stop in onPause.
 */
package earth.retailtrendsinc.www.myapplication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.support.v7.app.ActionBar;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Desing_Port extends AppCompatActivity {
    /**
     * Created in getData and stopped in onDestroy, so onDestroy relies on getData having run
     * during onCreate.
     */
    RequestQueue requestQueue;

    private RecyclerView mList;
    private RecyclerView.Adapter adapter;
    /**
     * Shared with the adapter by reference: getData appends to this list and then calls
     * notifyDataSetChanged, so the adapter must keep the same instance.
     */
    private ArrayList<Desing_PortModel> PortfolioList;
    private ActionBar toolbar;
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult; any other
     * request code is ignored there.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 2;
    private FusedLocationProviderClient fusedLocationClient;
    /**
     * Latest fix from the callback; getAddress sends it to the service, which answers with code 0
     * when it is null.
     */
    private Location currentLocation;
    private LocationCallback locationCallback;
    private LocationAddressResultReceiver addressResultReceiver;
    private TextView currentAddTv;

    private String url="http://203.0.113.10/retail-safari/site/getAllPortfolios";


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.design_port);
        mList = findViewById(R.id.main_list2);

        sharedpreferences = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        String urlImg = sharedpreferences.getString("img1",null);
        final ImageView imageview = (ImageView) findViewById(R.id.header_image);
        Picasso.get().load(urlImg).into(imageview);

        // A Handler created here belongs to the main thread, so the receiver's onReceiveResult
        // runs there and may update views and show toasts.
        addressResultReceiver = new LocationAddressResultReceiver(new Handler());

        currentAddTv = findViewById(R.id.current_address);

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(Desing_Port.this);
//        setting up callbacks to process location done in the service.
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of each batch is used, and each batch triggers a fresh
                // address lookup, so lookups run about as often as updates arrive, every one to
                // two seconds.
                currentLocation = locationResult.getLocations().get(0);
//               get address from the location
                getAddress();
            }
        };

//      Start getting location Updates
        startLocationUpdates();

        // This looks up the same main_list2 view as mList, so the later setHasFixedSize(true) on
        // mList is the setting that holds.
        RecyclerView recyclerView= (RecyclerView) findViewById(R.id.main_list2);
        recyclerView.setHasFixedSize(false );
        toolbar=getSupportActionBar();

        BottomNavigationView bottomNavigationView=(BottomNavigationView)findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

        PortfolioList= new ArrayList<>();
        // The adapter is built with the application context, so its click handler has to add
        // FLAG_ACTIVITY_NEW_TASK when it starts ReadMore.
        adapter = new Desing_portAdapter(getApplicationContext(),PortfolioList);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(mList.getContext(),
                linearLayoutManager.getOrientation());

        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);
        mList.addItemDecoration(dividerItemDecoration);
        mList.setAdapter(adapter);
        // The fetch starts only after the list is bound, and a progress dialog covers the screen
        // until the response or an error arrives.
        getData();
    }
    private void getData() {
        // The dialog is dismissed on success, on a network error, and also inside the loop
        // whenever one element fails to parse.
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.show();


        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Each array element becomes one Desing_PortModel. An element missing any
                        // of logo, last_updated, company_name, website or description throws
                        // JSONException before it is added and is skipped, while the loop goes on
                        // with the rest.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject jb = response.getJSONObject(i);
                                // The logo field is a file name joined to a fixed storage prefix
                                // to form the full image address; this local url shadows the
                                // request url field.
                                String url="https://s3.amazonaws.com/example-bucket/"+jb.getString("logo");
                                // No space follows the prefix: a last_updated of "abc" yields
                                // "Created onabc".
                                String createdDate= "Created on"+jb.getString("last_updated");
                                Desing_PortModel listData = new Desing_PortModel();
                                listData.setCompany_name(jb.getString("company_name"));
                                listData.setImageUrl(url);
                                listData.setCreatedDate(createdDate);
                                listData.setLink(jb.getString("website"));
                                listData.setDescription(jb.getString("description"));
                                System.out.println(createdDate);
                                PortfolioList.add(listData);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                dialog.dismiss();
                            }
                        }
                        // A single refresh after the whole batch redraws every row at once; items
                        // are only appended, so each further call to getData would add them again.
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the list stays empty and no retry is made.
                Log.e("Volley", error.toString());
                dialog.dismiss();
            }
        });

        // Add JsonArrayRequest to the RequestQueue
        requestQueue = Volley.newRequestQueue(this);
        // Each call to getData creates a new queue, and only the latest one is kept in
        // requestQueue for onDestroy to stop.
        requestQueue.add(jsonArrayRequest);
    }
    /**
     * Returning true marks the tapped item as selected; any id not listed returns false and leaves
     * the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener= new BottomNavigationView.OnNavigationItemSelectedListener(){
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.bottombaritem_home:
                    startActivity(new Intent(getApplicationContext(),Welcome.class));
                    return true;
                case R.id.bottombaritem_book_tours:
                    startActivity(new Intent(getApplicationContext(),BookTour.class));
                    return true;
                case R.id.bottombaritem_news:
                    startActivity(new Intent(getApplicationContext(),NewsEventUpdated.class));
                    return true;
                case R.id.bottombaritem_about:
                    startActivity(new Intent(getApplicationContext(),Contact.class));
                    return true;
                case R.id.bottombaritem_help:
                    // The help item stays on this screen and shows the Coming Soon alert.
                    buildDialog(R.style.DialogAnimation);
                    return true;
            }
            return false;
        }
    };
    /**
     * Builds and shows a Coming Soon alert, with its window set to 100 by 70 pixels.
     */
    private void buildDialog(int animationSource){
        AlertDialog.Builder builder=new AlertDialog.Builder(Desing_Port.this);
        builder.setMessage("Coming Soon");
        AlertDialog alertDialog=builder.create();
        alertDialog.getWindow().setLayout(100,70);
        alertDialog.show();
    }

    private void startLocationUpdates() {
        // Without fine location permission this only asks for it; updates begin later in
        // onRequestPermissionsResult once the user grants it.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Request missing location permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, LOCATION_PERMISSION_REQUEST_CODE);
        } else {
            LocationRequest locationRequest = new LocationRequest();
            // Updates are wanted every 2000 ms but accepted as often as every 1000 ms at high
            // accuracy; the null looper makes callbacks arrive on the calling thread's looper.
            locationRequest.setInterval(2000);
            locationRequest.setFastestInterval(1000);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
        }
    }

    private void getAddress() {
        // Without a Geocoder backend the service would have nothing to resolve, so it is not
        // started and a toast is shown instead.
        if (!Geocoder.isPresent()) {
            Toast.makeText(Desing_Port.this, "Can't find current address, ", Toast.LENGTH_SHORT).show();
            return;
        }

        // The receiver and the location travel as intent extras under add_receiver and
        // add_location, the keys the service reads.
        Intent intent = new Intent(this, GetAddressIntentService.class);
        intent.putExtra("add_receiver", addressResultReceiver);
        intent.putExtra("add_location", currentLocation);
        startService(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_REQUEST_CODE:
                // An empty result array means the request was interrupted, and it is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                } else {
                    Toast.makeText(Desing_Port.this, "Location permission not granted, " +
                            "restart the app if you want the feature", Toast.LENGTH_SHORT).show();
                }
        }
    }
    @SuppressLint("RestrictedApi")
    private class LocationAddressResultReceiver extends ResultReceiver {
        @SuppressLint("RestrictedApi")
        LocationAddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            // With no location yet, the lookup is sent again with the current value of
            // currentLocation.
            if (resultCode == 0) {
                Log.d("Address", "Location null retrying");
                getAddress();
            }

            if (resultCode == 1) {
                Toast.makeText(Desing_Port.this, "Address not found, ", Toast.LENGTH_SHORT).show();
            }

            // Every code, including 0 and 1, reaches this line, so the service's message text is
            // shown in place of an address.
            String currentAdd = resultData.getString("address_result");

            showResults(currentAdd);
        }
    }
    private void showResults(String currentAdd) {
        currentAddTv.setText(currentAdd);
    }
    //For fetching the location updates if the user comes back to application
    @Override
    protected void onResume() {
        super.onResume();
        // Permission is asked for in onCreate only, so a refusal is not asked again on each resume.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onPause() {
        // removeLocationUpdates needs the same callback object that was registered, which is why
        // locationCallback is kept as a field.
        super.onPause();
//      Remove location updates to save battery.
        fusedLocationClient.removeLocationUpdates(locationCallback);
    }
    public void Setting(View view) {

        startActivity(new Intent(Desing_Port.this, Setting_Layout.class));
        Toast.makeText(Desing_Port.this,"Welcome on update setting",Toast.LENGTH_LONG).show();
        System.out.println("woking");
    }
    public void selectCities(View view) {

        startActivity(new Intent(Desing_Port.this, SelectCities.class));
        Toast.makeText(Desing_Port.this,"Welcome on Select Cities",Toast.LENGTH_LONG).show();
    }
    SharedPreferences sharedpreferences;
    public void finishActivity(View view) {
        startActivity(new Intent(Desing_Port.this, Welcome.class));
        finish();
    }
    public void logOut(View view){
        Intent intent = new Intent(Desing_Port.this, MainActivity.class);
        // A fresh task with CLEAR_TASK removes every screen in the back stack, and the preferences
        // are wiped with a synchronous commit before MainActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferences preferences =getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        // to go back after logout
        startActivity(intent);
        finish();
        Toast.makeText(Desing_Port.this,"logout Successfully",Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue, so no further requests in it are processed.
        requestQueue.stop();
    }
}
