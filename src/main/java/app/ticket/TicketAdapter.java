/*
 * Shows a horizontal ranked list of books, with each cell holding a title, a thumbnail loaded by
 * Glide, a ticket count and a one-based rank badge. The `books` list is public and is swapped from
 * outside, including being set to null while a load runs, so the item count treats null as empty.
 * Badge tint depends only on the adapter position.
 */
package app.ticket;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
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

public class TicketAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * May be null between loads; getItemCount then returns 0, so onBindViewHolder is never reached
     * with a null list.
     */
    public List<BookParam> books;

    public TicketAdapter(Context c, List<BookParam> bookList) {
        context = c;
        books = bookList;
        Resources resources = c.getResources();
        final int imageMargin = resources.getDimensionPixelSize(R.dimen.dp10);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView attaches the item view itself; the parent
        // is still passed so layout params resolve.
        View view = inflater.inflate(R.layout.home_ticket_adapter, parent, false);
        return new TicketViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TicketViewHolder viewHolder = (TicketViewHolder) holder;

        BookParam book = books.get(position);

        viewHolder.titleView.setText(book.getTitle());
        Glide.with(context).load(book.getThumbnail()).into(viewHolder.thumbView);

        viewHolder.ticketView.setText(book.getNumber());

        String color;
        // The first three positions get red, orange and yellow badges, and every later position is
        // gray.
        switch (position) {
            case 0:
                color = "#FF0000";
                break;

            case 1:
                color = "#FA8C06";
                break;

            case 2:
                color = "#F1C31C";
                break;

            default:
                color = "#808080";
                break;
        }

        bindRank(viewHolder, position, color);

    }

    public final void bindRank(TicketViewHolder holder, int position, String color) {
        holder.sttLayout.setVisibility(View.VISIBLE);
        holder.sttLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        // The rank is one-based, so position 0 shows "1".
        holder.sttView.setText(position+1 + "");
    }

    @Override
    public int getItemCount() {
        return books != null ? books.size() : 0;
    }

    /**
     * Looks up the cell's views once per holder so binding does not repeat findViewById.
     */
    public class TicketViewHolder extends RecyclerView.ViewHolder {

        public TextView sttView;
        public TextView ticketView;
        public TextView titleView;
        public ImageView thumbView;
        public RelativeLayout sttLayout;

        public TicketViewHolder(View itemView) {

            super(itemView);

            titleView = itemView.findViewById(R.id.title);
            ticketView = itemView.findViewById(R.id.ticket);
            sttView = itemView.findViewById(R.id.stt);
            thumbView = itemView.findViewById(R.id.thumbnail);
            sttLayout = itemView.findViewById(R.id.stt_layout);

            LinearLayout rootLayout = itemView.findViewById(R.id.layout);
        }
    }
}
