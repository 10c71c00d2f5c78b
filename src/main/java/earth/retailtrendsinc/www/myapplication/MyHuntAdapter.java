/*
 * Binds a list of MyHuntModel to places_list rows in a RecyclerView. The adapter keeps the
 * caller's list, not a copy, so changes made through that list show up once the caller notifies
 * the adapter. onCreateViewHolder inflates a row and caches its four views in MyViewHolder.
 * onBindViewHolder fills those views from the model at the given position, and Picasso loads the
 * image asynchronously.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows each picked hunt spot as a places_list row.
 */
public class MyHuntAdapter extends RecyclerView.Adapter<MyHuntAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<MyHuntModel> dataModelArrayList;

    public MyHuntAdapter(Context ctx, ArrayList<MyHuntModel> dataModelArrayList) {
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved against it.
        View view = inflater.inflate(R.layout.places_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.place_name.setText(dataModelArrayList.get(position).getName());
        holder.place_address.setText(dataModelArrayList.get(position).getAddress());
        // Distance is stored as text, so it is shown exactly as given, with no number formatting
        // or unit added here.
        holder.distance.setText(dataModelArrayList.get(position).getDistance());
        // The retailtest drawable replaces the image when the load fails.
        Picasso.get().load(dataModelArrayList.get(position).getImageUrl()).error(R.drawable.retailtest).into(holder.place_image);
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    /**
     * Looks up the four views once per row, so each rebind skips findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView place_name, place_address, distance;
        ImageView place_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            place_image = (ImageView) itemView.findViewById(R.id.place_image);
            place_name = (TextView) itemView.findViewById(R.id.place_name);
            place_address = (TextView) itemView.findViewById(R.id.place_address);
            distance = (TextView) itemView.findViewById(R.id.distance);
        }
    }
}
