package earth.retailtrendsinc.www.myapplication;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the host does for every test: the app's provider, fresh static state and the server stand-in. */
@RunWith(AppTestRunner.class)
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
