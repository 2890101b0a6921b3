/*
 * Opens the popup screen with code 112, passing the ZaloPay value that P2PPayInfoCallback stored
 * in the activity's userId as its image extra.
 */
package user.deposit.p2p;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPay;

public class ZalopayClickListener implements View.OnClickListener {
    public final P2PPay activity;

    public ZalopayClickListener(P2PPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getApplicationContext(), Popup.class);
        intent.putExtra("code", 112);
        // userId is set only when the info response carried a ZaloPay value.
        intent.putExtra("image", activity.userId);
        activity.startActivity(intent);
    }
}
