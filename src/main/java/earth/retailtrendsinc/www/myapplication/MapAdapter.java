/*
 * Binds each MapActivityModel to a places_list row with its name, address, distance text and an
 * image loaded through Picasso. Tapping the name sends that place's fields to NewsTrend_ReadMore
 * as intent extras. Tapping elsewhere on the row appends the place to six static lists that any
 * other code can read as the current picks. The plus icon is switched to a check when the row is
 * clicked, and again on rebind when mySelectHunt already contains the title.
 */
package earth.retailtrendsinc.www.myapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each MapActivityModel as a places_list row. Tapping the name opens NewsTrend_ReadMore for
 * that place. Tapping anywhere else on the row adds that place to the static selection lists.
 */
public class MapAdapter extends RecyclerView.Adapter<MapAdapter.MyViewHolder> {


    private LayoutInflater inflater;
    /**
     * Kept by reference from the constructor; getItemCount and every bind read it directly, so
     * each bound position indexes straight into it.
     */
    private ArrayList<MapActivityModel> dataModelArrayList;
    private RecyclerView.Adapter adapterListener;
    /**
     * These six static lists grow in step: each row tap appends exactly one entry to each, so
     * index i in all of them describes the same tapped place (title, address, image URL, distance
     * text, latitude, longitude). Being static, they are shared by every MapAdapter instance and
     * outlive it.
     */
    public static ArrayList<Object> mySelectHunt = new ArrayList<>();
    public static ArrayList<String> mySelectHuntAdd = new ArrayList<>();
    public static ArrayList<String> mySelectHuntImg = new ArrayList<>();
    public static ArrayList<String> mySelectHuntDesc = new ArrayList<>();
    public static ArrayList<Double> mySelectHuntLat = new ArrayList<>();
    public static ArrayList<Double> mySelectHuntLng = new ArrayList<>();

    ArrayList<Integer> alSelectedPositions;

