/*
 * Turns a swipe-to-refresh gesture into a reload by calling callAjax on the PeldaRel screen it
 * holds.
 */
package app.peldarel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.ui.user.peldarel.PeldaRel;

public class PeldaRelRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PeldaRel person;

    public PeldaRelRefreshListener(PeldaRel person) {
        this.person = person;
    }

    @Override
    public void onRefresh() {
        person.callAjax();
    }
}
