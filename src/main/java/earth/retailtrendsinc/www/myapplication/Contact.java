/*
 * Shows the contact screen with a header image loaded through Picasso from the address stored
 * under the preferences key img1. Two click handlers leave the screen: one returns to Welcome, and
 * the other wipes every stored preference and restarts at MainActivity.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

public class Contact extends AppCompatActivity {
    SharedPreferences sharedpreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us);
        // The same private preferences file is read here and cleared in logOut, so after a logout
        // img1 reads back as null.
        sharedpreferences = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        String urlImg = sharedpreferences.getString("img1",null);
        final ImageView imageview = (ImageView) findViewById(R.id.header_image);
        Picasso.get().load(urlImg).into(imageview);
    }
    public void finishActivity(View view) {
        startActivity(new Intent(Contact.this, Welcome.class));
        finish();
    }

    public void logOut(View view){
        Intent intent = new Intent(Contact.this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from MainActivity
        // cannot return to screens opened before logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferences preferences =getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
        // to go back after logout
        startActivity(intent);
        finish();
        Toast.makeText(Contact.this,"logout Successfully",Toast.LENGTH_LONG).show();
    }
}
