/*
 * Checks the shared Popup activity from two entry points. AppHelper.showPopupError starts it with
 * an error text that PopupBasic2Fragment shows, and the close control finishes it. A direct Intent
 * with code 105 and a status text shows a confirm button that returns 105 as the result code. Each
 * test builds the Popup from the Intent it captured.
 */
package com.elvavia.truyenhd.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.elvavia.truyenhd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.network.AppHelper;
import app.popup.PopupBasic2Fragment;

/** The shared popup, opened with a caller's Intent and popup number. */
@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Casts the found view to TextView and returns its current text as a String.
     */
    private static String text(Popup popup, int id) {
        return ((TextView) popup.findViewById(id)).getText().toString();
    }

    @Test
    public void errorPopupShowsStatusAndCloses() {
        AppHelper.showPopupError(app, "Bạn không đủ vàng");
        // showPopupError is given the application, so the started Intent is read from the
        // application's shadow and not from an activity's.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Popup.class.getName(), intent.getComponent().getClassName());
        Popup popup = Robolectric.buildActivity(Popup.class, intent).setup().get();
        assertTrue(popup.getSupportFragmentManager().findFragmentById(R.id.popup_fragment) instanceof PopupBasic2Fragment);
        assertEquals("Bạn không đủ vàng", text(popup, R.id.popup_basic2_text));
        popup.findViewById(R.id.popup_close1).performClick();
        assertTrue(popup.isFinishing());
    }

    @Test
    public void confirmPopupReturns105() {
        Intent intent = new Intent(app, Popup.class).putExtra("code", 105).putExtra("status", "Xoá truyện khỏi tủ?");
        Popup popup = Robolectric.buildActivity(Popup.class, intent).setup().get();
        assertEquals("Xoá truyện khỏi tủ?", text(popup, R.id.popup_basic1_text));
        assertEquals("Xác Nhận", text(popup, R.id.popup_basic1_button));
        popup.findViewById(R.id.popup_basic1_button).performClick();
        // The result code equals the "code" extra, 105. LibraryTabTest.confirm feeds this value
        // back to MainActivity.
        assertEquals(105, Shadows.shadowOf(popup).getResultCode());
        assertTrue(popup.isFinishing());
    }
}
