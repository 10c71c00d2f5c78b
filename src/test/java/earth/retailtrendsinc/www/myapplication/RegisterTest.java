/*
 * Covers registration in three steps. RegisterUser checks the email format and passes the email
 * on. RegisterUserInformation validates and posts the profile fields together with a generated
 * code. RegisterUserVerification compares the entered code with that code before logging in.
 * submit fills every detail field with fixed values and clicks create. register adds checks that
 * the encoded email reached the server and that the verification screen was started.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.net.URLEncoder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestBase {

    /** Fills the details screen and submits it. */
    private static void submit(RegisterUserInformation details) throws Exception {
        ((Spinner) details.findViewById(R.id.industry)).setSelection(1);
        ((Spinner) details.findViewById(R.id.parnername)).setSelection(1);
        // Lets the spinner selections settle before the text fields are filled and the form is
        // sent.
        waitFor(() -> true);
        ((EditText) details.findViewById(R.id.birth)).setText("1990");
        ((EditText) details.findViewById(R.id.city)).setText("Dubai");
        ((EditText) details.findViewById(R.id.country)).setText("AE");
        ((EditText) details.findViewById(R.id.code)).setText("0501234567");
        details.findViewById(R.id.createac).performClick();
    }

    /** Registers the email; returns the verification screen's intent. */
    private Intent register(String email) throws Exception {
        submit(open(RegisterUserInformation.class, new Intent().putExtra("email", email)));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(serverLog().contains("email_id=" + URLEncoder.encode(email, "UTF-8")));
        return started(RegisterUserVerification.class);
    }

    @Test
    public void registerChecksTheEmailAndTheDetails() throws Exception {
        RegisterUser first = open(RegisterUser.class);
        ((EditText) first.findViewById(R.id.code)).setText("not-an-email");
        first.findViewById(R.id.createac).performClick();
        assertEquals("Please Enter valid email id!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        // A malformed email is refused on the device and no screen starts.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        ((EditText) first.findViewById(R.id.code)).setText("new.user@example.com");
        first.findViewById(R.id.createac).performClick();
        assertEquals("new.user@example.com", started(RegisterUserInformation.class).getStringExtra("email"));

        RegisterUserInformation details = open(RegisterUserInformation.class, new Intent().putExtra("email", "new.user@example.com"));
        ((EditText) details.findViewById(R.id.birth)).setText("1990");
        // Only birth is filled, so the details check refuses before any request is sent.
        details.findViewById(R.id.createac).performClick();
        assertEquals("Please fill all details!!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getTitleText());
        assertEquals(null, shadowOf(app).peekNextStartedActivity());

        // Back on the verification screen opens the details without the email: the server refuses the form
        open(RegisterUserVerification.class, register("back@example.com")).findViewById(R.id.backmain).performClick();
        submit(open(RegisterUserInformation.class, started(RegisterUserInformation.class)));
        waitFor(() -> "Data not submitted".equals(ShadowToast.getTextOfLatestToast()));
        // The server log holds the refusal, which proves the form was sent and refused by the
        // server rather than stopped on the device.
        assertTrue(serverLog().contains("missing email_id"));
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void registerPostsEveryFieldAndOpensVerification() throws Exception {
        Intent verification = register("poster@example.com");
        // The code travels in three places: as the RandomString extra, in preferences under
        // "code", and in the post as RandomString. All three must agree.
        String code = verification.getStringExtra("RandomString");
        assertEquals(code, app.getSharedPreferences("RetailSafari", Context.MODE_PRIVATE).getString("code", null));
        // Partner spinner position 1 comes through as RetailDetail, both in the extra and in the
        // post.
        assertEquals("RetailDetail", verification.getStringExtra("Patnername"));
        String log = serverLog();
        for (String field : new String[]{"industry=Brand", "birth_year=1990", "city=Dubai", "country_code=AE",
                "RandomString=" + code, "phoneNo=0501234567", "partnerName=RetailDetail"}) {
            // The field doubles as the assertion message, so a failure names the pair that was not
            // sent.
            assertTrue(field, log.contains(field));
        }
    }

    @Test
    public void verifyWithAWrongCodeThenTheRightOneLogsIn() throws Exception {
        // a '+' in the email reaches the server whole
        Intent verification = register("verifier+1@example.com");
        RegisterUserVerification screen = open(RegisterUserVerification.class, verification);
        ((EditText) screen.findViewById(R.id.code1)).setText("000000");
        // Calls the check handler directly with a wrong code. It must show a toast and, as the
        // next step shows, start the verification screen again.
        screen.FinalCheck(null);
        assertEquals("Opt not correct Please check opt .", ShadowToast.getTextOfLatestToast());

        RegisterUserVerification again = open(RegisterUserVerification.class, started(RegisterUserVerification.class));
        ((EditText) again.findViewById(R.id.code1)).setText(verification.getStringExtra("RandomString"));
        // The right code goes through the button this time, which covers the click path too.
        again.findViewById(R.id.createac).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        started(Welcome.class);
        assertTrue(app.getSharedPreferences("RetailSafari", Context.MODE_PRIVATE).getBoolean("IsLoggedIn", false));
        // After verification, the partner's logo URL is stored under img1.
        assertEquals("https://s3.amazonaws.com/shopapp-assets/retaildetail-logo.png",
                app.getSharedPreferences("RetailSafari", Context.MODE_PRIVATE).getString("img1", null));
    }

    @Test
    public void termsLinkOpensTheWebScreen() throws Exception {
        open(RegisterUser.class).findViewById(R.id.notice1).performClick();
        Intent web = started(ReadMore.class);
        // The terms link passes a URL with no scheme, and the web view must be asked to load it
        // exactly as given.
        assertEquals("www.google.com", web.getStringExtra("url"));
        ReadMore page = open(ReadMore.class, web);
        assertEquals("www.google.com", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }
}
