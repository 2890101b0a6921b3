/*
 * Opens the Author screen for the buyer whose id the P2P history response stored in pendingToken.
 * Before that response arrives, or if it carried no id, a click does nothing.
 */
package withdrawal;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.p2p.view.RutTienHistoryP2PView;

public class HistoryAuthorClickListener implements View.OnClickListener {
    public final RutTienHistoryP2PView historyView;

    public HistoryAuthorClickListener(final RutTienHistoryP2PView historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onClick(View v) {
        final RutTienHistoryP2PView historyView = this.historyView;
        if (historyView.pendingToken != null) {
            final Intent intent = new Intent(historyView, Author.class);
            // The buyer id is passed under the key "USER_ID".
            intent.putExtra("USER_ID", historyView.pendingToken);
            historyView.startActivity(intent);
        }
    }
}
