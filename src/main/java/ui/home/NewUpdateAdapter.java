/*
 * Adapts a list of books into up to itemLimit text rows, optionally with a pinned book inserted as
 * an extra row at index itemLimit / 2. getItemCount and getItemViewType decide whether that pin
 * row exists. onBindViewHolder fills the pin card, or maps a text row back to its book,
 * subtracting one for rows after the pin. Tapping any row starts the Truyen activity with the
 * book's ID extra.
 */
package ui.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.template.BookParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;

import java.util.List;

public class NewUpdateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * With the default of 10, the pin row sits at position 5.
   */
  public int itemLimit = 10;
  public Context context;
  public List<BookParam> books;
  public BookParam pinned;

  public NewUpdateAdapter(Context context2, List<BookParam> books, BookParam pinned) {
    this.context = context2;
    this.books = books;
    this.pinned = pinned;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // the pinned book sits in the middle; later rows shift back by one
    if (pinned != null && position >= itemLimit / 2) {
      if (position == itemLimit / 2) {
        PinViewHolder holder2 = (PinViewHolder) holder;
        holder2.titleView.setText(pinned.getTitle());
        Glide.with(context).load(pinned.getThumbnail()).into(holder2.thumbnailView);
        holder2.excerptView.setText(pinned.getExcerpt());
        holder2.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(context, Truyen.class);
            intent.putExtra("ID", pinned.getID());
            context.startActivity(intent);
          }
        });
      } else {
        // Rows after the pin map to the book one index earlier, e.g. position 7 shows
        // books.get(6).
        position--;
      }
    }
    // A PinViewHolder fails this check, so the pin row binds nothing else.
    if (holder instanceof TextViewHolder) {
      final BookParam book = books.get(position);
      TextViewHolder holder2 = (TextViewHolder) holder;
      holder2.titleView.setText("» " + book.getTitle());
      holder2.timeView.setText(book.getHuman_time_diff());
      holder2.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, Truyen.class);
          intent.putExtra("ID", book.getID());
          context.startActivity(intent);
        }
      });
    }
  }

  @Override
  public int getItemCount() {
    int count = 0;
    if (books == null) {
      return 0;
    }
    // There is no pin row when no book is pinned or there are fewer than itemLimit / 2 books: e.g.
    // 3 books give 3 rows, and 12 books give 10.
    if (books.size() < itemLimit / 2 || pinned == null) {
      if (books.size() >= itemLimit) {
        count = itemLimit;
      } else {
        count = books.size();
      }
    } else if (books.size() >= itemLimit) {
      count = itemLimit + 1;
    } else {
      count = books.size() + 1;
    }
    return count;
  }

  @Override
  public int getItemViewType(int pos) {
    // Type 1 is a text row and type 2 the pin card, which only position itemLimit / 2 gets when a
    // pinned book is set.
    if (pinned == null || pos < itemLimit / 2) {
      return 1;
    }
    if (pos == itemLimit / 2) {
      return 2;
    }
    return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
    LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    if (viewType == 1) {
      return new TextViewHolder(inflater.inflate(R.layout.home_newupdate_adapter, parent, false));
    }
    // Any type other than 1 is inflated as the pin card.
    return new PinViewHolder(inflater.inflate(R.layout.home_newupdate_pin_adapter, parent, false));
  }

  public class TextViewHolder extends RecyclerView.ViewHolder {
    public TextView timeView;
    public TextView titleView;

    public TextViewHolder(View view) {
      super(view);
      this.titleView = (TextView) view.findViewById(R.id.id_fragment_home_newupdate_adapter_title);
      this.timeView = (TextView) view.findViewById(R.id.id_fragment_home_newupdate_adapter_time);
    }
  }

  public class PinViewHolder extends RecyclerView.ViewHolder {
    public TextView excerptView;
    public TextView titleView;
    public ImageView thumbnailView;

    public PinViewHolder(View view) {
      super(view);
      this.titleView = (TextView) view.findViewById(R.id.home_newupdate_pin_title);
      this.thumbnailView = (ImageView) view.findViewById(R.id.home_newupdate_pin_thumnail);
      this.excerptView = (TextView) view.findViewById(R.id.home_newupdate_pin_excerpt);
    }
  }
}
