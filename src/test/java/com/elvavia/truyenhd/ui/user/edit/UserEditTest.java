/*
 * Three tests of UserEdit against the stub server for user 1. The bio test saves text and reopens
 * the screen to read it back. The rename test uses the one free change, then expects a second
 * rename to be refused with a Popup about gold and the name left unchanged. The recreate test
 * checks that the rename sheet, found under the fragment tag "displayname", keeps its name and
 * cost text across recreation and can still confirm.
 */
package com.elvavia.truyenhd.ui.user.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Profile edit stores the bio; a display name costs gold once the free change is used. */
@RunWith(RobolectricTestRunner.class)
public class UserEditTest {
    /**
     * Waits for displayName so tests read and type into the screen only after its profile fields
     * have been filled.
     */
    private UserEdit open() {
        UserEdit edit = Robolectric.buildActivity(UserEdit.class).setup().get();
        Await.until(() -> edit.displayName != null);
        return edit;
    }

    @Test
    public void bioIsStored() {
        Accounts.fresh();
        Accounts.logIn("1");
        UserEdit edit = open();
        ((EditText) edit.findViewById(R.id.user_edit_des_edittext)).setText("Thích truyện tiên hiệp");
        edit.findViewById(R.id.user_edit_des_update).performClick();
        Await.until(() -> "Cập nhật giới thiệu thành công!".equals(ShadowToast.getTextOfLatestToast()));
        // A fresh UserEdit reads the bio again, so this checks the stored value rather than the
        // EditText still holding the typed text.
        assertEquals("Thích truyện tiên hiệp", ((EditText) open().findViewById(R.id.user_edit_des_edittext)).getText().toString());
    }

    @Test
    public void renameIsRefusedWhenItCostsMoreGoldThanHeld() {
        Accounts.fresh();
        Accounts.logIn("1");
        UserEdit edit = open();
        assertEquals("Bạn còn 1 lần thay đổi ngoại hiệu miễn phí", ((TextView) edit.findViewById(R.id.user_edit_displayname_alert)).getText().toString());
        rename(edit, "Độc Giả Mới");
        Await.until(() -> "Đổi ngoại hiệu thành công!".equals(ShadowToast.getTextOfLatestToast()));
        // Waiting until freeChangesLeft reaches 0 ensures the second rename below is no longer the
        // free one.
        Await.until(() -> edit.freeChangesLeft == 0);

        rename(edit, "Độc Giả Khác");
        Intent[] popup = new Intent[1];
        // nextStarted idles the main looper and reads the application's next started activity. The
        // one-element array carries the intent out of the lambda.
        Await.until(() -> (popup[0] = Accounts.nextStarted()) != null);
        assertEquals(Popup.class.getName(), popup[0].getComponent().getClassName());
        assertEquals(100, popup[0].getIntExtra("code", 0));
        assertTrue(popup[0].getStringExtra("status"), popup[0].getStringExtra("status").contains("không đủ Vàng"));
        // Reopening shows the first new name, so the refused rename changed nothing.
        assertEquals("Độc Giả Mới", open().displayName);
    }

    @Test
    public void theRenameSheetComesBackAfterRecreate() {
        Accounts.fresh();
        Accounts.logIn("1");
        ActivityController<UserEdit> c = Robolectric.buildActivity(UserEdit.class).setup();
        Await.until(() -> c.get().displayName != null);
        ((EditText) c.get().findViewById(R.id.user_edit_displayname_edittext)).setText("Độc Giả Mới");
        c.get().findViewById(R.id.user_edit_displayname_update).performClick();
        // The sheet must exist before recreate, so the test covers its restoration rather than its
        // first display.
        Await.until(() -> dialog(c.get()) != null);
        c.recreate();
        // After recreate, dialog(c.get()) searches the new activity's fragment manager, so the
        // name and cost come from the restored sheet.
        assertEquals("Độc Giả Mới", ((TextView) dialog(c.get()).requireView().findViewById(R.id.user_edit_displayname_name)).getText().toString());
        assertEquals("Miễn phí (còn 1 lần thay đổi miễn phí)", ((TextView) dialog(c.get()).requireView().findViewById(R.id.user_edit_displayname_cost)).getText().toString());
        dialog(c.get()).requireView().findViewById(R.id.user_edit_displayname_confirm).performClick();
        Await.until(() -> "Đổi ngoại hiệu thành công!".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void rename(UserEdit edit, String name) {
        ((EditText) edit.findViewById(R.id.user_edit_displayname_edittext)).setText(name);
        edit.findViewById(R.id.user_edit_displayname_update).performClick();
        // The wait also needs the sheet's view, because the confirm button lives there and
        // requireView throws without it.
        Await.until(() -> dialog(edit) != null && dialog(edit).getView() != null);
        dialog(edit).requireView().findViewById(R.id.user_edit_displayname_confirm).performClick();
    }

    private static DialogFragment dialog(UserEdit edit) {
        // Returns null while no fragment with the tag "displayname" is attached.
        return (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("displayname");
    }
}
