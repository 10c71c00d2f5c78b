/*
 * Checks the six-digit code from the last registration and, when it matches, completes the login.
 * onCreate loads the expected code from the "RetailSafari" preferences written by
 * RegisterUserInformation and keeps the email and partner name from the intent extras. FinalCheck
 * runs CheckUserInputeCode, which sets the CheckEditText flag, and then either sends a Volley
 * request for the user's details or restarts this screen. A non-empty response that parses fully
 * saves the login state and partner logo in preferences and opens Welcome. A request error leads
 * back to MainActivity.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

// Register screen 2: code verification

public class  RegisterUserVerification extends AppCompatActivity {
    TextView Back;
    public static final String PREF_NAME = "RetailSafari";
    SharedPreferences sharedpreferences;
    Button button;
    String image,img1,partner_network,code,email_id,partners_admin_id;
    public static final String KEY_Image = "img1";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    public static final String KEY_Code = "code";
    SharedPreferences.Editor editor;
    int PRIVATE_MODE = 0;
    private  static final String IS_LOGIN= "IsLoggedIn";
    /**
     * code1 is the expected code from preferences and UserRandomString is what the user typed; the
     * names with "contain" hold the email and partner name from the extras.
     */
    String UserRandomString,partner_text_contain,email_text_contain,code1;
    Boolean CheckEditText ;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;

@Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
        setContentView(R.layout.registeruserverification);
        sharedpreferences = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // The comparison uses this stored value, not the "RandomString" extra read into code
        // below. Both come from the same generated code when the user arrives from
        // RegisterUserInformation.
        code1 = sharedpreferences.getString(KEY_Code, "");

// GUI buttons and text
        Back = (TextView) findViewById(R.id.backmain);
        progressDialog = new ProgressDialog(RegisterUserVerification.this);
        // One request queue for this screen, stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        button = (Button) findViewById(R.id.createac);
// Data passed from the previous screen
        Intent intent = getIntent();
        code = intent.getStringExtra("RandomString");
        email_text_contain = intent.getStringExtra("etEmail");
        partner_text_contain = intent.getStringExtra("Patnername");
    System.out.println("=========================RandomString number================================");
        System.out.println(email_text_contain);
        System.out.println(partner_text_contain);
// Back button
        Back.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(RegisterUserVerification.this, RegisterUserInformation.class);
                                        startActivity(intent);
                                    }
                                });
    }
// Check whether the code the user entered equals the stored code
    public void CheckUserInputeCode(){
        // Trimmed so surrounding spaces do not cause a mismatch; " 482913 " matches a stored
        // "482913".
        UserRandomString =((TextView) findViewById(R.id.code1)).getText().toString().trim();
        if (UserRandomString.equals(code1) ) {
            CheckEditText =true;
            System.out.println("***********Success**************");
        }
        else {
            CheckEditText =false;
            System.out.println("***********failed**************");
            }

    }

    // Send email and partner network, get JSON data for login
    private void makeJsonArrayRequest() {
        progressDialog.setMessage("Please Wait");
        progressDialog.show();
        System.out.println("=========================RandomString makeJsonArrayRequest================================");
        System.out.println(partner_text_contain);
        System.out.println(email_text_contain);
        String url = "https://api.shopapp.example/app/site/getAppUserDetailsRegister?email="+Uri.encode(email_text_contain)+"&partner_network="+Uri.encode(partner_text_contain);
        JsonArrayRequest req = new JsonArrayRequest(url, new Response.Listener<JSONArray>()  {
            @Override
            public void onResponse(JSONArray response) {
                progressDialog.dismiss();
                // A non-empty array leads to the login path; an empty one only shows a connection
                // message.
                if(response.length()!= 0)
                    try {
                         String result = "";
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject person = response.getJSONObject(i);
                            // getString throws JSONException if a key is missing, which jumps to
                            // the catch block and skips the whole login path.
                            partner_network = person.getString("PartnerName");
                            email_id = person.getString("email_id");
                            partners_admin_id = person.getString("partners_admin_id");
                            result += "Email: " + email_id + "\n\n" ;
                            result += "country_code: " + partner_network + "\n\n" ;
                            result += "country_code: " + partners_admin_id + "\n\n" ;
                            // PartnerTheme holds a JSON array stored as a string, so it is parsed
                            // a second time.
                            JSONArray themes = new JSONArray(person.getString("PartnerTheme"));
                            for(int i1=0; i1<themes.length(); i1++) {
                                JSONObject theme = themes.getJSONObject(i1);
                                // Each theme overwrites img1, so after both loops it holds the
                                // logo of the last theme of the last record. With no themes, img1
                                // keeps its earlier value.
                                img1 = "https://s3.amazonaws.com/shopapp-assets/" + theme.getString("logo");
                                System.out.println("==================================================");
                                System.out.println(img1);
                            }
                        }
                        Intent intent = new Intent(RegisterUserVerification.this, Welcome.class);
                        intent.putExtra("img1",img1);
                        // Marks the user as logged in and replaces KEY_NAME, which
                        // RegisterUserInformation set to the country, with the partner name.
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putBoolean(IS_LOGIN, true);
                        editor.putString(KEY_NAME, partner_network);
                        editor.putString(KEY_Image, img1);
                        editor.commit();
                        final SweetAlertDialog pDialog = new SweetAlertDialog(RegisterUserVerification.this, SweetAlertDialog.SUCCESS_TYPE);
                        pDialog.setTitleText("Welcome!");
                        pDialog.setContentText("You have logged in Successfully!");
                        pDialog.show();
                        // The dialog closes after 5000 ms on a Timer thread, while Welcome starts
                        // right away.
                        final Timer t = new Timer();
                        t.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                                t.cancel();
                            } }, 5000);
                        startActivity(intent);
                        progressDialog.dismiss();
                        CheckEditText = true ;
                    } catch (JSONException e) {
                            e.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                else{
                    Toast.makeText(RegisterUserVerification.this, "Please check NetConnection ", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached when Volley reports a failure such as a network error, an error status
                // or a body that is not a JSON array.
                CheckEditText= false ;
                Toast.makeText(RegisterUserVerification.this, " Details not correct", Toast.LENGTH_LONG).show();
                final AlertDialog alertDialog = new AlertDialog.Builder(RegisterUserVerification.this).setTitle("Details not correct!").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override  public void onClick(DialogInterface dialog, int which) {

                        Timber.d(" Details not correct");
                        dialog.dismiss();
                    }
                }).show();
                progressDialog.dismiss();
                // The alert closes itself after 9000 ms unless OK is pressed first; MainActivity
                // starts without waiting for either.
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        alertDialog.dismiss();
                        t.cancel();
                    }
                }, 9000);
                Intent intent = new Intent(RegisterUserVerification.this, MainActivity.class);
                startActivity(intent);
            } });
        requestQueue.add(req);
    }
    // Button event: check the code the user entered
    public void FinalCheck(View view) {
        // Must run first, because it sets the flag tested on the next line.
        CheckUserInputeCode();
        if(CheckEditText){
            makeJsonArrayRequest();
        }
        else {
            Toast.makeText(this, "Opt not correct Please check opt .", Toast.LENGTH_LONG).show();
            Intent i = new Intent(this, RegisterUserVerification.class);
            // Copies the current extras so the restarted screen keeps the email and partner name.
            i.putExtras(getIntent());
            startActivity(i);
        }
    }
    // Contact us button event
    public void ContactUs(View view) {
        Toast.makeText(this, "contact us clicked .", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers so it processes no further requests once the screen is
        // destroyed.
        requestQueue.stop();
    }
}
