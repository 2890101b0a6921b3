/*
 * Shows a list of combo books as cards, each with a title, a rounded discount percentage and a
 * thumbnail loaded with Glide. HomeComboPanel owns the list: it replaces the public books field
 * and calls notifyDataSetChanged after each change. A null list counts as zero items, so the panel
 * can empty the row while a request is running. Every card gets right padding equal to itemSpacing
 * except the last one, so the spacing only falls between cards.
 */
package app.home.combo;

import android.content.Context;
import android.text.TextUtils;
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

public class ComboAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<BookParam> books;
    /**
     * Pixel size of the dp10 dimension, applied as the right padding of every card but the last.
     */
    public int itemSpacing;

    public class ComboViewHolder extends RecyclerView.ViewHolder {
        public TextView discountView, titleView;
        public ImageView thumbnailView;
        public LinearLayout layoutView;
        public ComboViewHolder(View v) {
            super(v);
            this.discountView = v.findViewById(R.id.discount);
            this.titleView = v.findViewById(R.id.title);
            this.thumbnailView = v.findViewById(R.id.thumbnail);
            this.layoutView = v.findViewById(R.id.layout);
        }
    }

    @Override
    public int getItemCount() {
        // The list is null while HomeComboPanel waits for a response, and the row then shows no
        // cards.
        if (this.books != null) {
            return this.books.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent is
        // passed only so the layout params resolve.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.home_combo_adapter, parent, false);
        return new ComboViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ComboViewHolder viewHolder = (ComboViewHolder) holder;

        final BookParam book = this.books.get(position);
        viewHolder.titleView.setText(book.getTitle());

        // Percent saved relative to the price before. For example, before 200 and after 150 give
        // 100 * 50 / 200 = 25.0, shown as "-25%". A before price of 0 skips the division and shows
        // "-0%".
        double discount = book.getCombo_before() != 0 ? 100.0 * (book.getCombo_before() - book.getCombo_after()) / book.getCombo_before() : 0;
        // Math.round on a float rounds halves up, so 12.5 shows as "-13%".
        viewHolder.discountView.setText(TextUtils.concat("-", String.valueOf(Math.round((float) discount)), "%"));
        Glide.with(this.context)
                .load(book.getThumbnail())
                .into(viewHolder.thumbnailView);

        // The last card gets no trailing gap. The choice depends on position, so a recycled view
        // is reset in both branches.
        if (position == this.books.size() - 1) {
            viewHolder.layoutView.setPadding(0, 0, 0, 0);
        } else {
            viewHolder.layoutView.setPadding(0, 0, this.itemSpacing, 0);
        }
    }

    public ComboAdapter(Context context, List<BookParam> books) {
        this.context = context;
        this.books = books;
        // Get the size of the item's space that will be removed at the end of the array.
        this.itemSpacing = this.context.getResources().getDimensionPixelSize(R.dimen.dp10);
    }
}
