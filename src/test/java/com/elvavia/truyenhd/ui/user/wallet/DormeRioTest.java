/*
 * Covers paying for a bank package. From the hub's bank entry, the first package is bought through
 * the sheet tagged "deposit_p2p_bank_confirm", and the pay screen then shows the receiving
 * account. payWithProof uploads a proof and checks the history and the detail screen. A second
 * test recreates the list while the confirm sheet is open and checks that the restored sheet still
 * opens the pay screen.
 */
package com.elvavia.truyenhd.ui.user.wallet;

import android.content.Intent;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.DormeRio;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPay;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view.DormeRioView;

import androidx.fragment.app.DialogFragment;

import com.elvavia.truyenhd.testutil.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A bank package paid with a transfer proof is recorded, listed as unpaid, never credited. */
@RunWith(RobolectricTestRunner.class)
public class DormeRioTest extends WalletTestBase {

    @Test
    public void bankPackageWithProofIsListedAsUnpaid() throws Exception {
        Deposit hub = open(Deposit.class, new Intent());
        hub.findViewById(R.id.user_deposit_p2p_bank).performClick();
        DormeRio packs = open(DormeRio.class, started(hub, DormeRio.class));
        // The bank sheet's confirm button has its own id, which differs from the trader sheet's
        // buy button.
        buyFirst(packs, packs.recyclerView, "deposit_p2p_bank_confirm", R.id.user_deposit_p2p_bank_confirm_confirm);
        DormeRioPay pay = open(DormeRioPay.class, started(packs, DormeRioPay.class));
        // The upload waits until the pay screen shows the account holder's name.
        awaitShown(pay, "NGUYEN VAN TAC GIA");
        payWithProof(pay, DormeRioView.class, "Tác Giả");
    }

    @Test
    public void confirmSheetComesBackAfterRecreate() {
        ActivityController<DormeRio> c = Robolectric.buildActivity(DormeRio.class, new Intent(context, DormeRio.class)).setup();
        openFirst(c.get(), c.get().recyclerView, "deposit_p2p_bank_confirm");
        c.recreate();
        DialogFragment sheet = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("deposit_p2p_bank_confirm");
        // The restored sheet must show the first package's price, 50,000 VNĐ, before it is
        // confirmed.
        Await.until(() -> shows(sheet.requireView(), "50,000 VNĐ"));
        sheet.requireView().findViewById(R.id.user_deposit_p2p_bank_confirm_confirm).performClick();
        started(c.get(), DormeRioPay.class);
    }
}
