/*
 * Lists the names from the cities string array, each ticked if LvAdapter's shared myselectcities
 * already holds it, so earlier picks reappear when the screen reopens.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

// Cities to filter the places by; LvAdapter records the tapped ones

public class SelectCities extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_cities);
        ArrayList<DataSet> cities = new ArrayList<>();
        for (String city : getResources().getStringArray(R.array.cities)) {
            // contains needs an exact match, so a stored name differing in case or spelling shows
            // unticked.
            cities.add(new DataSet(city, LvAdapter.myselectcities.contains(city)));
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LvAdapter(this, cities));
    }

    /**
     * Takes a View so a layout onClick can call it. It opens Must_See and finishes this screen, so
     * Back from Must_See does not come back here.
     */
    public void finishActivity(View view) {
        startActivity(new Intent(SelectCities.this, Must_See.class));
        finish();
    }
}
