/*
 * Robolectric tests for the Messages tab's notification list (EvbeTiaFragment) and person list
 * (SmsPersonFragment), and for the LanroDor thread screen. Each list is added inside a Host
 * fragment that records the badge counts the list reports, so tests can check them without the
 * real tab host. A test seeds the stub server through StubServer helpers or direct ApiService
 * calls, drives clicks on rows and buttons, then polls with Await.until until rows, badges or
 * started Intents show the expected result. open, started, login, awaitShown and shows come from
 * WalletTestBase.
 */
package app.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.sms.person.send.LanroDor;
import com.elvavia.truyenhd.ui.truyen.Truyen;
import com.elvavia.truyenhd.ui.user.peldarel.PeldaRel;
import com.elvavia.truyenhd.ui.user.wallet.WalletTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import app.evbetia.EvbeTiaFragment;
import app.network.ApiService;
import app.sms.person.SmsPersonFragment;
import stubserver.StubServer;

/** The Messages tab's two lists, each on a host fragment standing in for the tab host. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest extends WalletTestBase {

    /**
     * Receives updateBadge calls from the list: position 0 is the notification list and position 1
     * is the person list, as the assertions read them.
     */
    public static class Host extends Fragment implements TabBadgeListener {
        /**
         * badges start at -1 so a count that was never reported differs from a reported 0. calls
         * counts reports for each position, which lets a test wait for an exact number of updates.
         * A position of 2 or more would throw ArrayIndexOutOfBoundsException.
         */
        public final int[] badges = {-1, -1}, calls = new int[2];

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout frame = new FrameLayout(requireContext());
            // host() adds the list into this frame by R.id.content, so the frame needs that id.
            frame.setId(R.id.content);
            return frame;
        }

        @Override
        public void updateBadge(int position, int count) {
            badges[position] = count;
            calls[position]++;
        }
    }

    private FragmentActivity activity;

    /**
     * Each call builds a new activity and overwrites the activity field, so later assertions on
     * activity refer to the newest host. The host is committed with commitNow first because the
     * child container exists only once the host's view has been created.
     */
    private Host host(Fragment tab) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        host.getChildFragmentManager().beginTransaction().add(R.id.content, tab).commitNow();
        return host;
    }

    /**
     * Returns only after the thread screen has set its adapter, so callers can read adapter and
     * items at once.
     */
    private LanroDor thread(String userId) {
        LanroDor thread = open(LanroDor.class, new Intent(context, LanroDor.class).putExtra("USER_ID", userId));
        Await.until(() -> thread.adapter != null);
        return thread;
    }

    /**
     * The row index counts attached child views of the RecyclerView, not adapter positions.
     */
    private static TextView icon(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.sms_system_adapter_icon);
    }

    @Test
    public void notificationMarkedReadAndMarkAll() throws Exception {
        // Funds user 3 and makes a donation through the API, so the logged-in reader's
        // notification list has entries before the tab loads.
        StubServer.giveGold("3", 10000);
        HashMap<String, String> gift = new HashMap<>();
        gift.put("user_id", "3"); gift.put("activation_key", "key-friend"); gift.put("ID", "1"); gift.put("gold", "10000");
        ApiService.instance.postAuthorDonate(gift).execute();
        EvbeTiaFragment tab = new EvbeTiaFragment();
        Host host = host(tab);
        // Waits for two rows and for the host to have seen exactly 1 + selectionCount badge
        // reports on position 0.
        Await.until(() -> tab.selectionCount > 0 && host.calls[0] == 1 + tab.selectionCount && tab.recyclerView.getChildCount() == 2);
        String read = activity.getString(R.string.fa_check);
        // Clicking row 1's title opens story "101" and marks that notice read; the badge then
        // drops to 1.
        tab.recyclerView.getChildAt(1).findViewById(R.id.sms_system_adapter_title_layout).performClick();
        assertEquals("101", started(activity, Truyen.class).getStringExtra("ID"));
        Await.until(() -> icon(tab.recyclerView, 1).getText().toString().equals(read) && host.badges[0] == 1);
        // Rebinding row 1 by hand shows that the read icon comes from the item's state and is not
        // only a change to the old view.
        tab.adapter.onBindViewHolder(tab.recyclerView.getChildViewHolder(tab.recyclerView.getChildAt(1)), 1);
        assertEquals(read, icon(tab.recyclerView, 1).getText().toString());
        assertTrue(!icon(tab.recyclerView, 0).getText().toString().equals(read));
        // The head icon marks every notice read, so row 0 gets the read icon and the badge goes to
        // 0.
        tab.headIcon.performClick();
        Await.until(() -> icon(tab.recyclerView, 0).getText().toString().equals(read) && host.badges[0] == 0);
        tab.reloadPage(false);
        Await.until(() -> tab.adapter.items.isEmpty());
    }

    @Test
    public void chapterSaleNoticeReachesTheAuthorWhoSwitchedItOn() throws Exception {
        // The author (user 2) switches on the chapter-sale notice and saves it; the success toast
        // confirms the server stored the setting.
        login("2", "author@truyenhd.test", "2024-01-02 10:00:00", "key-author", "Tác Giả");
        PeldaRel settings = open(PeldaRel.class, new Intent());
        Await.until(() -> settings.loaded);
        ((Switch) settings.findViewById(R.id.user_setting_person_notify_buy)).setChecked(true);
        settings.findViewById(R.id.user_setting_person_update).performClick();
        Await.until(() -> "Thành Công!".equals(ShadowToast.getTextOfLatestToast()));
        // User 1, with its own activation key, is funded and buys chapter 1004 directly through
        // the API. The author's notification list must then show the buyer's notice.
        StubServer.giveGold("1", 500);
        HashMap<String, String> buy = new HashMap<>();
        buy.put("user_id", "1"); buy.put("activation_key", "key-reader"); buy.put("ID", "1004"); buy.put("version", "5");
        ApiService.instance.postChapVip(buy).execute();
        host(new EvbeTiaFragment());
        awaitShown(activity, "Độc Giả đã mua chương");
    }

    @Test
    public void messageSentAppearsInThreadAndInTheOtherList() throws Exception {
        SmsPersonFragment list = new SmsPersonFragment();
        Host host = host(list);
        // Once the list shows the other user's name, position 1 must have been reported with one
        // unread conversation.
        awaitShown(activity, "Bạn Đọc");
        assertEquals(1, host.badges[1]);
        list.listView.getChildAt(0).findViewById(R.id.sms_person_layout).performClick();
        assertEquals("3", started(activity, LanroDor.class).getStringExtra("USER_ID"));

        // thread("2") opens a new screen on each call. Seeing the sent text in a freshly opened
        // thread shows that it was stored on the server and not only added on screen.
        LanroDor thread = thread("2");
        thread.messageInput.setText("Chào tác giả");
        thread.sendButton.performClick();
        awaitShown(thread, "Chào tác giả");
        Await.until(() -> shows(thread("2").getWindow().getDecorView(), "Chào tác giả"));
        // two more within the same second (as a rule) come back in the order they were sent
        HashMap<String, String> sms = new HashMap<>();
        sms.put("user_id_1", "1"); sms.put("user_id_2", "2"); sms.put("message", "Truyện hay lắm");
        // One message is posted straight through the API and one through the screen. Together with
        // the first message, that makes three items, with the screen's message last.
        ApiService.instance.postSmsPersonSend(sms).execute();
        thread.messageInput.setText("Khi nào có chương mới?");
        thread.sendButton.performClick();
        LanroDor[] again = new LanroDor[1];
        // A lambda can capture only effectively final locals, so the one-element array carries out
        // the thread opened on the last poll; each poll reopens the thread and loads again.
        Await.until(() -> (again[0] = thread("2")).items.size() == 3);
        assertEquals("Khi nào có chương mới?", again[0].items.get(2).getMessage());

        // Logged in as the author, the person list must show the reader on the other side of the
        // same conversation.
        login("2", "author@truyenhd.test", "2024-01-02 10:00:00", "key-author", "Tác Giả");
        host(new SmsPersonFragment());
        awaitShown(activity, "Độc Giả");
    }

    @Test
    public void sendWhileTheThreadCouldNotLoad() {
        // With the stub server stopped, the thread's load fails; the test waits for the progress
        // bar to hide before sending.
        StubServer.stop();
        LanroDor thread = open(LanroDor.class, new Intent(context, LanroDor.class).putExtra("USER_ID", "2"));
        Await.until(() -> thread.progressBar.getVisibility() == View.GONE);
        thread.messageInput.setText("Chào tác giả");
        thread.sendButton.performClick();
        // The input is expected to be cleared even though the thread never loaded.
        assertEquals("", thread.messageInput.getText().toString());
    }

    @Test
    public void emptyMessageIsRefused() {
        LanroDor thread = thread("2");
        // A whitespace-only message is refused with a Popup status, and no item reaches the
        // adapter.
        thread.messageInput.setText("  ");
        thread.sendButton.performClick();
        assertEquals("Vui lòng nhập nội dung", started(thread, Popup.class).getStringExtra("status"));
        assertEquals(0, thread.adapter.getItemCount());
    }
}
