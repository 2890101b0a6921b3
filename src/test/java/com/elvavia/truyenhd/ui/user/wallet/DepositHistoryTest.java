/*
 * Exercises the deposit history screen against the stub server. recordCard posts a card directly
 * through ApiService, so the history tests start with one pending card without going through the
 * form. The tests check the tab badge counts and the card row's detail popup. They also check that
 * a page the server fails to load hides the progress spinner, and that both the list and the
 * recheck bottom sheet come back after the activity is recreated.
 */
package com.elvavia.truyenhd.ui.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.testutil.ServerError;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import app.network.ApiService;
import app.network.UserHelper;
import deposithistory.DepositHistoryAdapter;
import deposithistory.DepositHistoryFragment;
import deposithistory.DepositRecheckClickListener;

/** The history's tabs count and list what was recorded; a card row opens its detail popup. */
@RunWith(RobolectricTestRunner.class)
public class DepositHistoryTest extends WalletTestBase {

    /**
     * Records a pending 100,000 Viettel card for the logged-in user. An error other than 0 fails
     * the test here instead of later in the UI.
     */
    private void recordCard() throws Exception {
        // The user params come from the "user" preferences that WalletTestBase.login writes before
        // each test.
        HashMap<String, String> card = UserHelper.buildUserParams(context);
        card.put("pin", "111122223333");
        card.put("serial", "444455556666");
        card.put("telCo", "Viettel");
        card.put("amount", "100000");
        assertEquals(0, ApiService.instance.postDepositCard2(card).execute().body().getError());
    }

    @Test
    public void tabsListWhatWasRecorded() throws Exception {
        recordCard();
        Deposit hub = open(Deposit.class, new Intent());
        // The history is reached through the hub's menu item; Robolectric's shadow fires the item
        // as a tap would.
        shadowOf(hub).clickMenuItem(R.id.user_deposit_history);
        DepositHistory history = open(DepositHistory.class, started(hub, DepositHistory.class));
        awaitShown(history, "Đợi Duyệt");
        // Tab 0's badge counts the one recorded card; the tab at index 2 has nothing and shows 0.
        assertEquals(1, history.tabLayout.getTabAt(0).getBadge().getNumber());
        assertEquals(0, history.tabLayout.getTabAt(2).getBadge().getNumber());
        history.findViewById(R.id.user_deposit_history_card_adapter_view).performClick();
        Intent detail = started(history, Popup.class);
        // The card detail popup uses code 109 and carries the serial in the "seri" extra.
        assertEquals(109, detail.getIntExtra("code", 0));
        assertEquals("444455556666", detail.getStringExtra("seri"));
    }

    @Test
    public void aCardPageTheServerFailsStopsTheSpinner() throws Exception {
        DepositHistory history = open(DepositHistory.class, new Intent(context, DepositHistory.class));
        View spinner = history.findViewById(R.id.user_deposit_history_progressbar);
        // The first load must finish, with the card fragment's progress bar present and the
        // spinner hidden, before the failing page is requested.
        Await.until(() -> history.pagerAdapter.cardFragment.progressBar != null && spinner.getVisibility() == View.GONE);
        // try-with-resources closes the ServerError even if the wait inside throws.
        try (ServerError down = new ServerError()) {
            // Requesting page 1 directly makes the card fragment fetch again while the server is
            // failing.
            history.pagerAdapter.cardFragment.loadPage(1);
            Await.until(() -> spinner.getVisibility() == View.GONE);
        }
    }

    @Test
    public void historyComesBackAfterRecreate() throws Exception {
        recordCard();
        ActivityController<DepositHistory> history = Robolectric.buildActivity(DepositHistory.class,
                new Intent(context, DepositHistory.class)).setup();
        awaitShown(history.get(), "Đợi Duyệt");
        // recreate destroys the activity and builds a new one, so the tab and the row are checked
        // on the new instance returned by get().
        history.recreate();
        assertNotNull(history.get().tabLayout.getTabAt(0));
        awaitShown(history.get(), "Đợi Duyệt");
    }

    @Test
    public void recheckSheetComesBackAfterRecreate() throws Exception {
        recordCard();
        ActivityController<DepositHistory> c = Robolectric.buildActivity(DepositHistory.class, new Intent(context, DepositHistory.class)).setup();
        awaitShown(c.get(), "Đợi Duyệt");
        DepositHistoryFragment cards = c.get().pagerAdapter.cardFragment;
        // The recheck listener is built with the adapter, the first row's view holder and position
        // 0, and is clicked directly.
        new DepositRecheckClickListener(cards.adapter, (DepositHistoryAdapter.DepositHistoryViewHolder) cards.recyclerView.findViewHolderForAdapterPosition(0), 0).onClick(null);
        // The recheck result opens as a dialog fragment tagged "rating".
        Await.until(() -> c.get().getSupportFragmentManager().findFragmentByTag("rating") != null);
        c.recreate();
        // The fragment manager restores the sheet under the same tag after recreation, so it is
        // read from the new activity.
        DialogFragment sheet = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("rating");
        Await.until(() -> shows(sheet.requireView(), "Thẻ vẫn đang chờ nhà mạng duyệt"));
        sheet.requireView().findViewById(R.id.popup_bottom_close).performClick();
        // Closing the sheet must remove the fragment, not just hide its view.
        Await.until(() -> c.get().getSupportFragmentManager().findFragmentByTag("rating") == null);
    }
}
