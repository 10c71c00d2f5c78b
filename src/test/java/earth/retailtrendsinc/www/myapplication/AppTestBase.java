package earth.retailtrendsinc.www.myapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the host does for every test: the app's provider, fresh static state and the server stand-in. */
@RunWith(AppTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public abstract class AppTestBase {
    static final String LOGO = "https://s3.amazonaws.com/example-app-assets/retaildetail-logo.png";
    Application app;

    @Before
    public void host() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(PicassoProvider.class);
        LvAdapter.myselectcities.clear();
        MapAdapter.mySelectHunt.clear();
        MapAdapter.mySelectHuntAdd.clear();
        MapAdapter.mySelectHuntImg.clear();
        MapAdapter.mySelectHuntDesc.clear();
        MapAdapter.mySelectHuntLat.clear();
        MapAdapter.mySelectHuntLng.clear();
        Setting_Layout.myCurrentAddressLtLg = null;
        GeocoderShadow.known.clear();
        awaitStandIn(443);
        awaitStandIn(Integer.getInteger("http.proxyPort"));
    }

    private static void awaitStandIn(int port) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
                return;
            } catch (Exception notYet) {
                Thread.sleep(100);
            }
        }
        fail("the server stand-in is not listening on port " + port);
    }

    /** The preferences a login of shopper@example.com leaves. */
    void loggedIn() {
        app.getSharedPreferences("RetailSafari", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLoggedIn", true).putString("name", "AE")
                .putString("email", "shopper@example.com").putString("img1", LOGO).commit();
    }

    /** What the server stand-in has logged so far. */
    static String serverLog() {
        try {
            return new String(Files.readAllBytes(Paths.get(System.getProperty("standin.log"))), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, where Volley, Picasso and the map deliver, until done holds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(50);
        }
    }

    /** The text of one view in row position of a list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    static String rowText(RecyclerView list, int position, int viewId) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(viewId)).getText().toString();
    }

    /** The row at position of a list as laid out on the screen. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The map a MapView hands over once its style is loaded. */
    static MapboxMap map(MapView view) throws InterruptedException {
        MapboxMap[] map = new MapboxMap[1];
        view.getMapAsync(ready -> map[0] = ready);
        waitFor(() -> map[0] != null && map[0].getStyle() != null);
        return map[0];
    }

    /** The device reports a GPS fix, with location permission granted. */
    void deviceAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Runs the address service the screen started, as the system does. */
    void runAddressService() throws InterruptedException {
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent request = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(GetAddressIntentService.class, request).create().get().onHandleIntent(request);
        waitFor(() -> true);
    }

    /** Taps the view that shows the text, as a user taps a labelled button. */
    static void tap(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text + " on " + screen.getClass().getSimpleName(), 1, found.size());
        found.get(0).performClick();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** The next screen the app started, which must be the given one. */
    Intent started(Class<? extends Activity> screen) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        if (!next.getComponent().getClassName().equals(screen.getName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + screen.getName());
        }
        return next;
    }
}
