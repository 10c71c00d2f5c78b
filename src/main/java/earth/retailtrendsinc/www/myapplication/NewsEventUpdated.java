/*
 * Lays out news_event_updated and places a TrendingTab in its fragment_container on first creation
 * only.
 */
package earth.retailtrendsinc.www.myapplication;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// Hosts the trending places tab

public class NewsEventUpdated extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_event_updated);
        // A non-null bundle means the system is recreating the screen and restores the fragment
        // itself. Replacing again here would build a second TrendingTab.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new TrendingTab()).commit();
        }
    }
}
