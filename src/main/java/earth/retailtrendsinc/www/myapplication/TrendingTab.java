/*
 * Shows a vertical list of places, with a divider between rows, fetched once from a server when
 * the fragment is created. onCreate makes the list and starts a Volley GET. onCreateView wraps
 * that same list in a TreadingTabAdapter, so the places parsed from the response are appended to
 * it and notifyDataSetChanged redraws the rows. Each entry of the JSON places array becomes a
 * model through toModel, and its website is added here. A progress dialog covers the load and is
 * dismissed on success, on a parse failure or on a network error.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrendingTab extends Fragment {
    View view;
    private RecyclerView mList;
    private DividerItemDecoration dividerItemDecoration;
    private Button button;
    /**
     * A single list shared with the adapter; new places are added to it, because a replaced list
     * would not reach the adapter.
     */
    private ArrayList<NewsTrend_Model> NewsList;
    private ActionBar toolbar;
    private RecyclerView.Adapter adapter;
    SharedPreferences sharedpreferences;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Fetched with a plain GET; the response body must be a JSON object holding a places array.
     */
    private String URLstring =   "http://203.0.113.10/app-api/site/getAllExperienceNative?cities=";
    private RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewsList = new ArrayList<>();
        // The fetch starts here, before onCreateView builds the list, and fills NewsList when the
        // response arrives.
        getDataplaces();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestQueue.stop();
    }

    //set up the list
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.news_tab, container, false);
        mList = view.findViewById(R.id.recycler);
        adapter = new TreadingTabAdapter(getContext(), NewsList);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dividerItemDecoration = new DividerItemDecoration(mList.getContext(), linearLayoutManager.getOrientation());
        // A fixed size lets RecyclerView skip measuring itself again when items change, since its
        // area does not depend on its contents.
        mList.setHasFixedSize(true);
        mList.setLayoutManager(linearLayoutManager);
        mList.addItemDecoration(dividerItemDecoration);
        mList.setAdapter(adapter);

        return view;
    }


    //get data from server
    private void getDataplaces() {
        final ProgressDialog pDialog = new ProgressDialog(getContext());
        pDialog.setMessage("Loading...");
        pDialog.show();

        StringRequest stringRequest = new StringRequest(URLstring,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {



                        if (response != null) {
                            //display list

                            try {
                                JSONObject job = new JSONObject(response);

                                JSONArray dataArray = job.getJSONArray("places");
                                // Each entry must have every key toModel reads; a missing key
                                // throws, ends the loop and keeps the places added so far.
                                for (int i = 0; i < dataArray.length(); i++) {

                                    JSONObject dataobj = dataArray.getJSONObject(i);
                                    NewsTrend_Model data = toModel(dataobj);
                                    // The website comes from the Detail object, and getString
                                    // throws when it is absent, so parsing stops at such an entry.
                                    data.setWebsite(dataobj.getJSONObject("Detail").getString("Website"));
                                    NewsList.add(data);


                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                pDialog.dismiss();

                            }


                            // Also runs after a parse failure, so a partly read response still
                            // shows the places added before the error.
                            adapter.notifyDataSetChanged();
                            pDialog.dismiss();

                        } else {
                            Toast.makeText(getContext(), "Please check your Net connection Network issue ", Toast.LENGTH_LONG).show();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only logs and closes the dialog, and the list stays as
                // it was.
                Log.e("Volley", error.toString());
                pDialog.dismiss();

            }
        });
        // The queue is stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(getContext());
        // Adding the request to the new queue sends it; the listeners above run when it completes.
        requestQueue.add(stringRequest);
    }

    // One place of the "places" answer, all but its website; News_Trend reads its places the same way
    static NewsTrend_Model toModel(JSONObject dataobj) throws JSONException {
        // Every comma is removed, so "Shops,Food," becomes "ShopsFood".
        String Category = dataobj.getString("Category");
        Category = Category.replace(",", "");

        NewsTrend_Model data = new NewsTrend_Model();
        data.setSrNO(dataobj.getString("SrNumber"));
        // name, profileimage, about and address come from the nested Detail object; the other
        // fields come from the entry itself.
        JSONObject detail = dataobj.getJSONObject("Detail");
        data.setName(detail.getString("name"));
        // The key is appended to the fixed bucket URL as it is, so profileimage "a.jpg" gives that
        // URL followed by a.jpg.
        data.setImageUrl("https://s3.amazonaws.com/example-app-bucket/" + detail.getString("profileimage"));
        data.setAbout(detail.getString("about"));
        // The prefix is joined without a space: formattedDate "X" yields "Created onX".
        data.setFormattedDate("Created on" + dataobj.getString("formattedDate"));
        data.setFoursquare_ratings(dataobj.getString("Foursquare_ratings") );
        data.setRetail_ratings(dataobj.getString("Retail_ratings") );
        data.setCategory(Category);
        data.setStore_Locator(dataobj.getString("Store_Locator"));
        data.setAddress(detail.getString("address"));


        // LatLng holds JSON inside a string, so it is parsed a second time; H becomes the latitude
        // and L the longitude, e.g. {"H":12.5,"L":77.6} gives lat 12.5 and lng 77.6.
        String latlng = dataobj.getString("LatLng");
        JSONObject latlngobj = new JSONObject(latlng);

        double H = latlngobj.getDouble("H");
        double L = latlngobj.getDouble("L");
        data.setLat(H);
        data.setLng(L);
        return data;
    }

}
