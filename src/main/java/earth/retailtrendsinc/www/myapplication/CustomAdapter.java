/*
 * Binds a list of ListModel items to the rows of an adapter view, showing each item's company name
 * in one text view.
 */
package earth.retailtrendsinc.www.myapplication;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapter extends ArrayAdapter<ListModel> {
    public static boolean flag;

    private Context mContext;
    private List<ListModel> listModel = new ArrayList<>();


    /**
     * The same list is handed to ArrayAdapter and kept here, so both see the same items, and
     * getView reads from this reference by position.
     */
    public CustomAdapter(Context context, ArrayList<ListModel> list) {
        super(context,0,list);
        mContext = context;
        listModel = list;

    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled row is reused as it is; a new one is inflated only when none is offered, and
        // parent is used only for layout parameters.
        View listItem = convertView;
        if (listItem == null) {
            listItem = LayoutInflater.from(mContext).inflate(R.layout.mustseelist, parent, false);
        }

        ListModel currentList = listModel.get(position);
        TextView textView = (TextView) listItem.findViewById(R.id.textList);
        textView.setText(currentList.getCompanyName());
        return listItem;

    }
}
