/*
 * Shows the user's selected hunt places as a scrolling list and as numbered markers on a Mapbox
 * map, and asks the Mapbox Optimization service for a trip through them by walking, cycling or
 * driving. The selections come from parallel static lists on MapAdapter, which are read at the
 * same index. The start point comes from Setting_Layout's current address, or else from the first
 * selection. onCreate fills the list and the origin stop. onMapReady loads the style, draws the
 * markers and wires the mode buttons. The dialog's Continue button fills stops through getData and
 * requests a walking route, and each route response replaces the red line on the shared route
 * source.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mapbox.api.directions.v5.DirectionsCriteria;
import com.mapbox.api.directions.v5.models.DirectionsRoute;
import com.mapbox.api.optimization.v1.MapboxOptimization;
import com.mapbox.api.optimization.v1.models.OptimizationResponse;
import com.mapbox.core.constants.Constants;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.annotations.Icon;
import com.mapbox.mapboxsdk.annotations.IconFactory;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate hands the map to onMapReady. Most
 * state sits in fields shared by the dialogs, the map callbacks and the route callbacks.
 */
public class MyHunt extends AppCompatActivity implements OnMapReadyCallback {
    // Variable Declaration
    private static final float POLYLINE_WIDTH = 3;
    /**
     * Parsed with Color.parseColor for the route line, so it must stay in #RRGGBB or #AARRGGBB
     * form or parseColor throws.
     */
    private static final String RED_COLOR = "#FF0000";
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerItemDecoration;
    private RecyclerView.Adapter adapter;
    /**
     * Start of the trip and index 0 of stops once addFirstStopToStopsList sets it. It stays null
     * when no start can be found, and addPointToStopsList checks for that before clearing.
     */
    private Point origin;

    private RecyclerView mList;
    private ArrayList<MyHuntModel> myHuntModels;
    /**
     * Holds only the most recent request, because each route method overwrites it; onDestroy
     * therefore cancels just the last one.
     */
    private MapboxOptimization optimizedClient;
    private DirectionsRoute optimizedRoute;

    /**
     * Passed as destination and source so the trip starts at the first point of stops and may end
     * at any stop, which leaves the order of the rest to the service.
     */
    private static final String ANY = "any";
    private static final String FIRST = "first";
    private static final String ICON_GEOJSON_SOURCE_ID = "icon-source-id";
    private MapView mapView;
    /**
     * Null until onMapReady runs; the dialog and getData check it before reading its style.
     */
    public MapboxMap mapboxMap;
    public LatLng llHunt;
    private String name, add,imgHunt,desc;
    /**
     * Coordinates sent to the optimizer: the origin at index 0 when known, then one point per
     * entry of latlongsetshunt.
     */
    private List<Point> stops = new ArrayList<>();

    /**
     * Starts at 1 and is not reassigned in this class, so each mode button takes its
     * highlight-and-route branch.
     */
    private int checkedPosition=1;
    private String strlongitude, strlattitude;
    ImageView walkbtnHunt, drivebtnHunt, bikebtnHunt;
    /**
     * Semicolon-separated coordinate text that begins with the start point and gains each
     * selection in onMapReady to form the printed request URL.
     */
    String lat_lng_str = "";
    LatLongHuntModel latlongModelhunt = new LatLongHuntModel();
    /**
     * Maps longitude to latitude for each selection. Two selections with the same longitude share
     * one entry, so they give one stop and count once toward the marker numbers.
     */
    HashMap<Double, Double> latlongsetshunt = new HashMap<>();
    List<Feature> destinationMarkerListMarker = new ArrayList<>();
    /**
     * Marker label, set to the number of latlongsetshunt entries after each put in onMapReady.
     */
    private String counter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The access token must be set before setContentView inflates the MapView, which needs an
        // initialized Mapbox instance.
        Mapbox.getInstance(this, getString(R.string.mapbox_access_token));

        setContentView(R.layout.myhunt);

