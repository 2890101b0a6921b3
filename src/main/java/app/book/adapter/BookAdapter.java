/*
 * Feeds a RecyclerView with book rows from a shared list, where null entries become loading rows
 * instead of books. onCreateViewHolder picks the layout from the view type that getItemViewType
 * derives from each entry. onBindViewHolder fills a book row with its title, excerpt, a thumbnail
 * loaded through AppHelper, a completed badge and its spacing, then attaches a BookClickListener
 * that opens the book. The list is held by reference in a public field, so callers that change it
 * must notify the adapter themselves.
 */
package app.book.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.template.BookParam;

import app.network.AppHelper;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null. getItemCount then reports zero rows, so the other methods are not called with a
     * position.
     */
    public List<BookParam> books;
    public final Context context;

    public BookAdapter(Context context, List<BookParam> books) {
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
        // View type 0 is a book row. Any other value, which getItemViewType only produces as 1,
        // gets the loading layout.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book2_adapter, parent, false);
            return new BookViewHolder(view);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book2_loading, parent, false);
            return new LoadingViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BookViewHolder) {
            BookViewHolder bookViewHolder = (BookViewHolder) holder;
            BookParam book = books.get(position);
            bookViewHolder.title.setText(book.getTitle());
            bookViewHolder.excerpt.setText(book.getExcerpt());
            AppHelper.loadBlurredImage(context, book.getThumbnail(), bookViewHolder.thumbnail, book.isAlert());

            // The badge is set in both branches because a recycled holder keeps the visibility it
            // had for the book it last showed.
            if (book.getStatus() != null && book.getStatus().equals("status_hoan_thanh")) {
                bookViewHolder.completedBadge.setVisibility(View.VISIBLE);
            } else {
                bookViewHolder.completedBadge.setVisibility(View.GONE);
            }

            // A new listener on each bind captures this row's book, so a recycled holder never
            // opens the book it showed before.
            bookViewHolder.itemView.setOnClickListener(new BookClickListener(this, book));

            int dp10 = context.getResources().getDimensionPixelSize(R.dimen.dp10);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

            params.setMargins(0, dp10, 0, dp10);

            // Every row gets a dp10 top margin, and only the last index also gets a bottom one, so
            // each gap between rows is a single dp10. Example: with three books, rows 0 and 1 get
            // a top margin only and row 2 gets top and bottom. If a null loading entry sits at
            // index 3, row 2 is no longer last and gets only the top margin.
            if (position == books.size() - 1) {
                params.setMargins(0, dp10, 0, dp10);
            } else {
                params.setMargins(0, dp10, 0, 0);
            }

            bookViewHolder.itemLayout.setLayoutParams(params);
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return books == null ? 0 : books.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        public TextView title, excerpt;
        public ImageView thumbnail, completedBadge;
        public RelativeLayout itemLayout;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.book2_title);
            excerpt = itemView.findViewById(R.id.book2_excerpt);
            thumbnail = itemView.findViewById(R.id.book2_thumbnail);
            completedBadge = itemView.findViewById(R.id.book2_full);
            itemLayout = itemView.findViewById(R.id.book2_layout);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            ProgressBar progressBar = itemView.findViewById(R.id.book_loading);
        }
    }
}