    ImageView imageView;
    private Activity mactivity;
    private Object listaPerfiles;
    private Context mContext;
    private static String link;
    /**
     * Compared against the bound position in the row click to choose the icon; its starting value
     * of -1 selects the check icon.
     */
    private int checkedPosition = -1;
    public LayoutInflater mLayoutInflater;
    /**
     * Written by every MyViewHolder constructor with its row view's context and used to start
     * NewsTrend_ReadMore, so it holds the context of the most recently created holder.
     */
    private Context context;
    public MapAdapter(Context ctx, ArrayList<MapActivityModel> dataModelArrayList)
    {

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
        this.alSelectedPositions = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout params from places_list apply.
        View view = inflater.inflate(R.layout.places_list, parent, false);
        MapAdapter.MyViewHolder holder = new MyViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(final MapAdapter.MyViewHolder holder, final int position) {

        // Copied into finals so the click listeners below capture this row's data as it was at
        // bind time.
        final String img = dataModelArrayList.get(position).getImageUrl();
        final String title = dataModelArrayList.get(position).getTitle();
        final String foursqure_rating = dataModelArrayList.get(position).getFoursquare_ratings();
        final String retail_rating = dataModelArrayList.get(position).getRetail_ratings();
        final String about = dataModelArrayList.get(position).getAbout();
        final String category = dataModelArrayList.get(position).getCategory();
        final String store_type = dataModelArrayList.get(position).getStore_Locator();
        final String address = dataModelArrayList.get(position).getAddress();
        final Double lat = dataModelArrayList.get(position).getLat();
        final Double lng = dataModelArrayList.get(position).getLng();
        holder.place_name.setText(dataModelArrayList.get(position).getTitle());
        holder.place_address.setText(dataModelArrayList.get(position).getAddress());
        holder.distance.setText(dataModelArrayList.get(position).getDistance());
        // A recycled row view shows the check only if this place is picked.
        holder.plus_image.setImageResource(mySelectHunt.contains(title) ? R.drawable.ic_check_black_24dp : R.drawable.iconsplus);
        String imageurl = dataModelArrayList.get(position).getImageUrl();
        // Loads the row image asynchronously, rounding its corners with RoundedCornersTransform;
        // if loading fails, retailtest is shown instead.
        Picasso.get()
                .load(imageurl)

                .error(R.drawable.retailtest)
                .transform(new RoundedCornersTransform())

                .into(holder.place_image);

        holder.place_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(v.getContext(), NewsTrend_ReadMore.class);
                intent.putExtra("img", img);
                intent.putExtra("title", title);
                intent.putExtra("foursqure_rating", foursqure_rating);
                intent.putExtra("retail_rating", retail_rating);
                intent.putExtra("about", about);
                intent.putExtra("category", category);
                intent.putExtra("store_type", store_type);
                intent.putExtra("address", address);
                // lat and lng are Double objects, so Java picks the Serializable putExtra
                // overload; a receiver must read them as Serializable extras, since getDoubleExtra
                // would only return its default.
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);
                // NEW_TASK lets the start succeed even when the context used is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With checkedPosition at -1 the first branch runs and the tapped row's icon
                // becomes the check; otherwise the icon is the check only when checkedPosition
                // equals this row's bound position.
                if (checkedPosition == -1) {
                    holder.plus_image.setImageResource(R.drawable.ic_check_black_24dp);
                } else {
                    if (checkedPosition == position) {
                        holder.plus_image.setImageResource(R.drawable.ic_check_black_24dp);
                    } else {
                        holder.plus_image.setImageResource(R.drawable.iconsplus);
                    }
                }

                // Each value is wrapped in a one-element array, so each loop below runs once and
                // adds one entry per list. Title, address and distance come from the text the
                // row's views currently show; image URL and coordinates come from the model at the
                // bound position.
                final String[] title = {(String) holder.place_name.getText()};
                final String[] place_address = {(String) holder.place_address.getText()};
                final String[] company_image = {dataModelArrayList.get(position).getImageUrl()};
                final String[] distance_beforesplit = {(String) holder.distance.getText()};
                final Double[] lat= {dataModelArrayList.get(position).getLat()};
                final Double[] lang = {dataModelArrayList.get(position).getLng()};




                for(int i = 0; i < title.length; i++)
                {
                    System.out.println("=====arr11111111========"+title[i]);
                    // No existing entry is checked for, so tapping the same row again appends it a
                    // second time to all six lists, which still stay the same length.
                    mySelectHunt.add(title[i]);
                }
                for(int i = 0; i < place_address.length; i++)
                {
                    System.out.println("=====arr11111111========"+place_address[i]);
                    mySelectHuntAdd.add(place_address[i]);
                }
                for(int i = 0; i < company_image.length; i++)
                {
                    System.out.println("=====arr11111111========"+company_image[i]);
                    mySelectHuntImg.add(company_image[i]);
                }
                for(int i = 0; i < distance_beforesplit.length; i++)
                {
                    System.out.println("=====arr11111111========"+distance_beforesplit[i]);
                    mySelectHuntDesc.add(distance_beforesplit[i]);
                }
                for(int i = 0; i < lat.length; i++)
                {
                    System.out.println("=====arr11111111========"+lat[i]);
                    mySelectHuntLat.add(lat[i]);
                }
                for(int i = 0; i < lang.length; i++)
                {
                    System.out.println("=====arr11111111========"+lang[i]);
                    mySelectHuntLng.add(lang[i]);
                }

                // Confirms the tap by showing the place name as a short toast.
                Toast.makeText(v.getContext(),holder.place_name.getText(),Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView place_name, place_address, distance;
        ImageView place_image, plus_image;
        LinearLayout Check;

        public MyViewHolder(View itemView) {

            super(itemView);
            context = itemView.getContext();
            place_image = (ImageView) itemView.findViewById(R.id.place_image);
            place_name = (TextView) itemView.findViewById(R.id.place_name);
            place_address = (TextView) itemView.findViewById(R.id.place_address);
            distance = (TextView) itemView.findViewById(R.id.distance);
            plus_image = (ImageView) itemView.findViewById(R.id.plusIcon);

        }
    }
}
