/*
 * Starts selection mode on a long press and toggles the pressed row. Long-pressing the only
 * selected row deselects it, and toggleSelection then leaves selection mode again.
 */
package history;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;
    public final int position;

    public ItemLongClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.selectionMode = true;
        HistoryAdapter.toggleSelection(adapter, holder, position);
        // Returning true reports the long click as consumed.
        return true;
    }
}
