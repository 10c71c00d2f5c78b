/*
 * Collects an email address as the first registration step and passes it to
 * RegisterUserInformation through the "email" intent extra. A click on the create-account button
 * first runs CheckEditTextIsEmptyOrNot, which sets the shared CheckEditText flag. Only when that
 * flag is true is the trimmed text checked against an email pattern. Separate listeners send the
 * user back to MainActivity or open ReadMore for the terms.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

// Register screen 1

public class  RegisterUser extends AppCompatActivity {
    String EmailHolder;
    TextView email,terms;
    Button button;
    String image;
    TextView Back;
    /**
     * Set by CheckEditTextIsEmptyOrNot and read right after it in the create-account handler,
     * which always calls that method first, so the flag is set by the time it is tested.
     */
    Boolean CheckEditText ;
    private EditText etUsername;
    ProgressDialog progressDialog;

    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registerscreen1);
        Back = (TextView) findViewById(R.id.backmain);
        email =  (TextView) findViewById(R.id.code);
        button = (Button) findViewById(R.id.createac);
        // Bound to the same view id as email, so both fields refer to the one input box.
        etUsername = (EditText) findViewById(R.id.code);
        terms = (TextView) findViewById(R.id.notice1);
        progressDialog = new ProgressDialog(RegisterUser.this);
        // Create account button
        button.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
         // Must run before the flag test below, because it sets CheckEditText for this click. An
         // empty field shows its own warning and skips the pattern check.
         CheckEditTextIsEmptyOrNot();
                EditText etComments = (EditText) findViewById(R.id.code);
                String etEmail = etComments.getText().toString().trim();
                if (CheckEditText){
                if (etEmail.matches("[a-zA-Z0-9.]+@[a-z]+\\.+[a-z]+")) {
                    // Email is valid
                    Toast.makeText(getApplicationContext(),"Welcome Register",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(RegisterUser.this,RegisterUserInformation.class);
                    // RegisterUserInformation reads this back under the same "email" key and later
                    // posts it as email_id.
                    intent.putExtra("email",etEmail);
                    startActivity(intent);
                } else {
                    SweetAlertDialog pDialog = new SweetAlertDialog(RegisterUser.this, SweetAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("Please Enter valid email id!");
                    pDialog.setContentText("Email not valid!");
                    pDialog.show();
                    // Looked up after show() because the dialog builds its content view when it is
                    // shown. This local button hides the activity field of the same name.
                    Button button = (Button) pDialog.findViewById(R.id.confirm_button);
                    button.setBackgroundColor(ContextCompat.getColor(RegisterUser.this,  R.color.red));
                }
                }
            }
        });
        // Back to main page text button
        Back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(RegisterUser.this,MainActivity.class);
                startActivity(intent);
            }
        });
        // Terms and conditions open in a web view
        terms.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), ReadMore.class);
            // ReadMore receives the address under the "url" key.
            intent.putExtra("url", "www.google.com");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
                              }
        });
    }
    // Check whether the email field is empty
    public void CheckEditTextIsEmptyOrNot() {
        // Reads the same view the click handler reads again and keeps the trimmed text in
        // EmailHolder, so input made only of spaces counts as empty.
        EmailHolder = email.getText().toString().trim();
        if(TextUtils.isEmpty(EmailHolder) ) {
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Please fill all details!");
            pDialog.setContentText("Email should not empty!");
            pDialog.show();
            Button button = (Button) pDialog.findViewById(R.id.confirm_button);
            button.setBackgroundColor(ContextCompat.getColor(RegisterUser.this, R.color.red));
            CheckEditText = false;
        }
        else {
            CheckEditText = true;
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.dismiss();
        }
    }
}
