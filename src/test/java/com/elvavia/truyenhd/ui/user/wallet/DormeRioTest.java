package com.elvavia.truyenhd.ui.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.DormeRio;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPay;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view.DormeRioView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Job 43: a bank package paid with a transfer proof is recorded, listed as unpaid, never credited. */
@RunWith(RobolectricTestRunner.class)
public class DormeRioTest extends WalletTestBase {

    @Test
    public void bankPackageWithProofIsListedAsUnpaid() throws Exception {
        Deposit hub = open(Deposit.class, new Intent());
        hub.findViewById(R.id.user_deposit_p2p_bank).performClick();
        DormeRio packs = open(DormeRio.class, started(hub, DormeRio.class));
        Await.until(() -> packs.recyclerView.getChildCount() > 0);
        packs.recyclerView.getChildAt(0).findViewById(R.id.user_deposit_p2p_buy).performClick();
        Await.until(() -> packs.getSupportFragmentManager().findFragmentByTag("deposit_p2p_bank_confirm") != null);
        ((DialogFragment) packs.getSupportFragmentManager().findFragmentByTag("deposit_p2p_bank_confirm")).requireView()
                .findViewById(R.id.user_deposit_p2p_bank_confirm_confirm).performClick();
        DormeRioPay pay = open(DormeRioPay.class, started(packs, DormeRioPay.class));
        awaitShown(pay, "NGUYEN VAN TAC GIA");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        pay.findViewById(R.id.p2p_pay_upload).performClick();
        pickImage(pay);
        DepositHistory history = open(DepositHistory.class, started(pay, DepositHistory.class));
        awaitShown(history, "Đợi chuyển Vàng");
        assertEquals(0L, StubServer.gold("1"));
        history.findViewById(R.id.user_deposit_history_p2p_adapter_view).performClick();
        awaitShown(open(DormeRioView.class, started(history, DormeRioView.class)), "Tác Giả");
    }
}
