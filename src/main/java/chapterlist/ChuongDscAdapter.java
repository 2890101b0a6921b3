/*
 * Lists a story's chapters as plain TextViews built in code. The host passes the list, the current
 * chapter id and the drawer's LinearLayoutManager. setData swaps both values, redraws and scrolls,
 * and onBindViewHolder derives each row's text, weight and tap handler from its item and chapId.
 */
package chapterlist;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.chuong.navigationview.ChuongDscParam;

import java.util.List;

/**
 * Chapters of the story in the reader's drawer: the chapter being read is in bold and scrolled
 * into view, a VIP chapter shows its price, and a tap opens the chapter through the host.
 */
public class ChuongDscAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ChuongEventListener listener;
    public final LinearLayoutManager layoutManager;
    public List<ChuongDscParam> list;
    public String chapId;

    public ChuongDscAdapter(ChuongEventListener listener, List<ChuongDscParam> list, String chapId, LinearLayoutManager layoutManager) {
        this.listener = listener;
        this.list = list;
        this.chapId = chapId;
        this.layoutManager = layoutManager;
    }

    public void setData(List<ChuongDscParam> list, String chapId) {
        this.list = list;
        this.chapId = chapId;
        notifyDataSetChanged();
        // Scrolls the matching chapter to the top; the loop does not stop at a match, so if two
        // items share the id the last wins, and a null list skips the loop.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getID().equals(chapId)) {
                layoutManager.scrollToPositionWithOffset(i, 0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = parent.getResources().getDimensionPixelSize(R.dimen.dp10);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView,
        // which is the whole row.
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChuongDscParam item = list.get(position);
        TextView view = (TextView) holder.itemView;
        String gold = item.getMenu_order();
        // A price of 12 gives Title (12 Vàng); null, empty or 0 gives the bare title. The check
        // compares text, so 00 still counts as VIP.
        boolean vip = gold != null && !gold.isEmpty() && !gold.equals("0");
        view.setText(vip ? item.getPost_title() + " (" + gold + " Vàng)" : item.getPost_title());
        // Both weights are set because rows are recycled; otherwise a reused row could stay bold.
        view.setTypeface(null, item.getID().equals(chapId) ? Typeface.BOLD : Typeface.NORMAL);
        view.setOnClickListener(v -> listener.openDrawerChapter(item.getID()));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
