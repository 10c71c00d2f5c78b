/*
 * Checks navigation between the app's sections after login, through the home menu, the bottom
 * navigation bar and the Back and Log out menu entries. It also checks the lists on the design
 * portfolio, trending, news and tour screens, and the detail screens they open. rows waits for a
 * list to have an adapter of a given size, navigate clicks a bottom-bar item, and comingSoon reads
 * the message of the latest alert. Each step clicks a view or menu entry and then checks, through
 * started, which activity it launched.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mapbox.mapboxsdk.maps.MapboxMap;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SectionsTest extends AppTestBase {

    /**
     * The null check comes first because a list may have no adapter until its data arrives, and
     * calling getItemCount on null would throw inside the wait.
     */
    private static RecyclerView rows(Activity screen, int listId, int count) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /**
     * Clicks the item's view inside the bar, so the screen's own selection listener runs.
     */
    private static void navigate(Activity screen, int item) {
        BottomNavigationView navigation = screen.findViewById(R.id.navigation);
        navigation.findViewById(item).performClick();
    }

    /**
     * Reads the message of the latest AlertDialog, which Help and the bar's help item both show.
     */
    private static String comingSoon() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void homeOpensEachSection() throws Exception {
        loggedIn();
        Welcome home = open(Welcome.class);
        assertNotNull(home.findViewById(R.id.header_image));
        String[] labels = {"Must see", "Create hunt", "Book tours", "News and events", "News trends",
                "Design portfolios", "Help", "Contact"};
        Class<?>[] sections = {Must_See.class, Create_Hunt.class, BookTour.class, NewsEventUpdated.class,
                News_Trend.class, Desing_Port.class, Help.class, Contact.class};
        // labels and sections are parallel arrays: the label at each index must start the class at
        // the same index.
        for (int i = 0; i < labels.length; i++) {
            tap(home, labels[i]);
            started(sections[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void logOutFromEveryScreenClearsTheUserAndShowsTheLogin() throws Exception {
        for (Class<? extends Activity> screen : Arrays.asList(Welcome.class, Must_See.class, Desing_Port.class,
                Contact.class, Create_Hunt.class, Help.class, NewsTrend_ReadMore.class, TrendingTabReadMore.class)) {
            // Logs in again on each pass, because the previous Log out emptied the preferences.
            loggedIn();
            // These extras are what the two detail screens read. The other screens get the same
            // intent.
            Activity open = open(screen, new Intent().putExtra("category", "TRAVEL").putExtra("retail_rating", "8")
                    .putExtra("foursqure_rating", "8"));
            // Clears starts queued by opening the screen, so the MainActivity found next can only
            // come from Log out.
            shadowOf(app).clearNextStartedActivities();
            tap(open, "Log out");
            Intent login = started(MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TASK must be set, so Back from the login screen cannot return to
            // a logged-in screen.
            assertTrue(screen.getSimpleName(), (login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
            // Log out must remove every key in RetailSafari, not only IsLoggedIn.
            assertTrue(screen.getSimpleName(), app.getSharedPreferences("RetailSafari", Context.MODE_PRIVATE).getAll().isEmpty());
        }
    }

    @Test
    public void designPortfoliosListTheirWorkAndOpenTheWebsite() throws Exception {
        loggedIn();
        Desing_Port portfolios = open(Desing_Port.class);
        RecyclerView list = rows(portfolios, R.id.main_list2, 2);
        assertEquals("Studio Dune", rowText(list, 0, R.id.title));
        assertEquals("Created on 2026-03-14", rowText(list, 0, R.id.create_date));
        assertEquals("Shop fronts with mashrabiya screens.", rowText(list, 1, R.id.decription));
        // On a portfolio row, the button with id create_hunt opens the portfolio's website in
        // ReadMore.
        row(list, 1).findViewById(R.id.create_hunt).performClick();
        assertEquals("https://latticeworks.example", started(ReadMore.class).getStringExtra("url"));

        navigate(portfolios, R.id.bottombaritem_home);
        started(Welcome.class);
        navigate(portfolios, R.id.bottombaritem_book_tours);
        started(BookTour.class);
        navigate(portfolios, R.id.bottombaritem_news);
        started(NewsEventUpdated.class);
        navigate(portfolios, R.id.bottombaritem_about);
        started(Contact.class);
        // The bar's help item shows the Coming Soon alert instead of starting a screen.
        navigate(portfolios, R.id.bottombaritem_help);
        assertEquals("Coming Soon", comingSoon());
    }

    @Test
    public void trendingListsExperiencesWithDetailsAndShare() throws Exception {
        loggedIn();
        NewsEventUpdated news = open(NewsEventUpdated.class);
        RecyclerView list = rows(news, R.id.recycler, 3);
        assertEquals("Date Palm Morning Bake", rowText(list, 1, R.id.title));

        // Share on a trending row wraps a send intent in a chooser, so the link is read from the
        // wrapped intent.
        row(list, 2).findViewById(R.id.share_link).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://www.placefinder.example/place/103",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        row(list, 0).findViewById(R.id.create_hunt).performClick();
        TrendingTabReadMore detail = open(TrendingTabReadMore.class, started(TrendingTabReadMore.class));
        assertEquals("Oud House Tasting", ((TextView) detail.findViewById(R.id.titlenewstrend)).getText().toString());
        assertEquals("HEALTH & BEAUTY", ((TextView) detail.findViewById(R.id.category_type)).getText().toString());
        assertEquals("Flagship", ((TextView) detail.findViewById(R.id.storestore)).getText().toString());
        assertEquals("Downtown Blvd, Dubai", ((TextView) detail.findViewById(R.id.addressshow)).getText().toString());
        assertEquals(9, ((ProgressBar) detail.findViewById(R.id.circularProgressbar1)).getProgress());
        // The two ratings fill two separate progress bars, here 9 and 8.
        assertEquals(8, ((ProgressBar) detail.findViewById(R.id.circularProgressbar)).getProgress());
        detail.findViewById(R.id.read_more).performClick();
        assertEquals(Integer.MAX_VALUE, ((TextView) detail.findViewById(R.id.about)).getMaxLines());
        detail.findViewById(R.id.read_less).performClick();
        assertEquals(5, ((TextView) detail.findViewById(R.id.about)).getMaxLines());
        MapboxMap map = map(detail.findViewById(R.id.mapView1));
        // The marker must sit at the place's coordinates, longitude and latitude each within 1e-6.
        assertEquals(55.2744, map.getMarkers().get(0).getPosition().getLongitude(), 1e-6);
        assertEquals(25.1972, map.getMarkers().get(0).getPosition().getLatitude(), 1e-6);

        // button2 returns to the trending list.
        detail.findViewById(R.id.button2).performClick();
        started(NewsEventUpdated.class);
    }

    @Test
    public void newsRowsOpenDetailsTheirLinkOrAHuntBooking() throws Exception {
        loggedIn();
        News_Trend news = open(News_Trend.class);
        RecyclerView list = rows(news, R.id.recycler, 3);
        // The action button's label depends on the row's type, and each label opens a different
        // screen below.
        assertEquals("Show Details", rowText(list, 0, R.id.create_hunt));
        assertEquals("Read More", rowText(list, 1, R.id.create_hunt));
        assertEquals("Book a Hunt", rowText(list, 2, R.id.create_hunt));
        // the row's picture, as the image host serves it, not the error placeholder
        ImageView picture = row(list, 0).findViewById(R.id.ad_image_view);
        // The instanceof check lets the wait pass over any drawable that is not a bitmap shown
        // while the image loads.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        // Reads the top-left pixel of the loaded bitmap.
        assertEquals(0xff4bd85c, ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0));

        row(list, 0).findViewById(R.id.create_hunt).performClick();
        assertEquals("Desert Routes opens a night tour", started(TrendingTabReadMore.class).getStringExtra("title"));
        row(list, 1).findViewById(R.id.create_hunt).performClick();
        assertEquals("https://news.example/gold-week", started(ReadMore.class).getStringExtra("url"));
        row(list, 2).findViewById(R.id.create_hunt).performClick();
        Intent booking = started(Gotosafari.class);
        Gotosafari tour = open(Gotosafari.class, booking);
        assertEquals("Creekside Grill hunt", ((TextView) tour.findViewById(R.id.title)).getText().toString());
        // srno shows the row's id as text.
        assertEquals("203", ((TextView) tour.findViewById(R.id.srno)).getText().toString());

        // Share on a news row sends plain text straight through ACTION_SEND, unlike the chooser on
        // the trending screen.
        row(list, 0).findViewById(R.id.share_link).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("This is my text to send.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookTourListsToursAndOpensTheChosenOne() throws Exception {
        loggedIn();
        BookTour tours = open(BookTour.class);
        RecyclerView list = rows(tours, R.id.recycler, 2);
        // The tour name is bound into the view with id foursquar_rating.
        assertEquals("Gold Souk Walk", rowText(list, 0, R.id.foursquar_rating));
        assertEquals("2026-07-11", rowText(list, 1, R.id.textDate));
        row(list, 1).findViewById(R.id.btn_readmore).performClick();
        Gotosafari tour = open(Gotosafari.class, started(Gotosafari.class));
        assertEquals("Downtown Retail Safari", ((TextView) tour.findViewById(R.id.title)).getText().toString());
        assertEquals("T2", ((TextView) tour.findViewById(R.id.srno)).getText().toString());
        assertEquals("Flagships and concept stores of Downtown.", ((TextView) tour.findViewById(R.id.decription)).getText().toString());
    }

    @Test
    public void createHuntDialogOpensMustSeeOrGoesHome() throws Exception {
        loggedIn();
        open(Create_Hunt.class);
        // Create_Hunt shows a dialog as it opens, and both of its buttons are clicked on that same
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.create_hunt).performClick();
        started(Must_See.class);
        dialog.findViewById(R.id.close).performClick();
        started(Welcome.class);
    }

    @Test
    public void helpSaysComingSoonAndContactShowsTheLogo() throws Exception {
        loggedIn();
        open(Help.class);
        assertEquals("Coming Soon", comingSoon());
        // Contact must bind an ImageView to header_image.
        assertTrue(open(Contact.class).findViewById(R.id.header_image) instanceof ImageView);
    }

    @Test
    public void bottomNavigationAndBackButtonsGoWhereTheScreenSays() throws Exception {
        loggedIn();
        Must_See mustSee = open(Must_See.class);
        navigate(mustSee, R.id.bottombaritem_home);
        started(Welcome.class);
        navigate(mustSee, R.id.bottombaritem_book_tours);
        started(BookTour.class);
        navigate(mustSee, R.id.bottombaritem_news);
        started(NewsEventUpdated.class);
        navigate(mustSee, R.id.bottombaritem_about);
        started(Contact.class);

        // Back on each of these screens starts Welcome and finishes the screen.
        for (Class<? extends Activity> screen : Arrays.asList(Must_See.class, Desing_Port.class, Contact.class,
                Create_Hunt.class, Help.class)) {
            Activity open = open(screen);
            // Clears starts queued by opening the screen, so the next started intent comes from
            // Back.
            shadowOf(app).clearNextStartedActivities();
            tap(open, "Back");
            started(Welcome.class);
            assertTrue(open.isFinishing());
        }
        // MapActivity and MyHunt go back to Must_See rather than to Welcome.
        tap(open(MapActivity.class, new Intent().putExtra("lat", "TRAVEL")), "Back");
        started(Must_See.class);
        Activity hunt = open(MyHunt.class);
        shadowOf(app).clearNextStartedActivities();
        tap(hunt, "Back");
        started(Must_See.class);
        // The Select cities and Settings entries are checked on the screens whose menus carry
        // them.
        tap(open(Must_See.class), "Select cities");
        started(SelectCities.class);
        tap(open(Must_See.class), "Settings");
        started(Setting_Layout.class);
        tap(open(Desing_Port.class), "Settings");
        started(Setting_Layout.class);
    }
}