        myHuntModels = new ArrayList<>();
        // The adapter wraps myHuntModels directly, so rows added later in this method appear on
        // the list's first layout.
        adapter = new MyHuntAdapter(this,myHuntModels);
        mList=findViewById(R.id.recycle_slide_list_myhunt);
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration=new DividerItemDecoration(mList.getContext(),linearLayoutManager.getOrientation());
        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);
        mList.addItemDecoration(dividerItemDecoration);
        mList.setAdapter(adapter);

        // Runs before the map exists, so stops holds at most the origin until getData fills in the
        // rest.
        addFirstStopToStopsList(); //origin stop for route optimization


        // Shown at once, so Continue can be pressed before the map and its style are ready.
        BrowsebuildDialog(R.style.DialogAnimation); // to display mode selection popup

        walkbtnHunt = (ImageView) findViewById(R.id.walkingHunt);
        drivebtnHunt = (ImageView) findViewById(R.id.drivingHunt);
        bikebtnHunt = (ImageView) findViewById(R.id.bikingHunt);

        mapView = findViewById(R.id.mapViewHunt);
        // MapView must receive onCreate with the saved state before getMapAsync; its other
        // lifecycle calls are forwarded further down.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);

        // Without a current address the text falls back to a fixed point. myCurrentAddressLtLg
        // holds longitude at index 0 and latitude at index 1, the order used for every Point built
        // from it.
        if (Setting_Layout.myCurrentAddressLtLg == null) {
            try {
                strlongitude = "-87.633250";
                strlattitude = "41.871902";
                lat_lng_str = Double.parseDouble(strlongitude) + "," + Double.parseDouble(strlattitude) + ";";

            } catch (Exception e) {
                Log.e("LatLongEmptyAddress", strlattitude);
            }
        } else {
            try {
                strlongitude = Setting_Layout.myCurrentAddressLtLg[0];
                strlattitude = Setting_Layout.myCurrentAddressLtLg[1];
                // A parse failure leaves lat_lng_str empty and is only logged.
                lat_lng_str = Double.parseDouble(strlongitude) + "," + Double.parseDouble(strlattitude) + ";";

            } catch (Exception e) {
                Log.e("LatLongEmptyAddress", strlattitude);
            }
        }

        try {
            {
                // The four MapAdapter lists are read at the same index, so they must have equal
                // length. A shorter one throws, the catch logs it, and the rows added up to that
                // point stay in the list.
                for (int x=0;x<MapAdapter.mySelectHunt.size();x++) {

                    name = String.valueOf(MapAdapter.mySelectHunt.get(x));
                    add = String.valueOf(MapAdapter.mySelectHuntAdd.get(x));
                    imgHunt = String.valueOf(MapAdapter.mySelectHuntImg.get(x));
                    desc = String.valueOf(MapAdapter.mySelectHuntDesc.get(x));

                    MyHuntModel myHuntModel = new MyHuntModel();
                    myHuntModel.setName(name);
                    myHuntModel.setAddress(add);
                    myHuntModel.setImageUrl(imgHunt);
                    myHuntModel.setDistance(desc);
                    myHuntModels.add(myHuntModel);
                }
            }
        }
        catch (Exception e)
        {
            Log.e("LatLongEmptyAddress", "no value");
        }

        TextView textVisit=findViewById(R.id.textVisitedHunt);
        textVisit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "Text Visited Coming Soon", Toast.LENGTH_SHORT).show();
            }
        });

        TextView textClear=findViewById(R.id.textClear);
        textClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the shared MapAdapter selections as well, so the restarted screen comes
                // up with no hunt places; finish followed by startActivity(getIntent()) rebuilds
                // this activity from scratch.
                myHuntModels.clear();
                MapAdapter.mySelectHuntAdd.clear();
                MapAdapter.mySelectHunt.clear();
                MapAdapter.mySelectHuntDesc.clear();
                MapAdapter.mySelectHuntImg.clear();
                MapAdapter.mySelectHuntLat.clear();
                MapAdapter.mySelectHuntLng.clear();
                adapter.notifyDataSetChanged();
                finish();
                startActivity(getIntent());
            }
        });

}

    /**
     * Builds and shows the mode dialog. Its Continue button gathers stops and asks for a walking
     * route, then opens a confirmation dialog whose Yes button opens the slide-up list.
     */
    private void BrowsebuildDialog(int animationsource){
        Dialog myBottomSheetDialog=new Dialog(MyHunt.this);
        myBottomSheetDialog.setContentView(R.layout.custom_alert);
        myBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        Button btnYes = (Button) myBottomSheetDialog.findViewById(R.id.btn_continue);
        Button btnNo = (Button) myBottomSheetDialog.findViewById(R.id.btn_skip);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getData returns without adding anything if the map or its style is not ready
                // yet. In that case nothing is routed.
                getData(this);
                Style style = mapboxMap == null ? null : mapboxMap.getStyle();
                if (style != null) {
                    // Walking is the first profile requested; the mode buttons later replace the
                    // line with other profiles.
                    getOptimizedRoute(style, stops);
                }

                final Dialog myBottomSheetDialogeventFav=new Dialog(MyHunt.this);
                myBottomSheetDialogeventFav.setContentView(R.layout.cust_alert_cnform);
                myBottomSheetDialogeventFav.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

                Button btnyes = (Button)myBottomSheetDialogeventFav.findViewById(R.id.btnyes);
                Button btnno = (Button)myBottomSheetDialogeventFav.findViewById(R.id.btnno);
                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The panel moves two seconds later, after both dialogs are gone. It is
                        // set expanded, then given a 0.5 anchor and set anchored, so it ends half
                        // open.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                SlidingUpPanelLayout slidingPaneLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout_hunt);
                                //Panel expanded
                                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                                //anchor point
                               slidingPaneLayout.setAnchorPoint(0.5f);
                                //anchored
                                slidingPaneLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                            }
                        }, 2000);

                        // Both dialogs close right away, before the delayed panel change runs.
                        myBottomSheetDialog.dismiss();
                        myBottomSheetDialogeventFav.dismiss();
                    }

                });

                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirmation closes; the mode dialog stays open for another
                        // choice.
                        myBottomSheetDialogeventFav.dismiss();

                    }

                });
                myBottomSheetDialogeventFav.show();
            }

        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skip does not close the dialog. Only the close image, or Continue followed by
                // Yes, does.
                Toast.makeText(getApplicationContext(), "Select Mode & Continue...", Toast.LENGTH_SHORT).show();

            }

        });

        ImageView imgclosmenu = (ImageView) myBottomSheetDialog.findViewById(R.id.imageView2);
        imgclosmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myBottomSheetDialog.dismiss();
            }
        });

        myBottomSheetDialog.show();

    }
    /**
     * Starts Must_See and finishes this activity so it does not stay on the back stack.
     */
    public void backClick(View view) {
        Intent mainIntent = new Intent(MyHunt.this, Must_See.class);
        startActivity(mainIntent);
        finish();
    }

   @Override
    public void onStart() {
        super.onStart();
        // MapView needs each activity lifecycle call forwarded so it can start, pause and release
        // its rendering resources.
        mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only the last route request can be cancelled here, since each new request replaces
        // optimizedClient.
        if (optimizedClient != null) {
            optimizedClient.cancelCall();
        }
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets MapView restore its state when onCreate later receives this bundle.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapReady(@NonNull final MapboxMap mapboxMap) {

        // Stored so the dialog and getData can reach the style. The parameter shadows the field,
        // so the code below uses the parameter.
        this.mapboxMap = mapboxMap;

        // Markers and layers can only be added once the style loads, so all drawing and the
        // mode-button wiring happen in this callback; until it runs, the buttons do nothing.
        mapboxMap.setStyle("mapbox://styles/mapbox/streets-v11", new Style.OnStyleLoaded() {
                    @Override
                    public void onStyleLoaded(@NonNull Style style) {

                       // Creates the route source and layer before any route request, so
                       // drawOptimizedRoute can find the source.
                       initOptimizedRouteLineLayer(style);

                        // The blue dot image must be registered under marker-icon-id before the
                        // symbol layer refers to it.
                        style.addImage(
                                "marker-icon-id",
                                BitmapFactory.decodeResource(
                                        MyHunt.this.getResources(), R.drawable.bluedot));

                        // The start point, shown as a single blue dot: the current address or the
                        // fixed fallback, parsed again from the strings set in onCreate.
                        style.addSource(new GeoJsonSource("source-id",
                                Feature.fromGeometry(Point.fromLngLat(Double.parseDouble(strlongitude), Double.parseDouble(strlattitude)))));
                        SymbolLayer pointsLayer = new SymbolLayer("layer-id", "source-id");
                        pointsLayer.withProperties(
                                PropertyFactory.iconImage("marker-icon-id"),
                                PropertyFactory.iconAllowOverlap(true),
                                PropertyFactory.textAllowOverlap(true),
                                PropertyFactory.iconAllowOverlap(true),
                                PropertyFactory.textSize(12f),
                                PropertyFactory.textColor(Color.WHITE),
                                PropertyFactory.textIgnorePlacement(true),
                                PropertyFactory.textAllowOverlap(true)
                        );

                        style.addLayer(pointsLayer);

                        // For each selection, extends the request text, records the point in
                        // latlongsetshunt and adds a numbered marker.
                        for (int i=0;i<MapAdapter.mySelectHunt.size();i++) {
                            name = String.valueOf(MapAdapter.mySelectHunt.get(i));
                            add = String.valueOf(MapAdapter.mySelectHuntAdd.get(i));
                            final Double strLat = MapAdapter.mySelectHuntLat.get(i);
                            final Double strLong = MapAdapter.mySelectHuntLng.get(i);
                            llHunt = new LatLng(strLong, strLat);

                            String  curr_lat_lng_str = strLat+","+strLong+";";
                            lat_lng_str = lat_lng_str+curr_lat_lng_str;

                            String rountrip_str="?roundtrip=true&source=first&access_token=";

                            // Drops the trailing semicolon. With one selection a,b and start text
                            // "lng,lat;", the text becomes "lng,lat;a,b;" and then "lng,lat;a,b".
                            lat_lng_str = lat_lng_str.substring(0, lat_lng_str.length() - 1);

                            String totalLatLang="walking/"+lat_lng_str+rountrip_str+"YOUR_MAPBOX_ACCESS_TOKEN";

                            String newurl = "https://api.mapbox.com/optimized-trips/v1/mapbox/" +totalLatLang;

                            // The assembled URL is only written to standard output; the routes
                            // drawn on the map come from MapboxOptimization.
                            System.out.println("=============================newurl============="+newurl);


                            // Repeats the same put once per entry of the longitude list. The key
                            // does not change inside the loop, so the map gains at most one entry
                            // per selection.
                            for (int j = 0; j < MapAdapter.mySelectHuntLng.size(); j++) {
                                latlongsetshunt.put(strLong, strLat);
                                System.out.println("====Array of latlong=====" + String.valueOf(latlongsetshunt.get(i)));
                            }

                            final LatLng latLng = new LatLng(strLat, strLong);
                            // Counts up to the map's size, so counter becomes that size as text.
                            // After two selections with different longitudes it is "2", so each
                            // marker shows how many distinct points have been seen so far.
                            int countornumber=0;
                            while(countornumber<latlongsetshunt.size()){
                                countornumber++;
                                counter= String.valueOf(countornumber);
                            }

                            /*Creating Marker [Start]*/
                            Bitmap b = makeBitmap(MyHunt.this,counter);
                            // IconFactory.recreate uses counter as the icon id, so markers with
                            // the same number share an id.
                            Icon icon = IconFactory.recreate(counter, b);

                            final MarkerOptions options = new MarkerOptions()
                                    .position(latLng)
                                    .title(name)
                                    .snippet(add).icon(icon);

                            mapboxMap.addMarker(options);

                            CameraUpdate position = CameraUpdateFactory
                                    .newLatLngZoom(latLng, 12d);

                            // The camera moves on every pass, so it ends on the last selection at
                            // zoom 12.
                            mapboxMap.moveCamera(position);

                        }

                        //==============================walking ##icon=========================
                        walkbtnHunt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Highlights walking, resets the other two icons and requests a
                                // route through the current stops. stops only holds the selections
                                // after the dialog's Continue has run getData.
                                if(checkedPosition==1) {
                                    walkbtnHunt.setImageResource(R.drawable.walking_red_icon);
                                    drivebtnHunt.setImageResource(R.drawable.driving_icon);
                                    bikebtnHunt.setImageResource(R.drawable.cycling_icon);

                                    getOptimizedRoute(style,stops);
                                }
                                else
                                {
                                    walkbtnHunt.setImageResource(R.drawable.walking_icon);
                                }
                            }
                        });

                        //==============================bikebtn ##icon=========================
                        bikebtnHunt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(checkedPosition==1) {
                                    bikebtnHunt.setImageResource(R.drawable.bike_red_icon);
                                    drivebtnHunt.setImageResource(R.drawable.driving_icon);
                                    walkbtnHunt.setImageResource(R.drawable.walking_icon);

                                    // Same as walking, but requests the cycling profile.
                                    getOptimizedRouteBike(style,stops);
                                }
                                else
                                {
                                    bikebtnHunt.setImageResource(R.drawable.cycling_icon);
                                }
                            }
                        });

                        //==============================drivebtn ##icon=========================
                        drivebtnHunt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(checkedPosition==1) {
                                    drivebtnHunt.setImageResource(R.drawable.drive_red_icon);
                                    walkbtnHunt.setImageResource(R.drawable.walking_icon);
                                    bikebtnHunt.setImageResource(R.drawable.cycling_icon);
                                    // Same as walking, but requests the driving profile.
                                    getOptimizedRouteDrive(style, stops);
                                } else {

                                    drivebtnHunt.setImageResource(R.drawable.driving_icon);
                                }
                            }
                        });

                    }
                }

        );

        // Runs right after setStyle is called, not after the style loads. It collects one point
        // feature per selection and only prints them.
        for (int i=0;i<MapAdapter.mySelectHunt.size();i++) {
            Double strLat = MapAdapter.mySelectHuntLat.get(i);
            Double strLong = MapAdapter.mySelectHuntLng.get(i);
            destinationMarkerListMarker.add(Feature.fromGeometry(Point.fromLngLat(strLong, strLat)));
        }
        System.out.println("======++DESTINATION======" + destinationMarkerListMarker);
    }

    /**
     * Adds the hunt points to stops, in place of those an earlier call added after the origin.
     */
    public void getData(View.OnClickListener theListener) {

        // Returns before touching stops when there is no style yet, which leaves stops as onCreate
        // set it.
        final Style style = mapboxMap == null ? null : mapboxMap.getStyle();
        if (style == null) {
            return;
        }

        addDestinationMarker(style,theListener);
        addPointToStopsList(theListener);
    }

    /**
     * Draws icontext in white, centered, on a copy of the marker drawable. The copy to a mutable
     * ARGB_8888 bitmap is needed because a Canvas can only draw into a mutable bitmap.
     */
    public Bitmap makeBitmap(Context context, String icontext) {
        Resources r = context.getResources();
        // Converts 12 density-independent pixels to screen pixels, for example 24 at a density of
        // 2.0.
        float px = 12 * r.getDisplayMetrics().density;
        int resourceId = R.drawable.marker;
        Bitmap bitmap = BitmapFactory.decodeResource(r, resourceId)
                .copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE); // Text Color
        paint.setTextSize(px); // Text Size
        // A shadow radius of zero turns the shadow layer off.
        paint.setShadowLayer(0f, 0f, 0f, Color.WHITE); // Text Shadow

        Rect bounds = new Rect();
        paint.getTextBounds(icontext, 0, icontext.length(), bounds);
        // Centers the text box. For a 60 by 80 bitmap and 14 by 17 text bounds, x is (60 - 14) / 2
        // = 23 and the baseline y is (80 + 17) / 2 = 48.
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        int y = (bitmap.getHeight() + bounds.height()) / 2;

        canvas.drawText(icontext, x, y, paint);
        return bitmap;
    }

    /**
     * Creates an empty GeoJSON source and a red line layer on it, under the source id that
     * drawOptimizedRoute looks up. It must run once per style, because adding the same source id
     * twice throws.
     */
    private void initOptimizedRouteLineLayer(@NonNull Style style) {
        style.addSource(new GeoJsonSource("optimized-route-source-id"));
        style.addLayerBelow(new LineLayer("optimized-route-layer-id",
                "optimized-route-source-id").withProperties(
                PropertyFactory.lineColor(Color.parseColor(RED_COLOR)),
                PropertyFactory.iconAllowOverlap(false),
                PropertyFactory.lineWidth(POLYLINE_WIDTH)
        ), "icon-layer-id");

    }

    /**
     * Builds a feature list from stops, then adds either the first selection (once per selection,
     * since every pass reads index 0) or the current address. A parse failure skips the address
     * point and logs it.
     */
    private void addDestinationMarker(@NonNull Style style,View.OnClickListener theListener) {
        List<Feature> destinationMarkerList = new ArrayList<>();
        for (Point eachStop : stops) {
            destinationMarkerList.add(Feature.fromGeometry(
                    Point.fromLngLat(eachStop.longitude(), eachStop.latitude())));
        }
        if (Setting_Layout.myCurrentAddressLtLg == null) {
            for (int i = 0; i < MapAdapter.mySelectHunt.size(); i++) {
                final Double strLat = MapAdapter.mySelectHuntLat.get(0);
                final Double strLong = MapAdapter.mySelectHuntLng.get(0);
                destinationMarkerList.add(Feature.fromGeometry(
                        Point.fromLngLat(strLong, strLat)));
            }
        } else {
            try {
                strlongitude = Setting_Layout.myCurrentAddressLtLg[0];
                strlattitude = Setting_Layout.myCurrentAddressLtLg[1];
                destinationMarkerList.add(Feature.fromGeometry(
                        Point.fromLngLat(Double.parseDouble(strlongitude), Double.parseDouble(strlattitude))));
            } catch (Exception e) {
                Log.e("LatLongEmptyAddress", strlattitude);
            }
        }
    }

    /**
     * Adds the selected hunt points (longitude keyed to latitude) to the stop list for optimizedClient routing.
     */
    private void addPointToStopsList(View.OnClickListener theListener) {

        // Keeps only index 0 when origin is set, so repeated calls replace the selections instead
        // of appending to them. For example, [origin, A, B] becomes [origin] before the loop
        // refills it; with no origin, everything is cleared.
        stops.subList(origin == null ? 0 : 1, stops.size()).clear();
        // HashMap order is not insertion order, which matters little because the optimizer is only
        // told where to start. The key is the longitude and the value the latitude, matching
        // fromLngLat.
        for (Double key : latlongsetshunt.keySet()) {
            Double value = latlongsetshunt.get(key);
            System.out.println(key + " -yy " + value);
            latlongModelhunt.setStrLat(key);
            latlongModelhunt.setStrLong(value);
            stops.add(Point.fromLngLat(key, value));
        }
    }

    /**
     * Picks the trip start: the current address when Setting_Layout has one, otherwise the first
     * selection. With neither, or on a parse failure, origin stays null and stops stays empty.
     */
    private void addFirstStopToStopsList() {
        if (Setting_Layout.myCurrentAddressLtLg == null) {
            if (!MapAdapter.mySelectHunt.isEmpty()) {

                final Double strLat = MapAdapter.mySelectHuntLat.get(0);
                final Double strLong = MapAdapter.mySelectHuntLng.get(0);
                origin = Point.fromLngLat(strLong, strLat);
                stops.add(origin);
            }

        } else {
            try {
                strlongitude = Setting_Layout.myCurrentAddressLtLg[0];
                strlattitude = Setting_Layout.myCurrentAddressLtLg[1];
                origin = Point.fromLngLat(Double.parseDouble(strlongitude), Double.parseDouble(strlattitude));
                stops.add(origin);
            } catch (Exception e) {
                Log.e("LatLongEmptyAddress", strlattitude);
            }
        }
    }

    /**
     * Use Mapbox Optimization API to get the optimizedClient route.
     */
    private void getOptimizedRoute(@NonNull Style style, List<Point> theStops) {
        // The request starts at the first point of stops, may end anywhere and asks for full
        // overview geometry, so the drawn line follows the whole trip.
        optimizedClient = MapboxOptimization.builder()
                .source(FIRST)
                .destination(ANY)
                .coordinates(theStops)
                .overview(DirectionsCriteria.OVERVIEW_FULL)
                .profile(DirectionsCriteria.PROFILE_WALKING)
                .accessToken(Mapbox.getAccessToken())
                .build();

        // enqueueCall runs asynchronously, and Retrofit on Android delivers the callback on the
        // main thread, so the toasts and the style update run there.
        optimizedClient.enqueueCall(new Callback<OptimizationResponse>() {
            @Override
            public void onResponse(Call<OptimizationResponse> call,
                                   Response<OptimizationResponse> response) {

                // A failed reply and a reply with no trips each end in a toast; otherwise the
                // first trip is drawn.
                if (!response.isSuccessful()) {
                    Toast.makeText(MyHunt.this, "no_success", Toast.LENGTH_SHORT).show();
                    return;
                } else if (response.body().trips().isEmpty()) {
                    Toast.makeText(MyHunt.this, "successful_but_no_routes", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the first trip is used; it is kept in optimizedRoute and drawn.
                optimizedRoute = response.body().trips().get(0);
                drawOptimizedRoute(style, optimizedRoute);
            }

            @Override
            public void onFailure(Call<OptimizationResponse> call, Throwable throwable) {
                // Network failures are only logged through Timber, with no message to the user.
                Timber.d("Error: %s", throwable.getMessage());
            }
        });
    }

//driving
    private void getOptimizedRouteDrive(@NonNull Style style, List<Point> theStops) {
        // Same request as getOptimizedRoute with the driving profile; the response is handled the
        // same way.
        optimizedClient = MapboxOptimization.builder()
                .source(FIRST)
                .destination(ANY)
                .coordinates(theStops)
                .overview(DirectionsCriteria.OVERVIEW_FULL)
                .profile(DirectionsCriteria.PROFILE_DRIVING)
                .accessToken(Mapbox.getAccessToken())
                .build();

        optimizedClient.enqueueCall(new Callback<OptimizationResponse>() {
            @Override
            public void onResponse(Call<OptimizationResponse> call,
                                   Response<OptimizationResponse> response) {

                if (!response.isSuccessful()) {
                    Toast.makeText(MyHunt.this, "no_success", Toast.LENGTH_SHORT).show();
                    return;
                } else if (response.body().trips().isEmpty()) {
                    Toast.makeText(MyHunt.this, "successful_but_no_routes", Toast.LENGTH_SHORT).show();
                    return;
                }

                optimizedRoute = response.body().trips().get(0);
                drawOptimizedRoute(style, optimizedRoute);
            }

            @Override
            public void onFailure(Call<OptimizationResponse> call, Throwable throwable) {
                Timber.d("Error: %s", throwable.getMessage());
            }
        });
    }

    //biking
    private void getOptimizedRouteBike(@NonNull Style style, List<Point> theStops) {
        // Same request as getOptimizedRoute with the cycling profile; the response is handled the
        // same way.
        optimizedClient = MapboxOptimization.builder()
                .source(FIRST)
                .destination(ANY)
                .coordinates(theStops)
                .overview(DirectionsCriteria.OVERVIEW_FULL)
                .profile(DirectionsCriteria.PROFILE_CYCLING)
                .accessToken(Mapbox.getAccessToken())
                .build();

        optimizedClient.enqueueCall(new Callback<OptimizationResponse>() {
            @Override
            public void onResponse(Call<OptimizationResponse> call,
                                   Response<OptimizationResponse> response) {

                if (!response.isSuccessful()) {
                    Toast.makeText(MyHunt.this, "no_success", Toast.LENGTH_SHORT).show();
                    return;
                } else if (response.body().trips().isEmpty()) {
                    Toast.makeText(MyHunt.this, "successful_but_no_routes", Toast.LENGTH_SHORT).show();
                    return;
                }

                optimizedRoute = response.body().trips().get(0);
                drawOptimizedRoute(style, optimizedRoute);
            }

            @Override
            public void onFailure(Call<OptimizationResponse> call, Throwable throwable) {
                Timber.d("Error: %s", throwable.getMessage());
            }
        });
    }

    /**
     * Replaces the whole route source with a single line, so each new route replaces the previous
     * one. The geometry is decoded at six-digit precision, which must match the encoding of the
     * response or every coordinate is off by a factor of ten.
     */
    private void drawOptimizedRoute(@NonNull Style style, DirectionsRoute theRoute) {
        GeoJsonSource optimizedLineSource = style.getSourceAs("optimized-route-source-id");
        // The source is null if initOptimizedRouteLineLayer has not run on this style, and then
        // nothing is drawn.
        if (optimizedLineSource != null) {
            optimizedLineSource.setGeoJson(FeatureCollection.fromFeature(
                    Feature.fromGeometry(LineString.fromPolyline(theRoute.geometry(),
                            Constants.PRECISION_6))));
        }
    }
}
