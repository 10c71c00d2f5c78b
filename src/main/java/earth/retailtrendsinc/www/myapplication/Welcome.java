/*
 * The home screen loads the image URL saved under "img1" in the RetailSafari preferences into its
 * header. Each public method taking a View is an onClick handler that starts one section screen
 * and leaves Welcome on the back stack. logOut works differently: it clears every RetailSafari
 * preference, starts MainActivity in a fresh task and finishes this screen.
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

// Home screen after login: one control per section

public class Welcome extends AppCompatActivity {
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        sharedpreferences = getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        String urlImg = sharedpreferences.getString("img1", null);
        final ImageView imageview = (ImageView) findViewById(R.id.header_image);
        Picasso.get().load(urlImg).into(imageview);
    }

    public void mustSee(View view) {
        startActivity(new Intent(Welcome.this, Must_See.class));
    }

    public void createHunt(View view) {
        startActivity(new Intent(Welcome.this, Create_Hunt.class));
    }

    public void bookTour(View view) {
        startActivity(new Intent(Welcome.this, BookTour.class));
    }

    public void newsEvents(View view) {
        startActivity(new Intent(Welcome.this, NewsEventUpdated.class));
    }

    public void newsTrend(View view) {
        startActivity(new Intent(Welcome.this, News_Trend.class));
    }

    public void designPortfolios(View view) {
        startActivity(new Intent(Welcome.this, Desing_Port.class));
    }

    public void help(View view) {
        startActivity(new Intent(Welcome.this, Help.class));
    }

    public void contact(View view) {
        startActivity(new Intent(Welcome.this, Contact.class));
    }

    public void logOut(View view){
        Intent intent = new Intent(Welcome.this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK removes every existing screen of the task before MainActivity
        // starts, so Back from it cannot reach a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SharedPreferences preferences =getSharedPreferences("RetailSafari", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Clears every key in the file, including the saved header image and the "update" address
        // written by Setting_Layout, not only login data.
        editor.clear();
        // commit is synchronous, so the cleared preferences are on disk before MainActivity
        // starts.
        editor.commit();
        startActivity(intent);
        finish();
        Toast.makeText(Welcome.this,"logout Successfully",Toast.LENGTH_LONG).show();
    }
}
