/*
 * Runs the login screen: the user types an email and picks a partner network from a spinner whose
 * first entry is a disabled hint. Tapping login first validates both inputs in
 * CheckEditTextIsEmptyOrNot, which sets CheckEditText, and only then sends a Volley request
 * carrying both values. A non-empty JSON array reply is read for the user's code, email and theme
 * logo, which are stored with a logged-in flag in the RetailSafari preferences and handed to the
 * Welcome screen. An empty reply, a parse failure and a network error each show their own message.
 * The request queue is created in onCreate and stopped in onDestroy.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    SharedPreferences sharedpreferences;
    String Partner;
    Button LoginButton;
    EditText Email;
    /**
     * Index 0 is the hint shown in the spinner; only index 1 can be chosen as a real network.
     */
    String[] partners = {"Patner Network", "RetailDetail"};
    String EmailHolder, PartnerHolder;
    Boolean CheckEditText;
    Spinner dropdown;
    TextView register;
    /**
     * Preference file and key names; KEY_NAME, KEY_EMAIL and KEY_Image match the literal keys the
     * login response writes.
     */
    public static final String PREF_NAME = "RetailSafari";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";

    public static final String KEY_Image = "img1";
    /**
     * Stored as true after a successful login.
     */
    private static final String IS_LOGIN = "IsLoggedIn";
    int PRIVATE_MODE = 0;
    SharedPreferences.Editor editor;
    SweetAlertDialog alertDialog;
    /**
     * Set from the server reply; img1 carries the logo URL both to Welcome and into preferences.
     */
    String partner_network,email_id,partners_admin_id,img1,image;
    ProgressDialog progressDialog;
    ImageView header_image,imageView;
    RequestQueue requestQueue;
    String email_text_contain;
    String partner_text_contain;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imageView = (ImageView) findViewById(R.id.imageView1);
        register = (TextView) findViewById(R.id.register);
        // Opened once here and reused by the response handler.
        sharedpreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        Email = (EditText) findViewById(R.id.code);
        dropdown = (Spinner) findViewById(R.id.countrycode);
        LoginButton = (Button) findViewById(R.id.button_parse);
        // One queue per activity, shared by every login attempt.
        requestQueue = Volley.newRequestQueue(this);
        progressDialog= new ProgressDialog(this);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, RegisterUser.class);
                startActivity(intent);
            }
        });
        dropdown = (Spinner) findViewById(R.id.countrycode);
        List<String> list = new ArrayList<String>(Arrays.asList(partners));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, list) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                // The first entry is a hint and is shown greyed out
                if (position == 0) {
                    tv.setTextColor(Color.GRAY);
                }
                else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }
            @Override
            public boolean isEnabled(int position) {
                if(position == 0) {
                    return false;
                }
                else {
                    return true;
                }
            }
        };
        dropdown.setGravity(Gravity.CENTER);
        dropdown.setAdapter(arrayAdapter);
        // Starts on the hint, so the form stays incomplete until a network is chosen.
        dropdown.setSelection(0);

        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the picked entry's text, which validation reads later.
                Partner = (String) parent.getItemAtPosition(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Reads the hint text now so Partner is not null before any selection event fires, since
        // validation calls toString on it.
        Partner = (String)dropdown.getItemAtPosition(dropdown.getSelectedItemPosition());
        LoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling EditText is empty or no method.
                CheckEditTextIsEmptyOrNot();

                // The request is sent only when validation left CheckEditText true.
                if (CheckEditText) {
                    makeJsonArrayRequest();
                }
            }
        });

    }

    public void CheckEditTextIsEmptyOrNot(){

        EmailHolder = Email.getText().toString().trim();
        // The first entry is the hint, not a network.
        PartnerHolder = dropdown.getSelectedItemPosition() == 0 ? "" : Partner.toString().trim();

        if(TextUtils.isEmpty(EmailHolder) || TextUtils.isEmpty(PartnerHolder)){

            alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("Please fill all login details!").setContentText("login details should not empty!").show();
            Button button = (Button) alertDialog.findViewById(R.id.confirm_button);
            button.setBackgroundColor(ContextCompat.getColor(this, R.color.red));

            CheckEditText = false;

        }
        else {

            CheckEditText = true ;
            alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            alertDialog.dismiss();

        }
    }


    /**
     * Shows a non-cancelable loading dialog, builds the GET URL from the email field and the
     * selected network, and queues a JSON array request; the success, empty-reply, parse-error and
     * network-error paths each dismiss that dialog.
     */
    private void makeJsonArrayRequest() {
        final SweetAlertDialog alertDialogloding = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        alertDialogloding.getProgressHelper().setBarColor(Color.parseColor("#A9A9A9"));
        alertDialogloding.setTitleText("Loading");
        alertDialogloding.setCancelable(false);
        alertDialogloding.show();
        EditText editText = (EditText) findViewById(R.id.code);
        Spinner spinner = (Spinner) findViewById(R.id.countrycode);
        // Reads the raw email here, untrimmed, unlike the validation step.
        email_text_contain = editText.getText().toString();
        partner_text_contain = (String) dropdown.getItemAtPosition(dropdown.getSelectedItemPosition());
        // Uri.encode escapes both values, so a space in the email is sent as %20 and an & cannot
        // split the query.
        String url = "https://www.shop-portal.example/site/getAppUserDetailsRegister?" +
                "email=" + Uri.encode(email_text_contain) + "&partner_network=" + Uri.encode(partner_text_contain);
        JsonArrayRequest req = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        alertDialog.dismiss();
                        // An empty array does not log in; it leads to the connection message in
                        // the else branch.
                        if (response.length() != 0) {
                        try {
                            String data = "";

                            // Each object overwrites the same fields, so with several objects the
                            // last one wins.
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject person = response.getJSONObject(i);

                                // partner_network takes the country_code value, which is later
                                // saved under the name key.
                                partner_network = person.getString("country_code");
                                email_id = person.getString("email_id");
                                partners_admin_id = person.getString("partners_admin_id");

                                data += "Email: " + email_id + "\n\n";
                                data += "country_code: " + partner_network + "\n\n";
                                data += "country_code: " + partners_admin_id + "\n\n";

                                // PartnerTheme holds JSON text that is parsed here into its own
                                // array; bad text throws JSONException and lands in the catch
                                // below.
                                JSONArray themes = new JSONArray(person.getString("PartnerTheme"));
                                for (int j = 0; j < themes.length(); j++) {
                                    JSONObject theme = themes.getJSONObject(j);
                                    // Only the last theme's logo survives the loop; with no
                                    // themes, img1 keeps its earlier value.
                                    img1 ="https://s3.amazonaws.com/example-app-assets/" + theme.getString("logo");

                                }

                            }
                            alertDialogloding.dismiss();
                            final SweetAlertDialog alert = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                            alert.setTitleText("Welcome!");
                            alert.setContentText("You have logged in Successfully!");
                            alert.show();

                            // The timer fires after 5000 ms and only cancels itself; the
                            // navigation below does not wait for it.
                            Timer t = new Timer();
                            t.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    t.cancel();

                                }
                            }, 5000);

                            Intent intent = new Intent(MainActivity.this, Welcome.class);
                            intent.putExtra("img1", img1);
                            // commit writes synchronously, so the login flag and profile are
                            // stored before Welcome starts.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putBoolean(IS_LOGIN, true);
                            editor.putString("name", partner_network);
                            editor.putString("email", email_id);
                            editor.putString("img1", img1);
                            editor.commit();
                            startActivity(intent);
                            alert.dismiss();

                        } catch (JSONException e) {
                            // JSON error
                            alertDialogloding.dismiss();
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Error: " + e.getMessage(),
                                    Toast.LENGTH_LONG).show();
                        }
                        } else {
                            alertDialogloding.dismiss();
                            Toast.makeText(MainActivity.this, "Please check NetConnection ", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                alertDialogloding.dismiss();
                // Replaces the shared alertDialog field with an error dialog, which the timer
                // below dismisses after 9000 ms before cancelling itself.
                alertDialog = new SweetAlertDialog(MainActivity.this, SweetAlertDialog.ERROR_TYPE);
                alertDialog.setTitleText("Oops...Login details not correct!").setContentText("Something went wrong!").setConfirmText("OK").show();
                Button button = (Button) alertDialog.findViewById(R.id.confirm_button);
                button.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.red));
                Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        t.cancel();

                    }
                }, 9000);

            }
        });

        requestQueue.add(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so no further requests from this activity are processed.
        requestQueue.stop();
    }
}
