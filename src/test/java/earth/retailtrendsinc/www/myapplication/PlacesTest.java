/*
 * Tests the place-browsing flow: category counts on Must_See, city filtering in SelectCities, the
 * category map and list of MapActivity, place details, hunt picks held in MapAdapter's static
 * lists, and the optimized route drawn on MyHunt. Helpers wait until a list reaches an expected
 * row count, read the route back from the map style's GeoJSON source, and seed hunt picks
 * directly. Several steps rely on static state that stays set between the steps of a test:
 * LvAdapter.myselectcities, the MapAdapter lists, Setting_Layout.myCurrentAddressLtLg and
 * GeocoderShadow.known. For that reason the order of steps inside a test matters.
 */
package earth.retailtrendsinc.www.myapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.annotations.MarkerOptions;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlacesTest extends AppTestBase {

    /**
     * Logs in, opens Must_See and blocks until all 18 category rows have arrived. These are ALL
     * CATEGORIES plus the 17 categories checked for order in the first test.
     */
    private RecyclerView mustSeeRows() throws Exception {
        loggedIn();
        RecyclerView list = open(Must_See.class).findViewById(R.id.recyclermust);
        waitFor(() -> list.getAdapter().getItemCount() == 18);
        return list;
    }

    /**
     * Scans the rows in order and returns the count text of the first row whose label matches. A
     * missing label returns a message instead of throwing, so the assertEquals failure names the
     * absent category.
     */
    private static String count(RecyclerView list, String category) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowText(list, i, R.id.textList).equals(category)) {
                return rowText(list, i, R.id.textCount);
            }
        }
        return "no row " + category;
    }

    /**
     * Blocks until the list holds exactly rows entries, so callers read rows only after the
     * network load has filled them.
     */
    private RecyclerView placesOf(MapActivity places, int rows) throws Exception {
        RecyclerView list = places.findViewById(R.id.rec_main_list);
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    /**
     * MapActivity takes its category in the extra named "lat", the same key Must_See uses when a
     * category row is tapped.
     */
    private MapActivity placesMap(String category) {
        loggedIn();
        return open(MapActivity.class, new Intent().putExtra("lat", category));
    }

    /**
     * Appends one place to each of MapAdapter's six parallel static lists, keeping them the same
     * length so one index gives one place across all six.
     */
    private static void pick(String name, double lat, double lng) {
        MapAdapter.mySelectHunt.add(name);
        MapAdapter.mySelectHuntAdd.add(name + " address");
        MapAdapter.mySelectHuntImg.add("https://s3.amazonaws.com/places-images-bucket/x.png");
        MapAdapter.mySelectHuntDesc.add("1.0 mi away");
        MapAdapter.mySelectHuntLat.add(lat);
        MapAdapter.mySelectHuntLng.add(lng);
    }

    /**
     * Waits for GeoJSON to be set on the optimized-route source, parses it and returns the
     * coordinates of the first feature's LineString in drawing order.
     */
    private static List<Point> route(MapboxMap map) throws Exception {
        GeoJsonSource source = map.getStyle().getSourceAs("optimized-route-source-id");
        waitFor(() -> source.getGeoJson() != null);
        return ((LineString) FeatureCollection.fromJson(source.getGeoJson()).features().get(0).geometry()).coordinates();
    }

    /**
     * Compares each axis within 1e-5 degrees, about a metre of latitude.
     */
    private static void assertAt(Point point, double lat, double lng) {
        assertEquals(lat, point.latitude(), 1e-5);
        assertEquals(lng, point.longitude(), 1e-5);
    }

    /**
     * Counts live Volley NetworkDispatcher threads. The count serves as a before-and-after measure
     * of whether a screen's request queue is still running.
     */
    private static long requestThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void mustSeeCountsThePlacesOfEachCategoryInOrder() throws Exception {
        // Taken before the screen starts, so threads left by earlier work are part of the baseline
        // and not blamed on this screen.
        long before = requestThreads();
        loggedIn();
        // Built through a controller rather than open, so the test can later drive pause, stop and
        // destroy itself.
        ActivityController<Must_See> screen = Robolectric.buildActivity(Must_See.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.recyclermust);
        waitFor(() -> list.getAdapter().getItemCount() == 18);
        assertEquals("ALL CATEGORIES", rowText(list, 0, R.id.textList));
        // With no city chosen, the first row totals the places of all categories, here 12.
        assertEquals("12 Spots", rowText(list, 0, R.id.textCount));
        // the '&' and spaces of a category reach the server whole
        assertEquals("3 Spots", count(list, "APPAREL & SHOES"));
        assertEquals("2 Spots", count(list, "CANDY & BAKERY"));
        // A category with no places still gets a row, showing 0.
        assertEquals("0 Spots", count(list, "DIY"));
        // Strict ordering across all 18 labels also rules out any duplicate row. ALL CATEGORIES
        // sorts first because "AL" comes before "AP".
        for (int i = 1; i < 18; i++) {
            assertTrue(rowText(list, i - 1, R.id.textList).compareTo(rowText(list, i, R.id.textList)) < 0);
        }
        // leaving the screen stops the threads its requests ran on
        screen.pause().stop().destroy();
        // Dispatcher threads end some time after the queue is stopped, so the test waits for the
        // count to drop back rather than asserting it at once.
        waitFor(() -> requestThreads() == before);
    }

    @Test
    public void selectedCitiesChangeTheCounts() throws Exception {
        SelectCities cities = open(SelectCities.class);
        RecyclerView list = cities.findViewById(R.id.recycler);
        // Rows 1 and 3 stay selected. Row 2 is added and then removed, and the expected list below
        // shows that removal leaves no trace.
        row(list, 1).performClick();
        row(list, 3).performClick();
        // a second tap takes a city out again
        row(list, 2).performClick();
        row(list, 2).performClick();
        // The selection is a static list on LvAdapter, and the counts on Must_See below change
        // with it.
        assertEquals(Arrays.asList("Dubai", "Sharjah"), LvAdapter.myselectcities);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imageViewCities).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.imageViewCities).getVisibility());
        // finishActivity is the screen's done handler, and it must start Must_See.
        cities.finishActivity(null);
        started(Must_See.class);

        RecyclerView counts = mustSeeRows();
        // With the two cities chosen, 9 of the 12 places remain in the total.
        assertEquals("9 Spots", rowText(counts, 0, R.id.textCount));
        assertEquals("2 Spots", count(counts, "APPAREL & SHOES"));
        assertEquals("2 Spots", count(counts, "CANDY & BAKERY"));
        assertEquals("0 Spots", count(counts, "TOYS & GAMES"));

        // All Cities counts every place, as with no city chosen
        row(list, 1).performClick();
        row(list, 3).performClick();
        row(list, 0).performClick();
        assertEquals(Arrays.asList("All Cities"), LvAdapter.myselectcities);
        assertEquals("12 Spots", rowText(mustSeeRows(), 0, R.id.textCount));
    }

    @Test
    public void deviceLocationShowsItsAddressOnMustSeeAndDesignPort() throws Exception {
        loggedIn();
        // Granted before the screens open, so they may read the device location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Registered at the same coordinates that deviceAt reports, so the reverse lookup finds
        // exactly this address.
        GeocoderShadow.know("Downtown Blvd, Dubai", 25.1972, 55.2744);
        for (Class<? extends Activity> screen : Arrays.asList(Must_See.class, Desing_Port.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            deviceAt(25.1972, 55.2744);
            runAddressService();
            // The expected text ends with a newline after the address line.
            assertEquals("Downtown Blvd, Dubai\n",
                    ((TextView) controller.get().findViewById(R.id.current_address)).getText().toString());
            controller.pause();
        }
    }

    @Test
    public void manualLocationBecomesTheCurrentAddressAndTheHuntStart() throws Exception {
        loggedIn();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GeocoderShadow.know("Business Bay, Dubai", 25.1857, 55.2650);
        Setting_Layout setting = open(Setting_Layout.class);
        ((EditText) setting.findViewById(R.id.update_address)).setText("Business Bay");
        // Calls the save handler directly. The typed "Business Bay" finds the known address
        // through GeocoderShadow's substring match.
        setting.saveAddress(null);
        // Stored as {longitude, latitude} strings. The expected "55.265" is 55.2650 written
        // without its trailing zero.
        assertArrayEquals(new String[]{"55.265", "25.1857"}, Setting_Layout.myCurrentAddressLtLg);
        // Saving also closes the settings screen.
        assertTrue(setting.isFinishing());

        Must_See mustSee = open(Must_See.class);
        // The device reports a different spot, but the shown address must stay the manual one,
        // prefixed with the typed name.
        deviceAt(25.3, 55.4);
        runAddressService();
        assertEquals("Business Bay Business Bay, Dubai", ((TextView) mustSee.findViewById(R.id.current_address)).getText().toString());

        pick("Souk Threads", 25.2637, 55.2972);
        MyHunt hunt = open(MyHunt.class);
        MapboxMap map = map(hunt.findViewById(R.id.mapViewHunt));
        // Continue on the travel-mode dialog that MyHunt opens is what sends the route request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        List<Point> route = route(map);
        // The route starts at the manual address, not at the device position or at the pick.
        assertAt(route.get(0), 25.1857, 55.2650);
        assertAt(route.get(1), 25.2637, 55.2972);
    }

    @Test
    public void placesMapAndListHoldTheCategorySortedByDistance() throws Exception {
        RecyclerView mustSee = mustSeeRows();
        row(mustSee, 1).findViewById(R.id.textList).performClick();
        Intent category = started(MapActivity.class);
        assertEquals("APPAREL & SHOES", category.getStringExtra("lat"));

        MapActivity places = open(MapActivity.class, category);
        MapboxMap map = map(places.findViewById(R.id.mapView1));
        RecyclerView list = placesOf(places, 3);
        List<String> marked = new ArrayList<>();
        for (MarkerOptions marker : map.getMarkers()) {
            marked.add(marker.getTitle());
        }
        // Markers and rows must share one order, and the distance check below shows that order
        // runs from nearest to farthest.
        assertEquals(Arrays.asList("Souk Threads", "Marina Kicks", "Corniche Couture"), marked);
        assertEquals(Arrays.asList("Souk Threads", "Marina Kicks", "Corniche Couture"),
                Arrays.asList(rowText(list, 0, R.id.place_name), rowText(list, 1, R.id.place_name), rowText(list, 2, R.id.place_name)));
        for (int i = 1; i < 3; i++) {
            // Strips the " mi away" suffix and compares the numbers as floats. Equal distances are
            // allowed.
            assertTrue(Float.parseFloat(rowText(list, i - 1, R.id.distance).replace(" mi away", ""))
                    <= Float.parseFloat(rowText(list, i, R.id.distance).replace(" mi away", "")));
        }
        assertEquals(24.4764, map.getCamera().getTarget().getLatitude(), 1e-6);
        // The camera must be centred at that latitude with zoom exactly 12.
        assertEquals(12, map.getCamera().getZoom(), 0);

        // places that arrive before the map is ready are marked once it is
        ActivityController<MapActivity> early = Robolectric.buildActivity(MapActivity.class, category).create();
        placesOf(early.get(), 3);
        // The map is fetched only after start, resume and visible, yet it must hold all three
        // markers of places loaded earlier.
        assertEquals(3, map(early.start().resume().visible().get().findViewById(R.id.mapView1)).getMarkers().size());

        // a device that writes numbers with a decimal comma lists them too
        Locale locale = Locale.getDefault();
        // A German locale writes one and a half as "1,5". The distance text must still match what
        // the default locale produced above. The finally block restores the old locale, so later
        // steps and tests see the original one.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(rowText(list, 0, R.id.distance), rowText(placesOf(open(MapActivity.class, category), 3), 0, R.id.distance));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void placeDetailsShowTheTappedPlace() throws Exception {
        MapActivity places = placesMap("HEALTH & BEAUTY");
        RecyclerView list = placesOf(places, 2);
        // Rows are ordered by distance, so the test finds the index of Oud House rather than
        // assuming it.
        int oud = rowText(list, 0, R.id.place_name).equals("Oud House") ? 0 : 1;
        row(list, oud).findViewById(R.id.place_name).performClick();

        Intent tapped = started(NewsTrend_ReadMore.class);
        NewsTrend_ReadMore detail = open(NewsTrend_ReadMore.class, tapped);
        assertEquals("Oud House", ((TextView) detail.findViewById(R.id.titlenewstrend)).getText().toString());
        assertEquals("Downtown Blvd, Dubai", ((TextView) detail.findViewById(R.id.addressshow)).getText().toString());
        assertEquals("HEALTH & BEAUTY", ((TextView) detail.findViewById(R.id.category_type)).getText().toString());
        assertEquals(9, ((ProgressBar) detail.findViewById(R.id.circularProgressbar1)).getProgress());
        MapboxMap map = map(detail.findViewById(R.id.mapView1));
        assertEquals("Oud House", map.getMarkers().get(0).getTitle());
        assertEquals(25.1972, map.getCamera().getTarget().getLatitude(), 1e-6);

        TextView about = detail.findViewById(R.id.about);
        detail.findViewById(R.id.read_more).performClick();
        // Read more lifts the line limit to Integer.MAX_VALUE, and read less puts it back to 5,
        // each swapping which of the two buttons shows.
        assertEquals(Integer.MAX_VALUE, about.getMaxLines());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.read_less).getVisibility());
        detail.findViewById(R.id.read_less).performClick();
        assertEquals(5, about.getMaxLines());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.read_more).getVisibility());

        // a partner with no logo saved leaves the header empty
        app.getSharedPreferences("RetailSafari", 0).edit().remove("img1").commit();
        // Only the title is checked: the screen must still open and bind its place with no logo
        // saved.
        assertEquals("Oud House", ((TextView) open(NewsTrend_ReadMore.class, tapped).findViewById(R.id.titlenewstrend)).getText().toString());
    }

    @Test
    public void huntPicksCollectTappedRowsAndGoToHuntOpensMyHunt() throws Exception {
        MapActivity places = placesMap("APPAREL & SHOES");
        RecyclerView list = placesOf(places, 3);
        row(list, 0).performClick();
        row(list, 2).performClick();
        // Each tapped row adds its place to the static hunt lists in tap order.
        assertEquals(Arrays.asList(rowText(list, 0, R.id.place_name), rowText(list, 2, R.id.place_name)), MapAdapter.mySelectHunt);
        // The parallel lists grow together, each holding two entries after two taps.
        assertEquals(2, MapAdapter.mySelectHuntLat.size());
        assertEquals(2, MapAdapter.mySelectHuntDesc.size());
        // a picked row's view bound again to a place not picked shows the plus
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        // Rebinds the holder of picked row 0 to unpicked position 1. A reused row view keeps its
        // last drawable unless binding sets it again, so the icon must be reset to the plus.
        list.getAdapter().bindViewHolder(holder, 1);
        // getCreatedFromResId names the resource the drawable came from, which tells the plus icon
        // apart from the picked icon.
        assertEquals(R.drawable.iconsplus, shadowOf(((ImageView) holder.itemView.findViewById(R.id.plusIcon)).getDrawable()).getCreatedFromResId());
        places.findViewById(R.id.gotohunt).performClick();
        started(MyHunt.class);
    }

    @Test
    public void myHuntListsThePicksAndRoutesThemForEachMode() throws Exception {
        pick("Souk Threads", 25.2637, 55.2972);
        pick("Marina Kicks", 25.0805, 55.1403);
        pick("Gold Souk Corner", 25.2708, 55.2967);
        MyHunt hunt = open(MyHunt.class);
        RecyclerView list = hunt.findViewById(R.id.recycle_slide_list_myhunt);
        assertEquals(3, list.getAdapter().getItemCount());
        // List rows follow pick order, so the second pick is row 1.
        assertEquals("Marina Kicks", rowText(list, 1, R.id.place_name));
        MapboxMap map = map(hunt.findViewById(R.id.mapViewHunt));
        assertEquals(3, map.getMarkers().size());
        // The third marker's icon id is "3", numbering markers from 1 in pick order.
        assertEquals("3", map.getMarkers().get(2).getIcon().getId());

        Dialog modes = ShadowDialog.getLatestDialog();
        modes.findViewById(R.id.btn_continue).performClick();
        // nearest first from the first pick: Gold Souk Corner, then Marina Kicks, and back
        List<Point> route = route(map);
        assertAt(route.get(0), 25.2637, 55.2972);
        // The route ends back at the first pick, so counting back from its end gives Marina Kicks
        // and then Gold Souk Corner.
        assertAt(route.get(route.size() - 2), 25.0805, 55.1403);
        assertAt(route.get(route.size() - 3), 25.2708, 55.2967);
        // the start (the first pick) once, then each pick once
        String[] stops = serverLog().replaceAll("(?s).*/walking/([^?]*)\\?.*", "$1").split(";");
        Arrays.sort(stops);
        assertEquals(Arrays.asList("55.1403,25.0805", "55.2967,25.2708", "55.2972,25.2637", "55.2972,25.2637"), Arrays.asList(stops));

        // Only requests logged after this offset count, so the earlier walking request cannot
        // satisfy the wait below.
        int before = serverLog().length();
        // Walking is tapped last, so its icon must end up in the red selected state.
        for (int mode : new int[]{R.id.bikingHunt, R.id.drivingHunt, R.id.walkingHunt}) {
            hunt.findViewById(mode).performClick();
        }
        waitFor(() -> {
            String asked = serverLog().substring(before);
            // The biking button must ask for the cycling profile. Driving and walking use profiles
            // of the same names.
            return asked.contains("/mapbox/cycling/") && asked.contains("/mapbox/driving/") && asked.contains("/mapbox/walking/");
        });
        assertEquals(R.drawable.walking_red_icon,
                shadowOf(((ImageView) hunt.findViewById(R.id.walkingHunt)).getDrawable()).getCreatedFromResId());

        // Clear empties the static pick lists and the list's adapter, then starts MyHunt again.
        hunt.findViewById(R.id.textClear).performClick();
        assertTrue(MapAdapter.mySelectHunt.isEmpty() && MapAdapter.mySelectHuntLat.isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
        started(MyHunt.class);
    }

    @Test
    public void placesMapFollowsTheDeviceAndClosesWithoutPermission() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity places = placesMap("TRAVEL");
        LocationComponent component = map(places.findViewById(R.id.mapView1)).getLocationComponent();
        // The component turns on only after the map and its style load, so the test waits for it.
        waitFor(component::isLocationComponentEnabled);
        assertEquals(RenderMode.COMPASS, component.getRenderMode());
        deviceAt(25.21, 55.28);
        // Latitude is compared exactly, so deviceAt's 25.21 must reach the component unchanged.
        waitFor(() -> component.getLastKnownLocation() != null && component.getLastKnownLocation().getLatitude() == 25.21);

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MapActivity refused = placesMap("TRAVEL");
        map(refused.findViewById(R.id.mapView1));
        // The screen asks for the permissions itself. The test answers that request with a denial
        // for each permission asked, and the screen must then finish.
        ShadowActivity.PermissionsRequest request = shadowOf(refused).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        refused.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(refused.isFinishing());
    }
}
