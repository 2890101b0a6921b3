package com.elvavia.truyenhd.ui.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PView;
import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2P;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Job 42: buying gold from a trader with a transfer proof is recorded, listed as unpaid, never credited. */
@RunWith(RobolectricTestRunner.class)
public class DepositP2PTest extends WalletTestBase {

    @Test
    public void traderDepositWithProofIsListedAsUnpaid() throws Exception {
        Deposit hub = open(Deposit.class, new Intent());
        hub.findViewById(R.id.user_deposit_p2p_vnd).performClick();
        DepositP2P traders = open(DepositP2P.class, started(hub, DepositP2P.class));
        Await.until(() -> traders.recyclerView.getChildCount() > 0);
        traders.recyclerView.getChildAt(0).findViewById(R.id.user_deposit_p2p_buy).performClick();
        Await.until(() -> traders.getSupportFragmentManager().findFragmentByTag("deposit_p2p_confirm") != null);
        ((DialogFragment) traders.getSupportFragmentManager().findFragmentByTag("deposit_p2p_confirm")).requireView()
                .findViewById(R.id.user_deposit_p2p_buy).performClick();
        P2PPay pay = open(P2PPay.class, started(traders, P2PPay.class));
        awaitShown(pay, "0123456789");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        pay.findViewById(R.id.p2p_pay_upload).performClick();
        pickImage(pay);
        DepositHistory history = open(DepositHistory.class, started(pay, DepositHistory.class));
        awaitShown(history, "Đợi chuyển Vàng");
        assertEquals(0L, StubServer.gold("1"));
        history.findViewById(R.id.user_deposit_history_p2p_adapter_view).performClick();
        awaitShown(open(P2PView.class, started(history, P2PView.class)), "Tác Giả");
    }
}
