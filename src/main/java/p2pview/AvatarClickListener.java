package p2pview;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PView;

/**
 * Opens the seller's profile; avatarUrl holds the seller id once the order has loaded.
 */
public class AvatarClickListener implements View.OnClickListener {
    public final P2PView view;

    public AvatarClickListener(P2PView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.avatarUrl != null) {
            Intent intent = new Intent(view.getApplicationContext(), Author.class);
            intent.putExtra("USER_ID", view.avatarUrl);
            view.startActivity(intent);
        }
    }
}
