/*
 * Binds a list of BookParam entries to RecyclerView rows, each showing a title and a thumbnail
 * loaded with Glide. onCreateViewHolder inflates the row layout into a HomePushHolder,
 * onBindViewHolder fills it for a position and sets its right padding, and getItemCount reports
 * the list size, or zero when the list is null.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.List;

public class HomePushAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Gap in pixels placed to the right of every row except the last, read once from the dp10
     * dimension resource in the constructor.
     */
    public int itemPadding;
    public List<BookParam> books;
    public HomePushAdapter(Context context, List<BookParam> books) {
        this.context   = context;
        this.books     = books;
        // Define padding
        this.itemPadding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
    }

    // VIEW HOLDER
    public class HomePushHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public LinearLayout layout;

        public HomePushHolder(View itemView) {
            super(itemView);
            this.title  = itemView.findViewById(R.id.home_push_adapter_title);
            this.thumbnail  = itemView.findViewById(R.id.home_push_adapter_thumbnail);
            this.layout = itemView.findViewById(R.id.home_push_adapter_layout);
        }
    }

    // INFLATING LAYOUT AND GET VIEWHOLDER OBJECT
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Init components
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int layoutId            = R.layout.home_push_adapter;
        // attachToRoot is false so the view takes the parent's layout params while RecyclerView
        // attaches it itself.
        View view               = inflater.inflate(layoutId, parent, false);
        return new HomePushHolder(view);
    }

    // SET DATA TO HOLDER
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a HomePushHolder.
        HomePushHolder homePushHolder  = (HomePushHolder) holder;
        homePushHolder.title.setText(this.books.get(position).getTitle());
        Glide.with(this.context).load(this.books.get(position).getThumbnail()).into(homePushHolder.thumbnail);


        // Padding is set in both branches because holders are recycled: a holder last bound at the
        // end of the list would otherwise keep zero padding at a middle position. With 3 books,
        // positions 0 and 1 get itemPadding on the right and position 2 gets none.
        if (position == books.size() - 1) {
            homePushHolder.layout.setPadding(0, 0, 0, 0);
        } else {
            homePushHolder.layout.setPadding(0, 0, itemPadding, 0);
        }
    }

    // SHOW NUMBER OF ITEM
    @Override
    public int getItemCount() {
        return  (this.books != null) ? this.books.size() : 0;
    }
}
