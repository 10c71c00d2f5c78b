/*
 * Collects the second registration step and posts it to the registration endpoint: city, birth
 * year, country, a number field and two dropdown choices, plus the email from the previous screen
 * and a newly generated six-digit code. On a create-account click, CheckEditTextIsEmptyOrNot
 * copies the trimmed inputs into the holder fields and sets CheckEditText. Only after that are
 * generateOTP and SendDataToServer called, in that order, because the request reads RandomString
 * and the holders. SendDataToServer stores the email, code and country in the "RetailSafari"
 * preferences and then posts on a background thread. When the success message comes back, it opens
 * RegisterUserVerification with the code, partner name and email as extras, and that screen reads
 * the expected code back from the same preferences.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

// Register screen

public class  RegisterUserInformation extends AppCompatActivity {
    TextView city,country,birth,numbermo;
    Button button;
    String image,img1,etEmail;
    TextView Back;
    /**
     * Numeric form of the last generated code; RandomString holds the same value as text.
     */
    int code;
    Boolean CheckEditText ;
    /**
     * RegisterUserVerification uses the same preferences file name, which is how the stored code
     * reaches that screen.
     */
    public static final String PREF_NAME = "RetailSafari";
    SharedPreferences sharedpreferences;
    public static final String KEY_Image = "img1";
    public static final String KEY_NAME = "name";
    public static final String KEY_EMAIL = "email";
    /**
     * Key for the generated code; RegisterUserVerification reads the code it compares against from
     * this key.
     */
    public static final String KEY_Code = "code";
    String RandomString;
    ProgressDialog progressDialog;
    Spinner dropdown,dropdown1;
    String Patnername;
    // Dropdown items inside the register screen
    String[] industries = {"Selected Industry","Brand" ,"Retailer","Agency","Supplier","Designer","Other"};
    /**
     * Index 0 of each array is a hint rather than a choice. The adapters disable it and show it in
     * gray, and the form check rejects a spinner still at position 0.
     */
    String[] partners = {"Select Partner", "RetailDetail"};
    /**
     * Holds the industry text currently shown. It starts as the hint and is updated by the spinner
     * listener.
     */
    String Industry1;
    /**
     * Filled by CheckEditTextIsEmptyOrNot and read by the create-account handler, so these hold
     * current values only after that check has run on the click.
     */
    String cityHolder, birthHolder,countryHolder,numberHolder  ;

    SharedPreferences.Editor editor;
    int PRIVATE_MODE = 0;
