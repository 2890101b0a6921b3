/*
 * Shows the delete-history guide dialog, tied to the "history_delete" setting, but only once the
 * history has at least 9 entries.
 */
package history;

import com.elvavia.truyenhd.R;

import app.network.AppHelper;

public class HistoryHintRunnable implements Runnable {
    public final HistoryFragment adapter;

    public HistoryHintRunnable(HistoryFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.historyList != null && adapter.historyList.size() >= 9) {
            // getChildAt(2) indexes laid-out children, not adapter positions, so the dialog is
            // anchored on the card of the third row currently on screen.
            AppHelper.showGuideDialog(
                    adapter.context,
                    "history_delete",
                    "Xo\u00e1 L\u1ecbch S\u1eed",
                    "B\u1ea5m gi\u1eef \u0111\u1ec3 hi\u1ec3n th\u1ecb ch\u1ee9c n\u0103ng xo\u00e1 l\u1ecbch s\u1eed \u0111\u1ecdc truy\u1ec7n",
                    adapter.recyclerView.getChildAt(2).findViewById(R.id.history_adapter_cardbox)
            );
        }
    }
}
