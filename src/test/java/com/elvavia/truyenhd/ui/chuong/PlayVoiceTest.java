/*
 * Drives the PlayVoice text-to-speech service against the stub server with the auto-radio and
 * auto-buy-VIP preferences on, and checks what it speaks and what it charges. The first test
 * starts the service with a chapter's extras. It presses the notification's Next action and feeds
 * the resulting start intent back into the same controller. It then follows the reading into
 * chapter 3. The second test calls playChapter directly with a VIP chapter while the last-buy
 * timestamp is current. It checks that the call returns quickly while the purchase still goes
 * through in the background.
 */
package com.elvavia.truyenhd.ui.chuong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.chap.ChapParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;

import app.network.ApiService;
import com.elvavia.truyenhd.ui.user.Accounts;
import stubserver.StubServer;

/** The PlayVoice service, started with the extras ChuongPlay gives it, reads sentence by sentence, buying a VIP chapter on with auto-buy. */
@RunWith(RobolectricTestRunner.class)
public class PlayVoiceTest {
    /**
     * Application context shared by the preference writes and the start intent.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void speaksInOrderAndNotificationNextMovesOn() throws Exception {
        StubServer.ensureStarted();
        StubServer.reset();
        // A last-buy timestamp of 0 leaves no recent purchase on record, unlike the second test,
        // which stores the current time.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("truyenhd_setting_auto_radio", true)
                .putBoolean("truyenhd_setting_auto_chapvip", true).putLong("truyenhd_last_buy_chap", 0).commit();
        // The logged-in user is read from the "user" preferences, so these four keys stand for
        // user 1.
        context.getSharedPreferences("user", 0).edit().putString("user_id", "1").putString("user_email", "reader@truyenhd.test")
                .putString("user_registered", "2024-01-01 10:00:00").putString("user_activation_key", "key-reader").commit();
        StubServer.giveGold("1", 600);
        Intent start = new Intent(context, PlayVoice.class).putExtra("truyenTitle", "Kiếm Đạo Độc Tôn")
                .putExtra("chapTitle", "Chương 1: Thiếu niên bên suối").putExtra("chapId", "1001").putExtra("chapNextId", "1002")
                .putExtra("chapContent", "Chương 1: Thiếu niên bên suối<br><p>Sáng sớm, sương còn đọng trên lá.</p>");
        // create() alone would not deliver the start intent; startCommand passes it to the service
        // with start id 1.
        ServiceController<PlayVoice> controller = Robolectric.buildService(PlayVoice.class, start).create().startCommand(0, 1);
        PlayVoice voice = controller.get();
        // Advancing the main looper by 700 ms of virtual time lets the queued utterances run on
        // the shadow TTS engine.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        List<String> spoken = shadowOf(voice.tts).getSpokenTextList();
        // Three entries are expected: the chapter title at index 1 and the paragraph text at index
        // 2; index 0 is not checked.
        assertEquals(3, spoken.size());
        assertEquals("Chương 1: Thiếu niên bên suối", spoken.get(1));
        assertEquals("Sáng sớm, sương còn đọng trên lá.", spoken.get(2).trim());

        Notification notification = shadowOf(voice).getLastForegroundNotification();
        // The third notification action is the one labelled Next.
        assertEquals("Next", notification.actions[2].title.toString());
        notification.actions[2].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the service start that the PendingIntent makes, so the test
        // delivers that intent to the running instance itself, with start id 2.
        controller.withIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).startCommand(0, 2);
        // The chapter id changes before the new chapter's text is split into sentences, so the
        // test waits for both.
        Await.until(() -> "1002".equals(voice.chapId) && voice.sentences != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The spoken list keeps growing across chapters; chapter 2's title is expected at index 4.
        assertEquals("Chương 2: Thanh kiếm gãy", shadowOf(voice.tts).getSpokenTextList().get(4));

        // chapter 2 read out, the VIP chapter 3 that follows is bought with auto-buy on and read
        Await.until(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // Each poll advances 300 ms of virtual time before counting, so speech keeps moving
            // while the test waits for more than 8 entries.
            return shadowOf(voice.tts).getSpokenTextList().size() > 8; });
        assertEquals("Chương 3: Kiếm ý sơ thành", shadowOf(voice.tts).getSpokenTextList().get(7));
        // The user had 600 gold and ends with 100, so buying chapter 3 took 500, the price
        // ReaderTest sees shown for chapter 1003.
        assertEquals(100, StubServer.gold("1"));
    }

    @Test
    public void vipChapterWithinTheBuyCooldownDoesNotFreeze() throws Exception {
        StubServer.ensureStarted();
        StubServer.reset();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("truyenhd_setting_auto_radio", true)
                .putBoolean("truyenhd_setting_auto_chapvip", true).putInt("truyenhd_setting_audio_request", 2)
                .putLong("truyenhd_last_buy_chap", System.currentTimeMillis()).commit();
        Accounts.logIn("1");
        StubServer.giveGold("1", 600);
        // execute() fetches chapter 1003 synchronously from the stub server on the test thread.
        ChapParam vip = ApiService.instance.getChapDetailNew("1003").execute().body();
        PlayVoice voice = Robolectric.buildService(PlayVoice.class).create().get();
        long start = System.currentTimeMillis();
        voice.playChapter(vip);
        // playChapter must hand off its work and return within a second, even when the cooldown
        // applies.
        assertTrue(System.currentTimeMillis() - start < 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The purchase still completes later: 600 − 500 leaves 100.
        Await.until(() -> StubServer.gold("1") == 100);
    }
}
