/*
 * Opens a dialog as soon as the screen is created, offering either to start a hunt, which opens
 * Must_See, or to close, which opens Welcome. Neither dialog button dismisses the dialog or
 * finishes this activity, so both stay beneath the new screen. Like the other screens, it also has
 * click handlers for returning to Welcome and for logging out.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

public class Create_Hunt extends AppCompatActivity{

    View view;

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.createhunt);
        buildDialog(R.style.DialogAnimation);

    }
    private void buildDialog(int animationSource){
        final Dialog dialog = new Dialog(Create_Hunt.this);
        dialog.setContentView(R.layout.createhuntlist);
        // Stretches the dialog to the full screen width, while its height follows the layout's
        // content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button dialogcreatehunt = (Button) dialog.findViewById(R.id.create_hunt);
        Button dialogclose = (Button) dialog.findViewById(R.id.close);

        dialogcreatehunt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Must_See.class));
            }
        });

        dialogclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Welcome.class));
            }
        });
        dialog.show();
    }
    SharedPreferences sharedpreferences;
    public void finishActivity(View view) {
        startActivity(new Intent(Create_Hunt.this, Welcome.class));
        finish();
    }
    public void logOut(View view){
        Intent intent = new Intent(Create_Hunt.this, MainActivity.class);
        // These flags start MainActivity in a fresh task and drop every activity stacked above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferences preferences =getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, so the cleared preferences are stored before MainActivity
        // is started.
        editor.commit();
        // to go back after logout
        startActivity(intent);
        finish();
        Toast.makeText(Create_Hunt.this,"logout Successfully",Toast.LENGTH_LONG).show();
    }
}
