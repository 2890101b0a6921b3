/*
 * Lists question-and-answer items with a 1-based number. Each answer block is visible only while
 * its position is marked in the expanded SparseBooleanArray. toggleAnswer flips that mark and
 * rebinds only that row, and binding reads the mark to show or hide the answer. Marks are keyed by
 * position, so if the list changes they stay with the index and not with the item.
 */
package app.selrilia;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.qa.SelriLiaParam;

import java.util.ArrayList;

public class SelriLiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public ArrayList<SelriLiaParam> items;
  public Context context;
  /**
   * Holds true only for expanded positions. Collapsing deletes the key, and get returns false for
   * a missing key, so absent means collapsed.
   */
  public SparseBooleanArray expanded;

  @NonNull
  @Override
  public SelriLiaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
  {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view =  inflater.inflate(R.layout.user_qa_adapter, parent, false);
    return new SelriLiaViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
  {
    SelriLiaViewHolder viewHolder = (SelriLiaViewHolder) holder;
    SelriLiaParam param = items.get(position);

    // Appending "" turns a null question or answer into the text "null" instead of passing null to
    // setText.
    viewHolder.questionView.setText(param.getQuestion() + "");
    viewHolder.answerView.setText(param.getAnswer() + "");
    // Example: the item at position 0 shows "1".
    viewHolder.numberView.setText((position + 1) + "");

    if(expanded.get(position)){
      viewHolder.hiddenAnswer.setVisibility(View.VISIBLE);
    } else{
      viewHolder.hiddenAnswer.setVisibility(View.GONE);
    }

    // Apply custom long click method
    viewHolder.itemView.setOnLongClickListener(new IgnoreLongClickListener(this));
  }

  public SelriLiaAdapter(Context context, ArrayList<SelriLiaParam> items)
  {
    this.context = context;
    this.items = items;
    // The size is used only as a capacity hint, but items must not be null here even though
    // getItemCount handles null.
    expanded = new SparseBooleanArray(items.size());
  }

  public void toggleAnswer(int position)
  {
    // Example: toggling position 3 twice first puts 3, then deletes it, and the row is collapsed
    // again.
    if(expanded.get(position)){
      expanded.delete(position);
    }
    else {
      expanded.put(position, true);
    }

    // Rebinding just this row is enough because onBindViewHolder reads expanded for its position.
    notifyItemChanged(position);
    Log.e("loglog", "size:" + expanded.size());
    Log.e("loglog", expanded.toString());
  }

  @Override
  public int getItemCount()
  {
    if (items != null)
    {
      return items.size();
    }
    else
    {
      return 0;
    }
  }

  public class SelriLiaViewHolder extends RecyclerView.ViewHolder
  {
    public TextView questionView;
    public TextView answerView;
    public LinearLayout hiddenAnswer;
    public TextView numberView;

    public SelriLiaViewHolder(View itemView)
    {
      super(itemView);

      questionView =  itemView.findViewById(R.id.user_qa_adapter_question);
      answerView =  itemView.findViewById(R.id.user_qa_adapter_answer);
      hiddenAnswer =  itemView.findViewById(R.id.user_qa_adapter_answer_hide);
      numberView =  itemView.findViewById(R.id.user_qa_adapter_number);

      LinearLayout layoutParent =  itemView.findViewById(R.id.user_qa_adapter_layout_parent);
      RelativeLayout layoutChild =  itemView.findViewById(R.id.user_qa_adapter_layout_child);
    }
  }
}
