/*
 * Feeds a RecyclerView from a list of DataBrowse entries. Each row shows an image loaded by
 * Picasso plus a name, date and description, and its button opens Gotosafari with that entry's
 * details. onCreateViewHolder inflates list_item once per holder, onBindViewHolder fills it for a
 * position, and getItemCount sizes the list from the same ArrayList. The constructor keeps that
 * list by reference, so later outside changes appear after a notify call.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {

    private ArrayList<DataBrowse> BrowseList;
    private LayoutInflater inflater;
    private Context context;

    /**
     * The inflater comes from the given context, and the same context later starts the detail
     * activity when a row's button is clicked.
     */
    public ListAdapter(Context context, ArrayList<DataBrowse> BrowseList) {
        inflater = LayoutInflater.from(context);
        this.BrowseList = BrowseList;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ListAdapter.MyViewHolder holder, int position) {
        String imgURL = BrowseList.get(position).getImgURL();
        // If the image fails to load, Picasso shows the retailtest drawable instead.
        Picasso.get().load(imgURL).error(R.drawable.retailtest).into(holder.img);
        holder.tourName.setText(BrowseList.get(position).getTourName());
        holder.date.setText(BrowseList.get(position).getDate());
        holder.desc.setText(BrowseList.get(position).getDesc());
        // Captured as finals so the listener sends this position's values as bound, not those of
        // whatever entry the holder is rebound to later; each bind installs a fresh listener.
        final String tourname = BrowseList.get(position).getTourName();
        final String Srno = BrowseList.get(position).getSrno();
        final String description = BrowseList.get(position).getDesc();
        if(tourname ==tourname){
                holder.safari.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent myIntent = new Intent(view.getContext(), Gotosafari.class);
                        // NEW_TASK lets startActivity work even when the stored context is not an
                        // Activity.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        myIntent.putExtra("tourname", tourname);
                        myIntent.putExtra("Srno", Srno);
                        myIntent.putExtra("description", description);
                        context.startActivity(myIntent);
                    }
                });
        }
        else{
            System.out.println("not found");
        }
    }

    @Override
    public int getItemCount() {
        return BrowseList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind only sets their
     * contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tourName, date, desc;
        Button safari;
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            tourName = (TextView) itemView.findViewById(R.id.foursquar_rating);
            date = (TextView) itemView.findViewById(R.id.textDate);
            desc = (TextView) itemView.findViewById(R.id.textDiscription);
            img = (ImageView) itemView.findViewById(R.id.img_iv);
            safari = (Button) itemView.findViewById(R.id.btn_readmore);
        }

    }
}
