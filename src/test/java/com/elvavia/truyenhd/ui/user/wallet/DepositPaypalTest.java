/*
 * Checks that the deposit hub shows the PayPal entry once it becomes visible, and that the PayPal
 * screen's button starts an ACTION_VIEW Intent for the checkout address built for the logged-in
 * user.
 */
package com.elvavia.truyenhd.ui.user.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.deposit.paypal.DepositPaypal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The hub shows PayPal once the server allows it; its button opens the external checkout. */
@RunWith(RobolectricTestRunner.class)
public class DepositPaypalTest extends WalletTestBase {

    @Test
    public void paypalRouteOpensTheCheckout() {
        Deposit hub = open(Deposit.class, new Intent());
        // The click waits until the layout is visible, because the hub shows it only after the
        // server allows PayPal.
        Await.until(() -> hub.paypalLayout.getVisibility() == View.VISIBLE);
        hub.paypalLayout.performClick();
        DepositPaypal paypal = open(DepositPaypal.class, started(hub, DepositPaypal.class));
        paypal.findViewById(R.id.user_deposit_paypal_click).performClick();
        Intent checkout = Shadows.shadowOf(paypal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, checkout.getAction());
        // The id=1 in the address is the id of the seed user logged in by WalletTestBase.
        assertEquals("https://payments.example/paypal/checkout.php?id=1&ref=HD", checkout.getDataString());
    }
}
