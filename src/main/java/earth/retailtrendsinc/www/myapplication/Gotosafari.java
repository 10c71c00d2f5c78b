/*
 * Shows one tour's name, serial number and description, taken from string extras of the starting
 * intent. The sender must use these exact keys, including the capitalised "Srno" next to the
 * lowercase "tourname" and "description".
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

// The tour it is given

public class Gotosafari extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gotosafari);
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.title)).setText(intent.getStringExtra("tourname"));
        ((TextView) findViewById(R.id.srno)).setText(intent.getStringExtra("Srno"));
        ((TextView) findViewById(R.id.decription)).setText(intent.getStringExtra("description"));
    }
}
