/*
 * Round-trips the payout settings. The test fills in the bank choice, account number, holder name,
 * PayPal address and the buy-notification switch, submits them and waits for the success toast. It
 * then opens a fresh screen and checks that every field reads back what was saved, while the
 * untouched sell switch stays off. The text helper only narrows findViewById to TextView.
 */
package com.elvavia.truyenhd.ui.user.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.peldarel.PeldaRel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Payout settings are stored by the server and read back on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PeldaRelTest extends WalletTestBase {

    @Test
    public void payoutSettingsAreStoredAndReadBack() {
        PeldaRel settings = open(PeldaRel.class, new Intent());
        // Waiting for loaded makes the edits below come after the screen's initial fill.
        Await.until(() -> settings.loaded);
        ((Spinner) settings.findViewById(R.id.user_setting_person_bank_spinner)).setSelection(1);
        text(settings, R.id.user_setting_person_bank_stk).setText("1903999888777");
        text(settings, R.id.user_setting_person_bank_name).setText("NGUYEN DOC GIA");
        text(settings, R.id.user_setting_person_paypal).setText("reader@paypal.test");
        ((Switch) settings.findViewById(R.id.user_setting_person_notify_buy)).setChecked(true);
        settings.findViewById(R.id.user_setting_person_update).performClick();
        // The "Thành Công!" toast is the only sign the test has that the server stored the
        // settings.
        Await.until(() -> "Thành Công!".equals(ShadowToast.getTextOfLatestToast()));

        // A new screen instance has to read the values back from the server, because none of the
        // first screen's views carry over.
        PeldaRel again = open(PeldaRel.class, new Intent());
        Await.until(() -> again.loaded);
        assertEquals("1903999888777", text(again, R.id.user_setting_person_bank_stk).getText().toString());
        assertEquals("NGUYEN DOC GIA", text(again, R.id.user_setting_person_bank_name).getText().toString());
        assertEquals("reader@paypal.test", text(again, R.id.user_setting_person_paypal).getText().toString());
        assertEquals(1, ((Spinner) again.findViewById(R.id.user_setting_person_bank_spinner)).getSelectedItemPosition());
        assertTrue(((Switch) again.findViewById(R.id.user_setting_person_notify_buy)).isChecked());
        // The sell switch was never touched, so it must read back as off.
        assertFalse(((Switch) again.findViewById(R.id.user_setting_person_notify_sell)).isChecked());
    }

    /**
     * The generic findViewById infers TextView, which also covers the EditText fields this helper
     * is used on.
     */
    private static TextView text(PeldaRel screen, int id) {
        return screen.findViewById(id);
    }
}
