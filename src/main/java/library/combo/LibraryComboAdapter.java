/*
 * Binds one page of combo items to list rows, showing title, price and a running number, and
 * picking a rounded background from the row's place in the list. The fragment either builds a new
 * adapter or swaps list and offset in place and calls notifyDataSetChanged, so offset must match
 * the page the list came from.
 */
package library.combo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.library.combo.LibraryComboParamChild;

import java.util.List;

public class LibraryComboAdapter extends RecyclerView.Adapter<LibraryComboAdapter.ComboViewHolder> {

    /**
     * Count of items on earlier pages, added to each row's number; the fragment sets it to (page -
     * 1) * pageSize on a page change.
     */
    public int offset = 0;
    public List<LibraryComboParamChild> list;
    public Context mContext;

    public LibraryComboAdapter(Context context, List<LibraryComboParamChild> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ComboViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.library_combo_adapter, viewGroup, false);
        return new ComboViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ComboViewHolder viewHolder, int i) {

        LibraryComboParamChild item = list.get(i);

        // Prefixing with "" turns each getter value into a String before it is displayed.
        viewHolder.title.setText("" + item.getTitle());
        viewHolder.price.setText("" + item.getPrice());
        // Numbers are 1-based and continue across pages: with offset 15, row 0 shows "16.".
        viewHolder.position.setText((i+1+offset) + ".");

        // A lone row gets the fully rounded shape; otherwise the first row is the head, the last
        // is the foot, and the rest are body pieces.
        if (list.size() == 1) {
            viewHolder.layout.setBackgroundResource(R.drawable.list_white_primary_full);
        }
        else if (i == 0) {
            viewHolder.layout.setBackgroundResource(R.drawable.list_white_primary_head);
        }
        else if (i == list.size() - 1) {
            viewHolder.layout.setBackgroundResource(R.drawable.list_white_primary_foot);
        } else {
            viewHolder.layout.setBackgroundResource(R.drawable.list_white_primary_body);
        }
        viewHolder.itemView.setOnLongClickListener(new ComboLongClickListener(this));
    }

    @Override
    public int getItemCount() {
        return (list != null) ? list.size() : 0;
    }

    public class ComboViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public TextView title;
        public TextView position;
        public TextView price;

        public ComboViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.library_combo_adapter_title);
            position = itemView.findViewById(R.id.library_combo_adapter_position);
            price = itemView.findViewById(R.id.library_combo_adapter_price);
            layout = itemView.findViewById(R.id.library_combo_adapter_layout);
        }
    }
}