private  static final String IS_LOGIN= "IsLoggedIn";


    /**
     * Target of the form-encoded POST made in SendDataToServer.
     */
    private String RegisterURL = "https://api.shopapp.example/app/site/RegisterAppUSer";





    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registeruserinformation);

                   Back = (TextView) findViewById(R.id.backmain);
                   city = (TextView) findViewById(R.id.city);
                   birth = (TextView) findViewById(R.id.birth);
                   country = (TextView) findViewById(R.id.country);
                   numbermo = (TextView) findViewById(R.id.code);
                   button = (Button) findViewById(R.id.createac);

                       Intent intent = getIntent();
                       // Null when this screen is started without the extra, as the Back button of
                       // RegisterUserVerification does.
                       etEmail= intent.getStringExtra("email");
                       sharedpreferences= getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                       progressDialog = new ProgressDialog(RegisterUserInformation.this);


        // Dropdown 1: industry


              dropdown = (Spinner) findViewById(R.id.industry);
              //create a list of items for the spinner.
              List<String> list = new ArrayList<String>(Arrays.asList(industries));
              //create an adapter to describe how the items are displayed, adapters are used in several places in android.
              //There are multiple variations of this, but this is the basic variant.
              ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                      android.R.layout.simple_spinner_dropdown_item,list){
                  // Colors position 0 gray and every other position black. Each position sets its
                  // color because convertView may be a recycled row, which could otherwise keep
                  // the hint's gray.
                  @Override
                  public View getDropDownView(int position, View convertView, ViewGroup parent) {
                      View view = super.getDropDownView(position, convertView, parent);
                      TextView tv = (TextView) view;
                      if(position == 0){
                          // Set the disable item text color
                          tv.setTextColor(Color.GRAY);
                      }
                      else {
                          tv.setTextColor(Color.BLACK);
                      }
                      return view;
                  }
                  @Override
                  public boolean isEnabled(int position){
                      if(position == 0)
                      {
                          // Disable the first item from Spinner
                          // First item will be use for hint
                          return false;
                      }
                      else
                      {
                          return true;
                      }
                  }
              };
              dropdown.setGravity(Gravity.CENTER);
              //set the spinners adapter to the previously created one.
              dropdown.setAdapter(dataAdapter);
              // Starts on the hint so the user has to make a choice; the submit check fails while
              // the spinner stays here.
              dropdown.setSelection(0);
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                  @Override
                  public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                      // Stores the text even for index 0, so Industry1 can hold the hint string;
                      // only the toast is limited to real choices.
                      Industry1 = (String) parent.getItemAtPosition(index);
                      if (index > 0) {
                          Toast.makeText(getApplicationContext(), "Selected : " + Industry1, Toast.LENGTH_SHORT).show();
                      }
                  }
        @Override
                  public void onNothingSelected(AdapterView<?> parent) {
                  }
              });
              // Gives Industry1 a value before any selection event, so it equals "Selected
              // Industry" until the user picks something.
              Industry1= (String) dropdown.getItemAtPosition(dropdown.getSelectedItemPosition());
        // Dropdown 2: partner name
       dropdown1 = (Spinner) findViewById(R.id.parnername);
                           List<String> list1 = new ArrayList<String>(Arrays.asList(partners));
                          // Gives the partner list the same hint behaviour as the industry
                          // adapter.
                          ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(this,
                          android.R.layout.simple_spinner_dropdown_item,list1){
            @Override
                          public View getDropDownView(int position, View convertView, ViewGroup parent) {
                               View view = super.getDropDownView(position, convertView, parent);
                               TextView tv1 = (TextView) view;
                               if(position == 0){
                                  tv1.setTextColor(Color.GRAY);
                                  }
                               else {
                                   tv1.setTextColor(Color.BLACK);
                                  }
                              return view;
                           }
        @Override
                         public boolean isEnabled(int position){
                               if(position == 0)
                              {
                                  return false;
                                }
                              else
                               {
                                   return true;
                               }
                          }

                    };
                           dropdown1.setGravity(Gravity.CENTER);
                           dropdown1.setAdapter(dataAdapter1);
                           dropdown1.setSelection(0);
                           dropdown1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                               @Override
                                   public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                                       // Records the hint text too when index is 0; validation
                                       // catches that case by position, not by text.
                                       Patnername = (String) parent.getItemAtPosition(index);

                                        if (index > 0){
                                       Toast.makeText(getApplicationContext(), "Selected : " +Patnername , Toast.LENGTH_SHORT).show();}
                                   }
                               @Override
                                  public void onNothingSelected(AdapterView<?> parent) {

                                   }
                           });
                           // Same initialisation for Patnername, which starts as "Select Partner",
                           // so the print below shows the hint at setup.
                           Patnername= (String) dropdown1.getItemAtPosition(dropdown1.getSelectedItemPosition());
                           System.out.println("+++++++++++++++++++dropdownvalues+++++++++++++++");
                           System.out.println(Patnername);
      // Create account button
          button.setOnClickListener(new View.OnClickListener() {
              @Override public void onClick(View v) {
                  // Must come before the flag test because it refreshes the holder fields and
                  // CheckEditText for this click.
                  CheckEditTextIsEmptyOrNot();
                  if (CheckEditText){
                      // Makes a new code on every valid click, so a second submission sends and
                      // stores a different code from the first.
                      generateOTP();
                      // The parameter order is email, industry, birth year, city, country, code,
                      // number, partner; swapping arguments would post values under the wrong form
                      // names.
                      SendDataToServer(etEmail,Industry1,birthHolder,cityHolder,countryHolder,RandomString,numberHolder,Patnername);
                  } else {
                      Toast.makeText(RegisterUserInformation.this, "Please fill all form fields.", Toast.LENGTH_LONG).show();
                      Toast.makeText(getApplicationContext(), " Please Enter valid details!", Toast.LENGTH_SHORT).show();
                  }

              }
          });

       // Back to the previous page
          Back.setOnClickListener(new View.OnClickListener()  {
                               @Override public void onClick(View v) {
                                   Intent intent = new Intent(RegisterUserInformation.this,RegisterUser.class);
                                   startActivity(intent);
                               }
                           });

}


    // Generate a random 6-digit OTP
    public void generateOTP() {
        // nextInt(900000) gives 0 to 899999, and adding 100000 shifts that to 100000 to 999999, so
        // the code always has six digits. For example, 0 becomes 100000 and 899999 becomes 999999.
        code = new SecureRandom().nextInt(900000) + 100000;
        RandomString = Integer.toString(code);
    }

