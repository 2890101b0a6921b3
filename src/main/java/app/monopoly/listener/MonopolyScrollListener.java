/*
 * Hooks Monopoly into EndlessScrollListener: isLoading reports the shared Monopoly.loading flag,
 * and loadMore requests the next page.
 */
package app.monopoly.listener;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.zztrashicon.monopoly.Monopoly;

import history.EndlessScrollListener;

public class MonopolyScrollListener extends EndlessScrollListener {
    public final Monopoly monopoly;
    public MonopolyScrollListener(Monopoly monopoly, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.monopoly = monopoly;
    }
    @Override
    public boolean isLoading() {return monopoly.loading;}

    @Override
    public void loadMore() {
        // The flag is raised before page is incremented and loadBooks(false) is called, so
        // isLoading already reports true while that request is made.
        monopoly.loading = true;
        monopoly.page++;
        monopoly.loadBooks(false);
    }
}
