/*
 * Shows the best-seller books as a ranked row for a RecyclerView. onCreateViewHolder inflates
 * home_best_seller_adapter and caches its views in BestSellerViewHolder, and onBindViewHolder
 * fills in the title, the thumbnail through Glide and a "Top N" label, then sets padding and the
 * rank tint from the position. BestSellerSection swaps the books field directly: it sets the field
 * to null while a request is pending and to the response list afterwards, then calls
 * notifyDataSetChanged.
 */
package app.ui.bestseller;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.List;

public class BestSellerAdapter extends RecyclerView.Adapter {

    public Context context;

    public List<BookParam> books;

    public int itemPadding;


    public BestSellerAdapter(Context context, List<BookParam> books) {
        this.context = context;

        this.books = books;

        // Resolved once from R.dimen.dp10 into pixels so each bind can reuse it as the gap after
        // every item but the last.
        this.itemPadding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
    }

    @Override
    public int getItemCount() {
        // A null list, as set during loading, counts as zero rows, so the row empties instead of
        // throwing.
        return (books != null ? books.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.home_best_seller_adapter, parent, false);

        return new BestSellerViewHolder(view);
    }

    public class BestSellerViewHolder extends RecyclerView.ViewHolder {

        public TextView sttView;

        public ImageButton sttBackground;

        public TextView titleView;

        public ImageView thumbnailView;

        public RelativeLayout layoutView;


        public BestSellerViewHolder(View view) {
            super(view);

            this.sttView = view.findViewById(R.id.stt);

            this.sttBackground = view.findViewById(R.id.stt_background);

            this.titleView = view.findViewById(R.id.title);

            this.thumbnailView = view.findViewById(R.id.thumbnail);

            this.layoutView = view.findViewById(R.id.layout);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BestSellerViewHolder bestSellerViewHolder = (BestSellerViewHolder) holder;

        BookParam book = books.get(position);

        bestSellerViewHolder.titleView.setText(book.getTitle());

        // Ranks are one-based: position 0 shows "Top 1" and position 9 shows "Top 10".
        bestSellerViewHolder.sttView.setText("Top " + (position + 1));

        Glide.with(context).load(book.getThumbnail())
                .into(bestSellerViewHolder.thumbnailView);

        // Both branches set padding because holders are recycled; with ten books, position 9 gets
        // no right gap and positions 0 to 8 get itemPadding.
        if (position == (books.size() - 1)) {
            bestSellerViewHolder.layoutView.setPadding(0, 0, 0, 0);
        } else {
            bestSellerViewHolder.layoutView.setPadding(0, 0, itemPadding, 0);
        }

        // Positions 0, 1 and 2 each get their own tint and every later rank shares one; the
        // default branch resets recycled holders that once showed a top-three rank.
        switch (position) {
            case 0:
                bestSellerViewHolder.sttBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FF0000")));
                break;

            case 1:
                bestSellerViewHolder.sttBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#FA8C06")));
                break;

            case 2:
                bestSellerViewHolder.sttBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#F1C31C")));
                break;

            default:
                bestSellerViewHolder.sttBackground.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#808080")));
                break;
        }
    }
}
