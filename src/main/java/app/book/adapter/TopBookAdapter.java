/*
 * Feeds a RecyclerView with ranked book rows from a shared list, showing null entries as loading
 * rows. Binding mirrors the plain book list: title, excerpt, a thumbnail loaded directly with
 * Glide, the same margin spacing, and a TopBookClickListener that opens the book. In addition,
 * each row's rank label and background tint come from its list position, so the order of the list
 * is the ranking.
 */
package app.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.List;

public class TopBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<BookParam> books;
    public final Context context;

    public TopBookAdapter(Context context, List<BookParam> books) {
        this.context = context;
        this.books = books;
    }

    // A null entry marks the loading row
    @Override
    public int getItemViewType(int position) {
        return books.get(position) == null ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 uses the ranked book layout. Loading rows reuse the same loading layout as the
        // plain book list.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_top_adapter, parent, false);
            return new TopBookViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book2_loading, parent, false);
            return new LoadingViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopBookViewHolder) {
            TopBookViewHolder bookViewHolder = (TopBookViewHolder) holder;
            BookParam book = books.get(position);
            bookViewHolder.title.setText(book.getTitle());
            bookViewHolder.excerpt.setText(book.getExcerpt());
            // Glide.with(context) ties the image request to that context's lifecycle, and into
            // replaces whatever image a recycled holder was showing.
            Glide.with(context).load(book.getThumbnail()).into(bookViewHolder.thumbnail);

            // Set again on each bind so the listener always carries the book now in this row.
            bookViewHolder.itemView.setOnClickListener(new TopBookClickListener(this, book));

            int dp10 = context.getResources().getDimensionPixelSize(R.dimen.dp10);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            params.setMargins(0, dp10, 0, dp10);

            // Only the last index gets a bottom margin as well as the top one. If a null loading
            // entry trails the list, the last book row gets only the top margin.
            if (position == books.size() - 1) {
                params.setMargins(0, dp10, 0, dp10);
            } else {
                params.setMargins(0, dp10, 0, 0);
            }

            bookViewHolder.itemLayout.setLayoutParams(params);

            // The rank is the zero-based position plus one, so index 0 shows "Top 1" and index 9
            // shows "Top 10".
            bookViewHolder.rankLabel.setText("Top " + (position + 1));

            // Positions 0, 1 and 2 each get their own color state list as the background tint, and
            // every later position shares template_book_topn. The default case stops a recycled
            // holder from keeping a top-three tint.
            switch (position) {
                case 0:
                    bookViewHolder.topBackground.setBackgroundTintList(context.getResources().getColorStateList(R.color.template_book_top1));
                    break;
                case 1:
                    bookViewHolder.topBackground.setBackgroundTintList(context.getResources().getColorStateList(R.color.template_book_top2));
                    break;
                case 2:
                    bookViewHolder.topBackground.setBackgroundTintList(context.getResources().getColorStateList(R.color.template_book_top3));
                    break;
                default:
                    bookViewHolder.topBackground.setBackgroundTintList(context.getResources().getColorStateList(R.color.template_book_topn));
                    break;
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return books == null ? 0 : books.size();
    }

    public class TopBookViewHolder extends RecyclerView.ViewHolder {
        public TextView title, excerpt, rankLabel;
        public ImageButton topBackground;
        public ImageView thumbnail;
        public RelativeLayout itemLayout;

        /**
         * Looks up views by the same IDs as the plain book row, plus the tinted background button
         * and the rank label.
         */
        public TopBookViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.book2_title);
            excerpt = itemView.findViewById(R.id.book2_excerpt);
            thumbnail = itemView.findViewById(R.id.book2_thumbnail);
            ImageView completedBadge = itemView.findViewById(R.id.book2_full);
            itemLayout = itemView.findViewById(R.id.book2_layout);
            topBackground = itemView.findViewById(R.id.book2_background);
            rankLabel = itemView.findViewById(R.id.book2_top);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.book_loading);
        }
    }
}
