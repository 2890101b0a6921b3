/*
 * Covers the withdrawal history. requestWithdrawal logs in as user "2", gives that user gold and
 * posts a 300,000 bank withdrawal through ApiService. One test opens the row, removes the request
 * from its detail screen, and checks that a fresh history shows badge 0 and no longer shows the
 * amount. The other test selects the tab at index 2 and recreates the activity. It then checks
 * that each restored HistoryListFragment sets p2p only when tagged "f2", and that the bank row
 * still opens its detail.
 */
package com.elvavia.truyenhd.ui.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view.RutTienBankView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.network.ApiService;
import app.network.UserHelper;
import historytab.HistoryListFragment;
import stubserver.StubServer;

/** A withdrawal request opens from the history; removing it takes it off the history. */
@RunWith(RobolectricTestRunner.class)
public class RutTienHistoryTest extends WalletTestBase {

    /**
     * Posts the withdrawal directly so the history has one bank request; an error other than 0
     * fails the test here.
     */
    private void requestWithdrawal() throws Exception {
        login("2", "author@truyenhd.test", "2024-01-02 10:00:00", "key-author", "Tác Giả");
        StubServer.giveGold("2", 1_000_000);
        HashMap<String, String> request = UserHelper.buildUserParams(context);
        request.put("gold", "300000");
        request.put("bank", "vietcombank");
        request.put("bank_name", "NGUYEN VAN TAC GIA");
        request.put("bank_stk", "0123456789");
        assertEquals(0, ApiService.instance.postWithdrawalBankCreate(request).execute().body().getError());
    }

    @Test
    public void removingARequestTakesItOff() throws Exception {
        requestWithdrawal();
        RutTienHistory history = open(RutTienHistory.class, new Intent());
        // The history lists the amount as "300,000" and the detail screen adds "VNĐ".
        awaitShown(history, "300,000");
        history.findViewById(R.id.user_ruttien_history_bank_adapter_view).performClick();
        RutTienBankView view = open(RutTienBankView.class, started(history, RutTienBankView.class));
        awaitShown(view, "300,000 VNĐ");
        view.removeLayout.performClick();
        // The success toast is the signal that the server has removed the request.
        Await.until(() -> "Thành Công!".equals(ShadowToast.getTextOfLatestToast()));

        RutTienHistory after = open(RutTienHistory.class, new Intent());
        // Both conditions are awaited so that the absence check below runs on a loaded list, not
        // on one that is still empty.
        Await.until(() -> after.tabLayout.getTabAt(0).getBadge().getNumber() == 0 && after.adapter.param != null);
        assertFalse(shows(after.getWindow().getDecorView(), "300,000"));
    }

    @Test
    public void historyComesBackAfterRecreate() throws Exception {
        requestWithdrawal();
        ActivityController<RutTienHistory> c = Robolectric.buildActivity(RutTienHistory.class, new Intent(context, RutTienHistory.class)).setup();
        awaitShown(c.get(), "300,000");
        // Selecting the tab at index 2 creates the p2p fragment; its load has to finish so it has
        // state to save before recreation.
        c.get().tabLayout.getTabAt(2).select();
        Await.until(() -> c.get().adapter.p2pFragment.loaded);
        c.recreate();
        awaitShown(c.get(), "300,000");
        for (Fragment f : c.get().getSupportFragmentManager().getFragments())
            if (f instanceof HistoryListFragment) assertEquals("f2".equals(f.getTag()), ((HistoryListFragment) f).p2p);
        // After recreation the bank row has to open its detail screen as before.
        c.get().findViewById(R.id.user_ruttien_history_bank_adapter_view).performClick();
        started(c.get(), RutTienBankView.class);
    }
}
