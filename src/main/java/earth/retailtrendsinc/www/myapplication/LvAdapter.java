/*
 * Shows DataSet cities in a RecyclerView where tapping a row toggles its check mark and adds or
 * removes its location text in the static myselectcities list. The checked flag lives on each
 * DataSet, so bind restores the mark when a holder is recycled. The static list is shared by every
 * adapter instance and outlives the screen.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class LvAdapter extends RecyclerView.Adapter<LvAdapter.MyViewHolder> {
    /**
     * Holds selected location names in tap order; the same name appears twice if two rows show
     * equal text, and remove drops only the first match.
     */
    public static ArrayList<String> myselectcities = new ArrayList<String>();
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<DataSet> dataModelArrayList;
    private int checkedPosition = -1;

    public LvAdapter(Context context, ArrayList<DataSet> dataModelArrayList) {
        inflater = LayoutInflater.from(context);
        this.dataModelArrayList = dataModelArrayList;
        this.context = context;

    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.citieslist, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.location.setText(dataModelArrayList.get(position).getLocation());
        // bind also sets the location text and replaces the click listener, so the holder acts on
        // this position's DataSet.
        holder.bind(dataModelArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

class MyViewHolder extends RecyclerView.ViewHolder {
    TextView location;
    ImageView imageViewCities;

    public MyViewHolder(final View itemView) {
        super(itemView);
        location = (TextView) itemView.findViewById(R.id.textViewList);
         imageViewCities = (ImageView) itemView.findViewById(R.id.imageViewCities) ;

    }

    void bind(final DataSet city) {
        // Set on every bind because a recycled holder keeps the previous row's visibility.
        imageViewCities.setVisibility(city.isChecked() ? View.VISIBLE : View.GONE);
        location.setText(city.getLocation());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the check mark and record the tapped city, or drop it when unchecked
                city.setChecked(!city.isChecked());
                imageViewCities.setVisibility(city.isChecked() ? View.VISIBLE : View.GONE);

                // A one-element array, so the loop below runs once, for the tapped row's text.
                String[] arr = new String[] {(String) location.getText()};
                for(int i=0; i < arr.length; i++){
                    System.out.println("=====arr11111111========"+arr[i]);
                    if (city.isChecked()) {
                        myselectcities.add(arr[i]);
                    } else {
                        myselectcities.remove(arr[i]);
                    }
                }
                System.out.println("====CITIES==="+myselectcities);
            }
        });
    }

}

}
