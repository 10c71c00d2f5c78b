/*
 * Binds a list of NewsTrend_Model items to RecyclerView rows, each showing an image, title, date
 * and excerpt with one action button and one share button. onCreateViewHolder inflates a row, and
 * MyViewHolder looks up its views once. onBindViewHolder then fills those views for a position and
 * chooses what the button opens from which model fields are non-null. Each button opens another
 * activity through an Intent, passing the values that were captured when the row was bound. The
 * holder constructor writes the adapter's context field, and the share click handler later reads
 * it.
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

public class NewsTrend_Adapter extends RecyclerView.Adapter<NewsTrend_Adapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * The list is held by reference, not copied, and getItemCount reads its size on every call, so
     * whoever changes the list must notify the adapter.
     */
    private  ArrayList<NewsTrend_Model> dataModelArrayList;
    private Context context;
    private String share_link;

    /**
     * Only the inflater is taken from ctx; the context field is filled later by each view holder.
     */
    public NewsTrend_Adapter(Context ctx, ArrayList<NewsTrend_Model> dataModelArrayList){

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent still
        // supplies the layout params.
        View view = inflater.inflate(R.layout.news_trend_list, parent, false);

        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        // Values are read into final locals so the listeners below keep this row's data even after
        // the holder is rebound to another position.
        final String img=dataModelArrayList.get(position).getImageUrl();
        final String title=dataModelArrayList.get(position).getName();
        final  String foursqure_rating=dataModelArrayList.get(position).getFoursquare_ratings();
        final String retail_rating=dataModelArrayList.get(position).getRetail_ratings();
        final String about=dataModelArrayList.get(position).getAbout();
        final  String  category=dataModelArrayList.get(position).getCategory();
        final  String  store_type=dataModelArrayList.get(position).getStore_Locator();
        final String address=dataModelArrayList.get(position).getAddress();
        final double lat=dataModelArrayList.get(position).getLat();
        final double lng = dataModelArrayList.get(position).getLng();
        holder.title.setText(dataModelArrayList.get(position).getName());
        holder.date.setText(dataModelArrayList.get(position).getFormattedDate());
        holder.excerpt.setText(dataModelArrayList.get(position).getAbout());
        holder.Link.setText(dataModelArrayList.get(position).getLink());
        Picasso.get().load(img).error(R.drawable.retailtest).into(holder.iv);
        final String website=dataModelArrayList.get(position).getWebsite();
        final String link=dataModelArrayList.get(position).getLink();
        final String Srno=dataModelArrayList.get(position).getSrNO();
        // share_link holds the link of the most recently bound row, overwritten on every bind.
        share_link=dataModelArrayList.get(position).getLink();

        holder.Link.setVisibility(View.GONE);

        // The button's role is chosen in order: a non-null website wins, then a non-null link,
        // else booking. For example, a null website with a link set gives Read More, and both null
        // gives Book a Hunt.
        if(website!= null){
            holder.Link.setVisibility(View.VISIBLE);
            holder.Link.setText("Show Details");
            holder.Link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

            Context viewContext = holder.Link.getContext();

            // A new listener is set on every bind and replaces the one left from a recycled row,
            // so a reused button never opens the previous item.
            holder.Link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent showDetails = new Intent(view.getContext(), TrendingTabReadMore.class);
                    showDetails.putExtra("img", img);
                    showDetails.putExtra("title", title);
                    showDetails.putExtra("foursqure_rating", foursqure_rating);
                    showDetails.putExtra("retail_rating", retail_rating);
                    showDetails.putExtra("about", about);
                    showDetails.putExtra("category", category);
                    showDetails.putExtra("store_type", store_type);
                    showDetails.putExtra("address",address );
                    showDetails.putExtra("lat",lat);
                    showDetails.putExtra("lng",lng);
                    // NEW_TASK lets startActivity succeed even when the view's context is not an
                    // Activity.
                    showDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    viewContext.startActivity(showDetails);

                }
            });




        }
        else if(link!=null){

            holder.Link.setVisibility(View.VISIBLE);
            holder.Link.setText("Read More");
            holder.Link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // readMoreUrl is the same value as link, read again for this listener.
            final String readMoreUrl = dataModelArrayList.get(position).getLink();

            Context viewContext = holder.Link.getContext();
            holder.Link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent readmorepage = new Intent(view.getContext(), ReadMore.class);
                    readmorepage.putExtra("url", readMoreUrl);
                    readmorepage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    viewContext.startActivity(readmorepage);


                }
            });

        }

        else{
            holder.Link.setVisibility(View.VISIBLE);
            holder.Link.setText("Book a Hunt");
            holder.Link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            Context viewContext = holder.Link.getContext();
            holder.Link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent gotonextactivity = new Intent(view.getContext(), Gotosafari.class);
                    gotonextactivity.putExtra("tourname", title);
                    gotonextactivity.putExtra("Srno",Srno);
                    gotonextactivity.putExtra("gotos","News_Trend");
                    gotonextactivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    viewContext.startActivity(gotonextactivity);
                }
            });
        }




    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Each row's views are looked up once at creation, so binding does not search the layout
     * again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView title,date,excerpt;
        Button Link;
        ImageButton share_link;


        public MyViewHolder(View itemView) {
            super(itemView);
            // This writes the adapter's shared context field, so with many holders it keeps the
            // context of the last one created, which the share click below uses.
            context = itemView.getContext();
            // Inside this class share_link is the holder's ImageButton field, which hides the
            // adapter's String field of the same name.
            share_link = itemView.findViewById(R.id.share_link);

            iv = (ImageView) itemView.findViewById(R.id.ad_image_view);
            title = (TextView) itemView.findViewById(R.id.title);
            date = (TextView) itemView.findViewById(R.id.create_date);
            excerpt = (TextView) itemView.findViewById(R.id.decription);
            Link=(Button)itemView.findViewById(R.id.create_hunt);

            // The listener is set once per holder and sends the same fixed plain-text message to
            // whichever app handles ACTION_SEND, whatever row the holder currently shows.
            share_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);

                    sendIntent.putExtra(Intent.EXTRA_TEXT, "This is my text to send.");
                    sendIntent.setType("text/plain");
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(sendIntent);


                    }

            });

        }
    }
}