// Check whether any input field is empty

    public void CheckEditTextIsEmptyOrNot()  {
        // Trimming means entries made only of spaces become empty and fail the check.
        cityHolder = city.getText().toString().trim();
        birthHolder = birth.getText().toString().trim();
        countryHolder = country.getText().toString().trim();
        numberHolder = numbermo.getText().toString().trim();
        // The first entry of each dropdown is its hint, not a choice.
        if(TextUtils.isEmpty(cityHolder) || TextUtils.isEmpty(birthHolder) || TextUtils.isEmpty(countryHolder) || TextUtils.isEmpty(numberHolder)
                || dropdown.getSelectedItemPosition() == 0 || dropdown1.getSelectedItemPosition() == 0) {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Please fill all details!!");
            pDialog.setContentText("fields should not empty!");
            pDialog.show();
            Button button = (Button) pDialog.findViewById(R.id.confirm_button);
            button.setBackgroundColor(ContextCompat.getColor(RegisterUserInformation.this, R.color.red));
           CheckEditText =false;
        }
        else {
            // Valid input sets the flag true, so the click handler goes on to generate the code
            // and send.
            CheckEditText =true;
            progressDialog.dismiss();
        }
    }

// Send register data to the server and store it in preferences

     public void SendDataToServer(final String Email, final String Industry, final String BirthYear, final String City, final String CountryName,final String RandomString,final String PhoneNo,final  String PartnerName){
        // doInBackground runs off the main thread and reads only the captured method parameters,
        // not the varargs passed to execute. onPostExecute runs back on the main thread.
        class SendPostReqAsyncTask extends AsyncTask<String, Void, String> {

            @Override
            protected String doInBackground(String... params) {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("email_id",Email));
                nameValuePairs.add(new BasicNameValuePair("industry",Industry));
                nameValuePairs.add(new BasicNameValuePair("birth_year",BirthYear));
                nameValuePairs.add(new BasicNameValuePair("city",City));
                nameValuePairs.add(new BasicNameValuePair("country_code",CountryName));
                nameValuePairs.add(new BasicNameValuePair("RandomString", RandomString));
                nameValuePairs.add(new BasicNameValuePair("phoneNo",PhoneNo));
                nameValuePairs.add(new BasicNameValuePair("partnerName",PartnerName));

                // Committed before the request, so the code, email and country are stored even if
                // the post fails. KEY_NAME receives the country value here.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(KEY_NAME, CountryName);
                editor.putString(KEY_EMAIL, Email);
                editor.putString(KEY_Code, RandomString);
                editor.commit();

                try {
                    HttpClient httpClient = new DefaultHttpClient();

                    HttpPost httpPost = new HttpPost(RegisterURL);
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    HttpEntity httpEntity = httpResponse.getEntity();
                    // The connection manager is shut down once the response is held; the status
                    // read below comes from the response object already returned.
                    httpClient.getConnectionManager().shutdown();
                    // Any status other than 200 counts as failure, so a 201, for example, returns
                    // "Data not submitted".
                    if (httpResponse.getStatusLine().getStatusCode() != 200) {
                        return "Data not submitted";
                    }
                } catch (IOException e) {
                    // Catches only IOException, which covers network failures and problems
                    // encoding the form entity.
                    return "Please check NetConnection ";
                }
                return "Data Submit Successfully";
            }

            // The verification screen opens only once the server has taken the data.
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Toast.makeText(RegisterUserInformation.this, result, Toast.LENGTH_LONG).show();
                // An exact match against the text returned on success, so the two literals must
                // stay identical.
                if (result.equals("Data Submit Successfully")) {
                    final SweetAlertDialog pDialog = new SweetAlertDialog(RegisterUserInformation.this, SweetAlertDialog.SUCCESS_TYPE);
                    pDialog.setTitleText("Data Submit Successfully!");
                    pDialog.setContentText("Data Submit Successfully!");
                    pDialog.show();
                    // The timer closes the dialog after 5000 ms on a Timer thread, while the
                    // verification screen below starts at once without waiting.
                    final Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            t.cancel();
                        } }, 5000);
                    Intent intent = new Intent(RegisterUserInformation.this,RegisterUserVerification.class);
                    // Inside this local class, RandomString is the captured parameter, which
                    // shadows the field; Patnername and etEmail are the activity fields. These
                    // keys must match the ones RegisterUserVerification reads.
                    intent.putExtra("RandomString",RandomString);
                    intent.putExtra("Patnername",Patnername);
                    intent.putExtra("etEmail",etEmail);
                    startActivity(intent);
                }



            }
        }
        SendPostReqAsyncTask sendPostReqAsyncTask = new SendPostReqAsyncTask();
        // doInBackground does not read the values passed here.
        sendPostReqAsyncTask.execute(Email, Industry, BirthYear, CountryName, City, RandomString);

    }
}
