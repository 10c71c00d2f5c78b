/*
 * Binds each place in a shared list to a row of the news_trend_list layout, loads its picture with
 * Picasso and fills in the title, date and text. onBindViewHolder copies the row's fields into
 * final locals, so the Show Details button opens TrendingTabReadMore with that row's values as
 * extras. The button is shown only when the place has a website. Each holder wires its share
 * button to send a link built from the row's serial number through the system chooser. The adapter
 * keeps a reference to the caller's list rather than its own copy, so items the caller adds appear
 * after it is told the data changed.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class TreadingTabAdapter extends RecyclerView.Adapter<TreadingTabAdapter.MyViewHolder> {
    /**
     * Held by reference, and getItemCount and every bind read it when they run, so whoever changes
     * it must call a notify method afterwards.
     */
    private ArrayList<NewsTrend_Model> dataModelArrayList;
    private LayoutInflater inflater;
    String readmore;
    /**
     * Overwritten on every bind, so it holds the serial number of the last bound row; the share
     * click uses it only when its holder has no adapter position.
     */
    String srno;
    /**
     * Set by each holder's constructor from its item view and used to start the share chooser.
     */
    private Context context;
    private String share_link;

    //A new TreadingTabAdapter
    public TreadingTabAdapter(Context ctx, ArrayList<NewsTrend_Model> dataModelArrayList) {

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.news_trend_list, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Values are copied into finals at bind time so the click listener created below sends
        // this row's data and not whatever the holder shows later.
        final String img = dataModelArrayList.get(position).getImageUrl();
        // load image into imageview using Picasso
        Picasso.get().load(img).error(R.drawable.retailtest).into(holder.iv);
        final String title = dataModelArrayList.get(position).getName();
        final String foursqure_rating = dataModelArrayList.get(position).getFoursquare_ratings();
        final String retail_rating = dataModelArrayList.get(position).getRetail_ratings();
        final String about = dataModelArrayList.get(position).getAbout();
        final String category = dataModelArrayList.get(position).getCategory();
        final String store_type = dataModelArrayList.get(position).getStore_Locator();
        final String address = dataModelArrayList.get(position).getAddress();
      final  double finalLatitude = dataModelArrayList.get(position).getLat();
        final double finalLongitude = dataModelArrayList.get(position).getLng();
        holder.title.setText(dataModelArrayList.get(position).getName());
        holder.date.setText(dataModelArrayList.get(position).getFormattedDate());
        holder.excerpt.setText(dataModelArrayList.get(position).getAbout());
        holder.Link.setText(dataModelArrayList.get(position).getLink());
         String web = dataModelArrayList.get(position).getWebsite();
         share_link = dataModelArrayList.get(position).getLink();
        srno = dataModelArrayList.get(position).getSrNO();

        // Hidden on every bind because a recycled row keeps its last visibility; only a row with a
        // non-null website turns it back on.
        holder.Link.setVisibility(View.GONE);
        if (web == null) {


        }
        else {
            holder.Link.setVisibility(View.VISIBLE);
            holder.Link.setText("Show Details");
            holder.Link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            readmore = dataModelArrayList.get(position).getWebsite();
            final Context context = holder.Link.getContext();
            // Each bind sets a new listener that replaces the old one, so a recycled button opens
            // the place it now shows.
            holder.Link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(v.getContext(), TrendingTabReadMore.class);
                    // These keys must match the names TrendingTabReadMore reads, including the
                    // spelling foursqure_rating; lat and lng are sent as doubles and read back
                    // with getDouble.
                    i.putExtra("img", img);
                    i.putExtra("title", title);
                    i.putExtra("foursqure_rating", foursqure_rating);
                    i.putExtra("retail_rating", retail_rating);
                    i.putExtra("about", about);
                    i.putExtra("category", category);
                    i.putExtra("store_type", store_type);
                    i.putExtra("address", address);
                    i.putExtra("lat", finalLatitude);
                    i.putExtra("lng", finalLongitude);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(i);


                }
            });
        }

    }


    //get the no.of item available in the dataModelArrayList
    @Override

    public int getItemCount() {

        return dataModelArrayList.size();
    }

    /**
     * Looks up the row's views once and sets the share listener; inside this class share_link is
     * the holder's ImageButton field, while context is the adapter's field.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            context = itemView.getContext();
            share_link = (ImageButton) itemView.findViewById(R.id.share_link);
            iv = (ImageView) itemView.findViewById(R.id.ad_image_view);
            title = (TextView) itemView.findViewById(R.id.title);
            date = (TextView) itemView.findViewById(R.id.create_date);
            excerpt = (TextView) itemView.findViewById(R.id.decription);
            Link = (Button) itemView.findViewById(R.id.create_hunt);
            share_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // share the item of this row, not the last bound one
                    int position = getAdapterPosition();
                    // For example, a row at position 3 shares the serial number of item 3,
                    // appended to the fixed place URL.
                    String itemSrno = position != RecyclerView.NO_POSITION
                            ? dataModelArrayList.get(position).getSrNO() : srno;
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.placefinder.example/place/"+ itemSrno );
                    context.startActivity(Intent.createChooser(shareIntent, "choose share"));
                }
            });
        }

        ImageButton share_link;
        ImageView iv;
        TextView title;
        TextView date;
        TextView excerpt;
        Button Link;
    }

}
