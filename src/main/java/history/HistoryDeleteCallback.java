/*
 * Carries a reference to HistoryFragment so the adapter's delete icon can reach the fragment's
 * fields and launcher.
 */
package history;

public class HistoryDeleteCallback implements HistoryAdapter.SelectionListener {
    public final HistoryFragment fragment;

    public HistoryDeleteCallback(HistoryFragment fragment) {
        this.fragment = fragment;
    }
}
