/*
 * Feeds paging for a taxonomy list to EndlessScrollListener: isLoading reports the taxonomy's
 * isEnd flag and loadMore requests the next page.
 */
package app.taxonomy;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;

import history.EndlessScrollListener;

public class TaxonomyScrollListener extends EndlessScrollListener {
    public final Taxonomy taxonomy;

    public TaxonomyScrollListener(Taxonomy taxonomy, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.taxonomy = taxonomy;
    }

    @Override
    public boolean isLoading() {
        return taxonomy.isEnd;
    }

    @Override
    public void loadMore() {

        // isEnd is set before the request so isLoading already reports true while the next page is
        // being fetched.
        taxonomy.isEnd = true;
        ++taxonomy.page;
        taxonomy.loadBooks(false);
    }
}
