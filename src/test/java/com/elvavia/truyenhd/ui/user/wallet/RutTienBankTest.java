/*
 * Covers withdrawals. The first test logs in as user "2" with 1,000,000 gold and opens the bank
 * form from the methods screen. It checks two refusals, submits 500,000 and finds the request
 * pending in the history, while the server balance is unchanged. The second test enters 30 USD in
 * the PayPal form and reads the three computed fields. refusal submits one amount and returns the
 * refusal popup's status text.
 */
package com.elvavia.truyenhd.ui.user.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.ruttien.RutTien;
import com.elvavia.truyenhd.ui.user.ruttien.bank.RutTienBank;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;
import com.elvavia.truyenhd.ui.user.ruttien.paypal.RutTienPaypal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A bank withdrawal within the user's gold is recorded as a request and never paid out; the PayPal form sums up. */
@RunWith(RobolectricTestRunner.class)
public class RutTienBankTest extends WalletTestBase {

    @Test
    public void withdrawalWithinGoldIsARequestOnly() {
        // login rewrites the same preference keys, so user "2" replaces the seed user "1" logged
        // in before the test.
        login("2", "author@truyenhd.test", "2024-01-02 10:00:00", "key-author", "Tác Giả");
        StubServer.giveGold("2", 1_000_000);
        RutTien methods = open(RutTien.class, new Intent());
        methods.findViewById(R.id.user_ruttien_bank).performClick();
        RutTienBank bank = open(RutTienBank.class, started(methods, RutTienBank.class));
        // The checks wait until the form shows the 1,000,000 balance it loaded.
        awaitShown(bank, "1,000,000 Vàng");

        // 50,000 is below the 100,000 minimum, and 1,200,000 exceeds the 1,000,000 balance, so
        // each gives its own refusal.
        assertEquals("Rút tối thiểu: 100,000 VNĐ", refusal(bank, "50000"));
        assertEquals("Bạn không đủ Vàng để thực hiện giao dịch này", refusal(bank, "1200000"));

        bank.goldInput.setText("500000");
        bank.createLayout.performClick();
        RutTienHistory history = open(RutTienHistory.class, started(bank, RutTienHistory.class));
        awaitShown(history, "Đang chờ xử lý");
        // The request only gets recorded, so user "2" still holds all 1,000,000 gold.
        assertEquals(1_000_000L, StubServer.gold("2"));
    }

    @Test
    public void paypalFormShowsTotalAndGoldAfter() {
        // This test keeps the seed user "1" and gives it the balance.
        StubServer.giveGold("1", 1_000_000);
        RutTien methods = open(RutTien.class, new Intent());
        methods.findViewById(R.id.user_ruttien_paypal).performClick();
        RutTienPaypal paypal = open(RutTienPaypal.class, started(methods, RutTienPaypal.class));
        awaitShown(paypal, "1,000,000 Vàng");
        paypal.binding.statusField.editText.setText("30");
        // 30 USD at the server's 25,000 Vàng a dollar, no fee
        assertEquals("750,000 Vàng", paypal.binding.totalField.editText.getText().toString());
        // Gold left after the withdrawal is 1,000,000 − 750,000 = 250,000.
        assertEquals("250,000 Vàng", paypal.binding.numberField.editText.getText().toString());
        assertEquals("0 Vàng", paypal.binding.nameField.editText.getText().toString());
    }

    /**
     * Each call uses up the next started Intent, so the two refusals in a row read their own
     * popups.
     */
    private static String refusal(RutTienBank bank, String amount) {
        bank.goldInput.setText(amount);
        bank.createLayout.performClick();
        Intent popup = started(bank, Popup.class);
        assertEquals(104, popup.getIntExtra("code", 0));
        return popup.getStringExtra("status");
    }
}
