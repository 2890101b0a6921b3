/*
 * Shows book thumbnails as a horizontal RecyclerView list, with one inflated home_monopoly_adapter
 * row per BookParam and each image loaded by Glide. Every item except the last gets right padding
 * of dp5, so items are spaced without a gap after the final one. The books list is a public field
 * that the owning widget replaces before calling notifyDataSetChanged.
 */
package app.monopoly;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.List;

public class MonopolyBookAdapter extends RecyclerView.Adapter<MonopolyBookAdapter.BookViewHolder> {

  public Context context;
  public List<BookParam> books;
  public int padding;

  public MonopolyBookAdapter(Context context, List<BookParam> books) {
    this.context = context;
    this.books = books;
    //padding
    padding = context.getResources().getDimensionPixelSize(R.dimen.dp5);
  }

  @Override
  public int getItemCount()
  {
    // A null list, which the widget sets while a request is running, shows as an empty row instead
    // of failing.
    if (books != null)
    {
      return books.size();
    }
    else
    {
      return 0;
    }
  }

  @Override
  public void onBindViewHolder(@NonNull MonopolyBookAdapter.BookViewHolder holder, int position) {

    // Thumbnail
    Glide.with(context).load(books.get(position).getThumbnail()).into(holder.thumbnail);

    // Example: with 10 books, position 9 gets no padding and positions 0 to 8 get right padding.
    // Both branches set padding because recycled views keep the value from their previous
    // position.
    if(position == books.size() - 1){
      holder.layout.setPadding(0,0,0,0);
    }else{
      holder.layout.setPadding(0,0,padding,0);
    }
  }


  @NonNull
  @Override
  public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.home_monopoly_adapter, parent, false);
    return new BookViewHolder(view);
  }


  public class BookViewHolder extends RecyclerView.ViewHolder {

    public ImageView thumbnail;

    public LinearLayout layout;

    public BookViewHolder(@NonNull View itemView) {
      super(itemView);
      thumbnail = itemView.findViewById(R.id.thumbnail);
      layout = itemView.findViewById(R.id.layout);
    }
  }
}
