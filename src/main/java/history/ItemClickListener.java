/*
 * Handles a tap on a history row. In selection mode it toggles the row's selection; otherwise it
 * opens the story screen with the row's story id as the "ID" extra.
 */
package history;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.truyen.Truyen;

public class ItemClickListener implements View.OnClickListener {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;
    /**
     * Adapter position captured when the row was bound; it indexes adapter.items directly.
     */
    public final int position;

    public ItemClickListener(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selectionMode) {
            HistoryAdapter.toggleSelection(adapter, holder, position);
        } else {
            Intent intent = new Intent(adapter.context, Truyen.class);
            String ID = adapter.items.get(position).getTruyenId();
            intent.putExtra("ID", ID);
            adapter.context.startActivity(intent);
        }
    }
}
