/*
 * Binds each ListModel to a mustseelist row showing its company name and count. Tapping the name
 * opens MapActivity with that name as an extra. The context passed to the constructor is used both
 * to inflate rows and to start the activity, and the row list is read from the same reference on
 * every bind and count.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class MustSee_Adapter extends RecyclerView.Adapter<MustSee_Adapter.MyViewHolder> {


    private LayoutInflater inflater;
    private ArrayList<ListModel> dataModelArrayList;
    private Context context;

    /**
     * ctx is stored for the name click to start MapActivity with; the list is kept by reference.
     */
    public MustSee_Adapter(Context ctx,ArrayList<ListModel> dataModelArrayList){

        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;

        this.context = ctx;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View view = inflater.inflate(R.layout.mustseelist, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MustSee_Adapter.MyViewHolder holder, int position) {
        // The row's category is sent under the "lat" extra key, so receivers must read it from
        // that key.
        final String category = dataModelArrayList.get(position).getCompanyName();
        holder.Title.setText(dataModelArrayList.get(position).getCompanyName());
        holder.count.setText(dataModelArrayList.get(position).getCount());

        holder.Title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(v.getContext(),MapActivity.class);
                intent.putExtra("lat",category);
                // NEW_TASK is set because context is the constructor's ctx, which need not be an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });
    }



    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView Title, count;


        public MyViewHolder(View itemView) {
            super(itemView);
            Title = (TextView)itemView.findViewById(R.id.textList);
            count = (TextView)itemView.findViewById(R.id.textCount);

        }
    }
}
