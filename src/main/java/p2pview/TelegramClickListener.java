/*
 * Opens the seller's Telegram page with an ACTION_VIEW intent on the t.me address built from
 * P2PView.telegram; until P2PViewCallback has set that name, a click does nothing.
 */
package p2pview;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PView;

/**
 * Opens the seller's Telegram link once the order has loaded.
 */
public class TelegramClickListener implements View.OnClickListener {
    public final P2PView view;

    public TelegramClickListener(P2PView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.telegram != null) {
            view.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/" + view.telegram)));
        }
    }
}
