/*
 * Opens the help screen, shows a Coming Soon alert over it at once, then loads the header image
 * with Picasso from the stored img1 value. The click handlers either return to Welcome or log out
 * by clearing every stored preference and restarting at MainActivity in a fresh task.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

public class Help extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);
        // The alert has no buttons, and its window is sized to 100 by 70 pixels before it is
        // shown.
        buildDialog(R.style.DialogAnimation);
        // The cast means the help view must be a ConstraintLayout, or this line throws
        // ClassCastException.
        news= (ConstraintLayout)findViewById(R.id.help);
        sharedpreferences = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        String urlImg = sharedpreferences.getString("img1",null);
        final ImageView imageview = (ImageView) findViewById(R.id.header_image);
        Picasso.get().load(urlImg).into(imageview);
    }
    ConstraintLayout news;
    SharedPreferences sharedpreferences;
    public void finishActivity(View view) {
        startActivity(new Intent(Help.this, Welcome.class));
        finish();
    }
    private void buildDialog(int animationSource){
        AlertDialog.Builder builder=new AlertDialog.Builder(Help.this);
        builder.setMessage("Coming Soon");
        AlertDialog alertDialog=builder.create();
        alertDialog.getWindow().setLayout(100,70);
        alertDialog.show();
    }
    public void logOut(View view){
        Intent intent = new Intent(Help.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferences preferences =getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // commit writes synchronously, so the preferences are already empty when the new task
        // starts.
        editor.commit();
        // to go back after logout
        startActivity(intent);
        finish();
        Toast.makeText(Help.this,"logout Successfully",Toast.LENGTH_LONG).show();
    }
}
