/*
 * Drives the login screen through Robolectric. Each test uses logIn to fill the email field and
 * the partner spinner and click submit, then checks the outcome. A good login must store the user
 * in the RetailSafari preferences and start Welcome, whose header then shows the partner logo. A
 * refused attempt must show a warning dialog or a toast and start no screen.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTestBase {

    /**
     * Opens a fresh login screen on each call, so a test can try several logins in a row. Spinner
     * position 0 is the partner hint and position 1 a real partner.
     */
    private MainActivity logIn(String email, int partner) throws Exception {
        MainActivity login = open(MainActivity.class);
        ((EditText) login.findViewById(R.id.code)).setText(email);
        ((Spinner) login.findViewById(R.id.countrycode)).setSelection(partner);
        // The condition is already true, so this runs only the work waitFor does before its first
        // check, and the click comes after it.
        waitFor(() -> true);
        login.findViewById(R.id.button_parse).performClick();
        return login;
    }

    @Test
    public void loginSavesTheUserAndOpensWelcome() throws Exception {
        logIn("shopper@example.com", 1);
        // The login screen starts Welcome only after its request returns, so the test waits for
        // that start before opening Welcome from the sent intent.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        ImageView logo = open(Welcome.class, started(Welcome.class)).findViewById(R.id.header_image);
        SharedPreferences prefs = app.getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        assertTrue(prefs.getBoolean("IsLoggedIn", false));
        assertEquals("AE", prefs.getString("name", null));
        assertEquals("shopper@example.com", prefs.getString("email", null));
        // img1 holds the logo URL that the Welcome header loads below.
        assertEquals(LOGO, prefs.getString("img1", null));
        // the partner's logo, as the image host serves it
        waitFor(() -> logo.getDrawable() != null);
        // Reads the top-left pixel of the loaded bitmap, so a placeholder or an error drawable
        // fails this check.
        assertEquals(0xffd84b4b, ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void loginRefusesAnEmptyEmailAnUnknownUserAndNoPartner() throws Exception {
        logIn("", 1);
        SweetAlertDialog warning = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(SweetAlertDialog.WARNING_TYPE, warning.getAlerType());
        assertEquals("Please fill all login details!", warning.getTitleText());

        logIn("nobody@example.com", 1);
        // An address the server does not know ends in this toast. The expected text includes its
        // trailing space.
        waitFor(() -> "Please check NetConnection ".equals(ShadowToast.getTextOfLatestToast()));

        // the partner hint left selected is no network: nothing is sent
        logIn("hint@example.com", 0);
        assertEquals("Please fill all login details!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        waitFor(() -> true);
        // Looks for the form-encoded email ('@' becomes %40) in what the server received. Its
        // absence proves no request carried it.
        assertFalse(serverLog().contains("hint%40example.com"));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }
}
