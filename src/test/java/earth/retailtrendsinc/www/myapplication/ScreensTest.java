/*
 * Opens every activity declared in the manifest after login, each with one shared set of extras
 * covering what the screens read, and requires each to place at least one view under its content
 * root.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ScreensTest extends AppTestBase {

    /** Every activity of the manifest opens with its layout, given the extras its callers send. */
    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        loggedIn();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // At least 21 activities must be found, so an empty or short list from the package manager
        // fails here instead of letting the loop pass with nothing to check.
        assertTrue(activities.length >= 21);
        for (ActivityInfo info : activities) {
            // A fresh intent is built for each activity, so the change made for MapActivity
            // reaches no other screen.
            Intent intent = new Intent()
                    .putExtra("category", "TRAVEL").putExtra("title", "Desert Routes").putExtra("retail_rating", "8.6").putExtra("foursqure_rating", "8.0")
                    .putExtra("lat", 25.1857).putExtra("lng", 55.2650).putExtra("url", "https://studiodune.example");
            if (info.name.endsWith(".MapActivity")) {
                // MapActivity reads "lat" as a category name, so the double put above is replaced
                // for that screen only.
                intent.putExtra("lat", "ALL CATEGORIES");
            }
            Activity screen = open(Class.forName(info.name).asSubclass(Activity.class), intent);
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertTrue(info.name + " shows no layout", content.getChildCount() > 0);
        }
    }
}
