/*
 * Robolectric tests of the story download screen against the stub server and the two local
 * databases. The first test signs in user 1 through the "user" preferences and opens story 102. It
 * starts the download screen from the story's menu and downloads. It then checks the stored
 * chapters, the book row and the progress label, and deletes the book through a Popup
 * confirmation. The second test opens the download screen with no sign-in and expects Login to
 * start with nothing stored.
 */
package com.elvavia.truyenhd.ui.truyen.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.database.ChapDatabase;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.truyen.Truyen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TruyenDownloadTest {

    /**
     * Both databases are emptied before each test so that the zero results of checkBook and
     * getTotalChap reflect only what the current test did.
     */
    @Before
    public void noDownloads() {
        BookDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
        ChapDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    @Test
    public void downloadStoresBookAndChaptersThenDeleteRemovesThem() {
        // ensureStarted comes before reset so the server is running before its data is put back to
        // the starting state this test expects.
        StubServer.ensureStarted();
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // These four keys are what this test writes as a signed-in reader with id "1". The second
        // test writes none of them, which gives the logged-out path.
        app.getSharedPreferences("user", 0).edit().putString("user_id", "1").putString("user_email", "reader@truyenhd.test")
                .putString("user_registered", "2024-01-01 10:00:00").putString("user_activation_key", "key-reader").commit();
        Truyen story = Robolectric.buildActivity(Truyen.class, new Intent(app, Truyen.class).putExtra("ID", "102")).setup().get();
        TextView title = story.findViewById(R.id.truyen_title);
        // The menu click waits until the story's title has arrived from the server, so the
        // download item acts on a loaded story.
        Await.until(() -> "Hoa Nở Nơi Đô Thị".contentEquals(title.getText()));
        shadowOf(story).clickMenuItem(R.id.truyen_menu_download);
        // The intent that Truyen started for the download item is passed unchanged to build
        // TruyenDownload, so the test uses the same extras the app produced.
        Intent intent = shadowOf(story).getNextStartedActivity();

        TruyenDownload activity = Robolectric.buildActivity(TruyenDownload.class, intent).setup().get();
        TextView button = activity.findViewById(R.id.truyen_download_download_text);
        assertEquals("Tải Truyện", button.getText().toString());
        activity.findViewById(R.id.truyen_download_download).performClick();
        Await.until(() -> "Tải Xong".contentEquals(button.getText()));
        // 102 has 3 free chapters and one VIP chapter the reader has not bought
        assertEquals(3, ChapDatabase.getInstance(app).chapDao().getTotalChap("102"));
        // checkBook gives 102 while the book is stored and 0 after deletion, which is checked
        // further down.
        assertEquals(102, BookDatabase.getInstance(app).bookDao().checkBook("102"));
        assertTrue(BookDatabase.getInstance(app).bookDao().getDSC("102").contains("1014"));
        // With 3 free chapters out of 4, the label reads "3/3", so the unbought VIP chapter is in
        // neither number.
        assertEquals("3/3", ((TextView) activity.findViewById(R.id.truyen_download_progress_total_dsc)).getText().toString());

        activity.findViewById(R.id.truyen_download_delete).performClick();
        // Delete opens a Popup for a result. The test builds that Popup from the same intent and
        // presses its button. It then passes the Popup's result code and intent back to the
        // download screen with receiveResult.
        Intent popupIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Popup popup = Robolectric.buildActivity(Popup.class, popupIntent).setup().get();
        popup.findViewById(R.id.popup_basic1_button).performClick();
        ShadowActivity shadowPopup = shadowOf(popup);
        shadowOf(activity).receiveResult(popupIntent, shadowPopup.getResultCode(), shadowPopup.getResultIntent());

        assertEquals(0, BookDatabase.getInstance(app).bookDao().checkBook("102"));
        assertEquals(0, ChapDatabase.getInstance(app).chapDao().getTotalChap("102"));
        // After deletion the button shows the same label it had before the download.
        assertEquals("Tải Truyện", button.getText().toString());
    }

    @Test
    public void downloadWithoutLoginOpensLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent carries only the "truyen" JSON with ID and totalchapDownload, and this test
        // writes no user preferences.
        Intent intent = new Intent(app, TruyenDownload.class).putExtra("truyen", "{\"ID\":\"102\",\"totalchapDownload\":3}");
        TruyenDownload activity = Robolectric.buildActivity(TruyenDownload.class, intent).setup().get();
        activity.findViewById(R.id.truyen_download_download).performClick();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // checkBook stays 0, so the logged-out click stored nothing before sending the user to
        // Login.
        assertEquals(0, BookDatabase.getInstance(app).bookDao().checkBook("102"));
    }
}
