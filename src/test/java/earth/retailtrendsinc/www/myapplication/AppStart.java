/*
 * Robolectric test that launches the app the way a launcher would and saves a picture of its first
 * screen. It registers Picasso's provider and resolves the activity that answers MAIN with
 * LAUNCHER in the app's package. It then builds that activity, runs it through setup, and idles
 * the main looper so posted work can land. Finally, it draws the decor view into a bitmap and
 * writes it as a PNG.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (mvn -Pstart test): the host launches the manifest's launcher activity, as a device does, and
 * writes what the screen shows to target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Robolectric does not start content providers on its own, and Picasso.get() takes its
        // context from this one, so it must be registered before the activity loads images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // get(0) takes the first match; if no launcher activity is declared, it throws
        // IndexOutOfBoundsException.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(app, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();
        // Advances the main looper clock by one second, running everything posted for that span,
        // such as image deliveries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        // Width and height come from the layout pass during setup; createBitmap throws if either
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The start.screen system property overrides the output path.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.screen", "target/screen.png"))) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.activityInfo.name + "; the screen is in target/screen.png");
    }
}
