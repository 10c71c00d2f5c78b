/*
 * Fetches tours from the server and shows them as a vertical list. onCreate makes an empty
 * BrowseList, wraps it in a ListAdapter and attaches it to the recycler before calling getData, so
 * the adapter and the response handler share one list object. getData shows a progress dialog and
 * queues a JSON array request. When the reply arrives, each element becomes a DataBrowse row, the
 * adapter is refreshed and the dialog closes; a failed request only logs and closes the dialog.
 * onDestroy stops the queue that getData created.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Tours to book, each opening Gotosafari

public class BookTour extends AppCompatActivity {
    /**
     * Set only in getData, which onCreate always calls; onDestroy relies on it being non-null.
     */
    RequestQueue requestQueue;
    private RecyclerView.Adapter adapter;
    /**
     * Filled in place by the response handler; the adapter holds this same reference, so the field
     * must not be reassigned after onCreate.
     */
    private ArrayList<DataBrowse> BrowseList;
    private String url = "http://203.0.113.10/retail-safari/site/getAllTours";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_tour);
        BrowseList = new ArrayList<>();
        adapter = new ListAdapter(this, BrowseList);
        RecyclerView mList = (RecyclerView) findViewById(R.id.recycler);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        getData();
    }

    private void getData() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.show();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // An empty array adds no rows but still refreshes the list and closes the
                        // dialog.
                        for (int i = 0; i < response.length(); i++) {
                            // The try is inside the loop, so an element missing any of the five
                            // keys is dropped and later elements still load. For example, if
                            // element 1 of 3 lacks "date", rows 0 and 2 appear, and the
                            // half-filled tour is never added.
                            try {
                                JSONObject jb = response.getJSONObject(i);
                                DataBrowse tour = new DataBrowse();
                                tour.setImgURL(jb.getString("image"));
                                tour.setTourName(jb.getString("TourName"));
                                tour.setDate(jb.getString("date"));
                                tour.setDesc(jb.getString("desc"));
                                tour.setSrno(jb.getString("Srno"));
                                BrowseList.add(tour);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Rows were appended without per-item notifications, so one full refresh
                        // makes them visible.
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                dialog.dismiss();
            }
        });
        // Each call builds a new queue; onDestroy stops this one.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
