/*
 * Binds a list of suggested books to cards showing the title, excerpt, a Glide-loaded thumbnail
 * and a badge for one status value. The controller creates it with a list that may be null.
 * SuggestCallback later swaps in the fetched list and calls notifyDataSetChanged. getItemCount
 * reports zero while the list is null, so nothing binds before data arrives. Tapping a card's
 * inner layout opens the book through BookClickListener.
 */
package explore.suggest;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.List;

public class SuggestAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by SuggestCallback, and null until the first response arrives.
     */
    public List<BookParam> books;
    public Context context;

    public class SuggestViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;
        public TextView excerpt;
        public LinearLayout layout;
        public RelativeLayout fullLayout;

        public SuggestViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.excerpt = view.findViewById(R.id.excerpt);
            this.thumbnail = view.findViewById(R.id.thumbnail);
            this.layout = view.findViewById(R.id.layout);
            this.fullLayout = view.findViewById(R.id.full_layout);
        }
    }

    public SuggestAdapter(Context context, List<BookParam> list) {
        this.context = context;
        this.books = list;
        Resources resources = this.context.getResources();
        resources.getDimensionPixelSize(R.dimen.dp10);
        resources.getDimensionPixelSize(R.dimen.dp8);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.explore_suggest_adapter, viewGroup, false);
        return new SuggestViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BookParam book = this.books.get(i);
        SuggestViewHolder holder = (SuggestViewHolder) viewHolder;
        holder.title.setText(book.getTitle());
        holder.excerpt.setText(book.getExcerpt());
        Glide.with(this.context).load(book.getThumbnail()).into(holder.thumbnail);
        // Only an exact match of this status string shows the badge. Every other value hides it,
        // which also resets a recycled view that last showed a badged book.
        String status = book.getStatus();
        if (status.equals("status_hoan_thanh")) {
            holder.fullLayout.setVisibility(View.VISIBLE);
        } else {
            holder.fullLayout.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so a recycled card opens the book now bound to
        // it, not the one it showed earlier.
        holder.layout.setOnClickListener(new BookClickListener(this, book));
    }

    @Override
    public int getItemCount() {
        List<BookParam> list = this.books;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
