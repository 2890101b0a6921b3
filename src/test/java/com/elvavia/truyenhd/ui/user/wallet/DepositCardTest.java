/*
 * Drives the card deposit through the UI, from the deposit hub into the card form and then into
 * the deposit history. There the card shows as awaiting approval while the stub server's gold for
 * the seed user "1" stays at zero. A second test leaves the serial empty and checks that the form
 * refuses it with a popup. openCardForm holds the setup both tests share.
 */
package com.elvavia.truyenhd.ui.user.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.deposit.card.DepositCard;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The deposit hub opens the card form; a card is recorded as waiting and credits no gold. */
@RunWith(RobolectricTestRunner.class)
public class DepositCardTest extends WalletTestBase {

    /**
     * Opens the card form from the hub and fills in the amount and card number, but leaves the
     * network and serial to each test.
     */
    private DepositCard openCardForm() {
        Deposit hub = open(Deposit.class, new Intent());
        hub.findViewById(R.id.user_deposit_card).performClick();
        DepositCard card = open(DepositCard.class, started(hub, DepositCard.class));
        // The wait for the spinner listener comes before setSelection; a selection made before the
        // listener exists would not refill the gold field that the next wait checks.
        Await.until(() -> card.vndSpinner.getOnItemSelectedListener() != null);
        // Position 4 of the amount list makes the gold field read "40,000 Vàng".
        card.vndSpinner.setSelection(4);
        Await.until(() -> card.goldInput.getText().toString().equals("40,000 Vàng"));
        ((EditText) card.findViewById(R.id.user_deposit_card_number)).setText("123456789012");
        return card;
    }

    @Test
    public void cardIsRecordedWaitingAndGoldIsUnchanged() {
        DepositCard card = openCardForm();
        // Vietnamobile: the form's 20% fee, as for every network but Mobifone, and the server's too
        card.networkSpinner.setSelection(2);
        // Changing the network recomputes the gold; the wait confirms that the amount is still
        // 40,000 for this network.
        Await.until(() -> card.goldInput.getText().toString().equals("40,000 Vàng"));
        card.serialInput.setText("998877665544");
        card.clickButton.performClick();
        DepositHistory list = open(DepositHistory.class, started(card, DepositHistory.class));
        awaitShown(list, "Đợi Duyệt");
        // Submitting a card only records a waiting request, so user "1" still has 0 gold on the
        // stub server.
        assertEquals(0L, StubServer.gold("1"));
        list.findViewById(R.id.user_deposit_history_card_adapter_view).performClick();
        // The history row opens a Popup whose string extras carry the card's network and its gold,
        // here 40000.
        Intent shown = started(list, Popup.class);
        assertEquals("Vietnamobile", shown.getStringExtra("network"));
        assertEquals("40000", shown.getStringExtra("gold"));
    }

    @Test
    public void emptySerialIsRefusedByTheForm() {
        DepositCard card = openCardForm();
        // The click comes straight after openCardForm, so the serial field is still empty.
        card.clickButton.performClick();
        Intent popup = started(card, Popup.class);
        // Code 104 marks a refusal by the form's own check; the status extra holds the message
        // shown to the user.
        assertEquals(104, popup.getIntExtra("code", 0));
        assertEquals("Vui lòng nhập đầy đủ Mã Thẻ Cào và Số Seri", popup.getStringExtra("status"));
    }
}
