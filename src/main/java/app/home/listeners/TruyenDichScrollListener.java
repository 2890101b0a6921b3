/*
 * Hooks endless scrolling to the book list: when the base listener asks for more, it flags
 * loading, moves to the next page and loads without a reset.
 */
package app.home.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.home.zztrashicon.truyendich.TruyenDich;

import history.EndlessScrollListener;

public class TruyenDichScrollListener extends EndlessScrollListener {
    public final TruyenDich dich;

    public TruyenDichScrollListener(TruyenDich dich, LinearLayoutManager mLinearLayoutManager) {
        super(mLinearLayoutManager);
        this.dich = dich;
    }

    @Override
    public void loadMore() {

        // Set before loading so isLoading reports true, holding off further loadMore calls for as
        // long as the flag stays true.
        dich.endReached = true;
        dich.page++;
        dich.loadBooks(false);
    }

    @Override
    public boolean isLoading() {
        return dich.endReached;
    }
}
