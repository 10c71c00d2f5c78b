/*
 * Turns each Desing_PortModel into a card row with its logo loaded through Picasso, its company
 * name, created-on text and description, plus a ReadMore button. Tapping the button opens ReadMore
 * with that row's website passed as the url extra. The adapter reads straight from the list it was
 * given, so getItemCount and binding follow whatever the owner adds to that list.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Desing_portAdapter extends RecyclerView.Adapter<Desing_portAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<Desing_PortModel> dataModelArrayList;

    public Desing_portAdapter(Context ctx, ArrayList<Desing_PortModel> dataModelArrayList){
        inflater = LayoutInflater.from(ctx);
        this.dataModelArrayList = dataModelArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent only for layout parameters, because RecyclerView attaches the row
        // itself.
        View view = inflater.inflate(R.layout.design_postlist, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(Desing_portAdapter.MyViewHolder holder, final int position) {
        Picasso.get().load(dataModelArrayList.get(position).getImageUrl()).into(holder.iv);
        holder.title.setText(dataModelArrayList.get(position).getCompany_name());
        holder.date.setText(dataModelArrayList.get(position).getCreatedDate());
        holder.excerpt.setText(dataModelArrayList.get(position).getDescription());
        // The website text set here is replaced by ReadMore below, and the button ends up visible;
        // the site address survives only in link, for the click handler.
        holder.Link.setText(dataModelArrayList.get(position).getLink());
        holder.Link.setVisibility(View.GONE);
        holder.Link.setVisibility(View.VISIBLE);
        holder.Link.setText("ReadMore");
        holder.Link.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Captured on every bind, so a recycled holder's listener is replaced and always opens the
        // link for the position it now shows.
        String link=dataModelArrayList.get(position).getLink();

        System.out.println(link);
        final Context context=holder.Link.getContext();
        holder.Link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(v.getContext(),ReadMore.class);
                intent.putExtra("url",link);
                // The adapter's context comes from getApplicationContext in Desing_Port, and
                // starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Every new holder sets this to its own button, so it ends up pointing at the button of the
     * most recently created row.
     */
    Button button;
    @Override
    public int getItemCount() {
        return dataModelArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView title, date,excerpt;
        ImageView iv;
        Button Link;



        public MyViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.ad_image_view);
            title = (TextView) itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.create_date);
            excerpt = (TextView) itemView.findViewById(R.id.decription);
            Link = itemView.findViewById(R.id.create_hunt);
            button = itemView.findViewById(R.id.create_hunt);
        }
        public void Read_more(){
            System.out.println("i am here now ================================================================");
        }
    }

}
