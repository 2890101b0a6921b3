/*
 * Calls loadMore whenever a scroll leaves the last list item in view and the subclass reports it
 * is not already loading. Subclasses supply both the loading check and the loading itself.
 */
package history;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract boolean isLoading();

    public abstract void loadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (isLoading()) {
            return;
        }

        // For example, 11 items with the first visible at 6 and 5 rows on screen gives 11 >= 11,
        // so more items load. A first position of -1 means no rows are laid out, and that case is
        // skipped.
        if (firstVisibleItemPosition >= 0 && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
            loadMore();
        }
    }
}
