/*
 * Covers buying gold from a trader. From the hub's VND trader entry, the first trader row is
 * bought through the sheet tagged "deposit_p2p_confirm". The pay screen then loads, and
 * payWithProof uploads a proof and checks the history entry and the detail screen. The other tests
 * check the USD PayPal total on the pay screen and that the confirm sheet, restored after
 * recreation, still leads to the pay screen.
 */
package com.elvavia.truyenhd.ui.user.wallet;

import android.content.Intent;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PView;
import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2P;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPay;

import androidx.fragment.app.DialogFragment;

import com.elvavia.truyenhd.testutil.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Buying gold from a trader with a transfer proof is recorded, listed as unpaid, never credited. */
@RunWith(RobolectricTestRunner.class)
public class DepositP2PTest extends WalletTestBase {

    @Test
    public void traderDepositWithProofIsListedAsUnpaid() throws Exception {
        Deposit hub = open(Deposit.class, new Intent());
        hub.findViewById(R.id.user_deposit_p2p_vnd).performClick();
        DepositP2P traders = open(DepositP2P.class, started(hub, DepositP2P.class));
        // buyFirst taps buy on the first trader and then presses the confirm button inside the
        // sheet.
        buyFirst(traders, traders.recyclerView, "deposit_p2p_confirm", R.id.user_deposit_p2p_buy);
        P2PPay pay = open(P2PPay.class, started(traders, P2PPay.class));
        awaitShown(pay, "0123456789");
        payWithProof(pay, P2PView.class, "Tác Giả");
    }

    @Test
    public void usdPaypalShowsTheSurchargedTotal() {
        // as the confirm dialog starts it for 15 USD; the server's PayPal surcharge is 5%
        P2PPay pay = open(P2PPay.class, new Intent().putExtra("USER_ID", "2").putExtra("currency", "usd").putExtra("vnd", 15L));
        // The surcharge gives 15 × 1.05 = 15.75, shown as "15.75 USD".
        awaitShown(pay, "15.75 USD");
    }

    @Test
    public void confirmSheetComesBackAfterRecreate() {
        ActivityController<DepositP2P> c = Robolectric.buildActivity(DepositP2P.class, new Intent(context, DepositP2P.class)).setup();
        // The sheet is opened but not confirmed, so it is still showing when the activity is
        // recreated.
        openFirst(c.get(), c.get().recyclerView, "deposit_p2p_confirm");
        c.recreate();
        DialogFragment sheet = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("deposit_p2p_confirm");
        // The restored sheet has to show the trader name again before its button is used.
        Await.until(() -> shows(sheet.requireView(), "Tác Giả"));
        sheet.requireView().findViewById(R.id.user_deposit_p2p_buy).performClick();
        // started fails unless the next Intent targets P2PPay.
        started(c.get(), P2PPay.class);
    }
}
