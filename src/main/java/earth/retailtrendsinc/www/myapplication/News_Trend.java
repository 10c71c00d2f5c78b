/*
 * Downloads news places as JSON and lists them with NewsTrend_Adapter. onCreate attaches an empty
 * NewsList to the adapter and recycler before getData runs, so the response handler and the
 * adapter share one list. getData shows a progress dialog and queues a string request. On reply it
 * parses the "places" array into models through TrendingTab.toModel, refreshes the list and closes
 * the dialog. A network error only logs and closes the dialog. onDestroy stops the queue getData
 * made.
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// News list: each row opens its details, its link or a hunt booking

public class News_Trend extends AppCompatActivity {
    RequestQueue requestQueue;
    private RecyclerView.Adapter adapter;
    private ArrayList<NewsTrend_Model> NewsList;
    /**
     * The cities parameter ends the string with no value, so requests send it empty.
     */
    private String URLstring = "http://203.0.113.10/app-api/site/getAllNewsNative?cities=";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_trend);
        NewsList = new ArrayList<>();
        adapter = new NewsTrend_Adapter(this, NewsList);
        RecyclerView mList = (RecyclerView) findViewById(R.id.recycler);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        getData();
    }

    private void getData() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        StringRequest stringRequest = new StringRequest(URLstring,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A single try wraps the whole loop. A reply that is not a JSON object, or
                        // lacks "places", adds nothing; the first bad row stops parsing, but rows
                        // added before it stay. For example, if row 2 of 5 has no "Detail", rows 0
                        // and 1 are shown.
                        try {
                            JSONArray dataArray = new JSONObject(response).getJSONArray("places");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject dataobj = dataArray.getJSONObject(i);
                                NewsTrend_Model data = TrendingTab.toModel(dataobj);
                                // website and link only where the row has them
                                JSONObject detail = dataobj.getJSONObject("Detail");
                                // The has checks keep an absent key from throwing, leaving that
                                // field null for the adapter.
                                if (detail.has("Website")) {
                                    data.setWebsite(detail.getString("Website"));
                                }
                                if (detail.has("link")) {
                                    data.setLink(detail.getString("link"));
                                }
                                NewsList.add(data);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after the catch as well, so a partial parse is still displayed and
                        // the dialog closes on every reply.
                        adapter.notifyDataSetChanged();
                        pDialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Volley", error.toString());
                pDialog.dismiss();
            }
        });
        // Each call builds a new queue; onDestroy stops this one.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }
}
