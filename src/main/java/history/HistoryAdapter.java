/*
 * Shows the reading-history rows and manages a multi-select mode for deleting them. Row taps and
 * long presses go to ItemClickListener and ItemLongClickListener, which call toggleSelection. The
 * header views taken from the fragment's root view switch between a selection header with a delete
 * icon and the normal title. The delete icon hands the selection to HistoryFragment and opens a
 * confirmation popup, whose result the fragment handles. updateItems replaces the data and always
 * clears the selection.
 */
package history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;
import com.elvavia.truyenhd.ui.popup.Popup;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    public List<HistoryParam> items;
    public Context context;
    public TextView titleText;
    public TextView totalText;
    public RelativeLayout headerLayout;
    public FontAwesome deleteIcon;
    public FontAwesome historyIcon;
    /**
     * True while rows are being selected; row taps then toggle selection instead of opening the
     * story.
     */
    public boolean selectionMode;
    public boolean recentlyCleared;
    /**
     * Adapter positions of the selected rows. These are also indexes into the fragment's full
     * history list, because the shown list is a prefix of it.
     */
    public List<Integer> selected = new ArrayList<>();
    /**
     * Size of the whole stored history, not just the loaded rows. It is the denominator of each
     * row's position label.
     */
    public int total;

    public interface SelectionListener {
    }

    public HistoryAdapter(Context context, List<HistoryParam> items, int total, View rootView, SelectionListener listener) {
        this.context = context;
        this.items = items;
        this.total = total;
        this.deleteIcon = rootView.findViewById(R.id.history_delete_icon);
        this.historyIcon = rootView.findViewById(R.id.history_icon);
        this.titleText = rootView.findViewById(R.id.history_title);
        this.totalText = rootView.findViewById(R.id.history_total);
        this.headerLayout = rootView.findViewById(R.id.history_header);

        // The listener is cast to HistoryDeleteCallback to reach its fragment. The fragment gets
        // the selected list by reference and launches the popup through its own result launcher.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((HistoryDeleteCallback) listener).fragment.selectedPositions = selected;

                Intent intent = new Intent(((HistoryDeleteCallback) listener).fragment.context, Popup.class);
                // Sent as the popup's code extra; the fragment's result handler acts only when the
                // result code equals this same value.
                int code = 105;
                intent.putExtra("code", code);
                intent.putExtra("status", "Bạn có chắc chắn muốn xoá danh sách lịch sử đọc truyện đã truyện không?");
                ((HistoryDeleteCallback) listener).fragment.activityResultLauncher.launch(intent, null);
            }
        });

        historyIcon.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onClick(View v) {
                // Acts only during a selection, when the icon shows the back glyph. A tap then
                // clears the selection and redraws every row with the plain background.
                if (selected.size() > 0) {
                    exitSelectionMode();
                    selected = new ArrayList<>();
                    recentlyCleared = true;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.history_adapter, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
        HistoryParam item = items.get(position);
        historyViewHolder.titleText.setText(item.getTruyenTitle());
        historyViewHolder.chapterText.setText(item.getChapTitle());
        // Shows the one-based row number over the full history size, so the third row of 25
        // entries reads "3/25".
        historyViewHolder.positionText.setText((position + 1) + "/" + total);
        Glide.with(context).load(item.getThumbnail()).into(historyViewHolder.thumbnail);

        // The position is captured at bind time and kept by both listeners, which is why a new
        // pair is attached on every bind.
        int pos = historyViewHolder.getBindingAdapterPosition();
        historyViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, historyViewHolder, pos));
        historyViewHolder.itemView.setOnClickListener(new ItemClickListener(this, historyViewHolder, pos));

        if (recentlyCleared) {
            historyViewHolder.cardBox.setBackgroundResource(R.drawable.cardbox);
        }
        // The background is set on every bind so a recycled view does not keep the highlight of
        // the row it showed before.
        if (selected.contains(position)) {
            historyViewHolder.cardBox.setBackgroundResource(R.drawable.alert_info);
        } else {
            historyViewHolder.cardBox.setBackgroundResource(R.drawable.cardbox);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView chapterText;
        public ImageView thumbnail;
        public TextView positionText;
        public RelativeLayout cardBox;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.history_adapter_title_truyen);
            chapterText = itemView.findViewById(R.id.history_adapter_title_chap);
            LinearLayout layout = itemView.findViewById(R.id.history_adapter_linearlayout);
            thumbnail = itemView.findViewById(R.id.history_adapter_thumbnail);
            positionText = itemView.findViewById(R.id.history_adapter_postion);
            cardBox = itemView.findViewById(R.id.history_adapter_cardbox);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateItems(List<HistoryParam> newItems, int total) {
        this.items = newItems;
        this.total = total;
        exitSelectionMode();
        selected = new ArrayList<>();
        recentlyCleared = true;
        notifyDataSetChanged();
    }

    public final void exitSelectionMode() {
        headerLayout.setVisibility(View.GONE);
        titleText.setText(R.string.trans_history_read_story);
        totalText.setVisibility(View.VISIBLE);
        deleteIcon.setVisibility(View.GONE);
        selectionMode = false;
        historyIcon.setText(R.string.fa_history);
    }

    /**
     * Static helper that takes the adapter explicitly. It flips the row's membership in selected
     * and repaints only that row's background without notifying the adapter. It then shows the
     * selection header with the count, or leaves selection mode when none remain.
     */
    public static void toggleSelection(HistoryAdapter this_, HistoryViewHolder holder, int position) {
        if (this_.selected.contains(position)) {
            // The Integer cast removes by value. With selected [0, 5] and position 5 it removes
            // the 5, whereas remove(int) would look for index 5 and throw.
            this_.selected.remove((Integer) position);
            holder.cardBox.setBackgroundResource(R.drawable.cardbox);
        } else {
            this_.selected.add(position);
            holder.cardBox.setBackgroundResource(R.drawable.alert_info);
        }
        if (this_.selected.size() > 0) {
            this_.headerLayout.setVisibility(View.VISIBLE);
            this_.titleText.setText("Đã chọn " + this_.selected.size());
            this_.totalText.setVisibility(View.GONE);
            this_.deleteIcon.setVisibility(View.VISIBLE);
            this_.historyIcon.setText(R.string.fa_back);
        } else {
            this_.exitSelectionMode();
        }
    }
}
