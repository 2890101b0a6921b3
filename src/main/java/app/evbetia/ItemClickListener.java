/*
 * Opens the screen for a tapped message, chosen by the message's type text and, for one type, its
 * post_type. Before navigating it calls SmsAdapter.markRead for the same row, which sends a
 * request only if the item is still unread. The adapter, item, holder and position are all
 * captured when the row is bound.
 */
package app.evbetia;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.Notify;
import com.elvavia.truyenhd.ui.sms.system.EvbeTiaParamChild;
import com.elvavia.truyenhd.ui.truyen.Truyen;

public class ItemClickListener implements View.OnClickListener {
    public final SmsAdapter adapter;
    public final EvbeTiaParamChild child;
    public final SmsAdapter.SmsViewHolder holder;
    public final int position;

    public ItemClickListener(SmsAdapter adapter, EvbeTiaParamChild child, SmsAdapter.SmsViewHolder holder, int position) {
        this.adapter = adapter;
        this.child = child;
        this.holder = holder;
        this.position = position;
    }

    /**
     * A post_id of "0" returns before markRead, so tapping such a row neither navigates nor marks
     * it read; only the icon or the header can clear it.
     */
    @Override
    public void onClick(View v) {
        // is system notify
        if (child.getPost_id().equals("0")) return;

        Intent intent;

        // Matching uses exact strings, including case and accents, written here as Unicode
        // escapes. A type that differs in any character falls to default, and the tap does
        // nothing.
        switch (child.getM_type()) {
            // là truyện
            case "Edit Combo":
            // Each of these types opens Truyen with post_id as the ID extra, with no tab or source
            // extra.
            case "Update":
            case "UPTOP":
            case "Duy\u1ec7t Truy\u1ec7n":
            case "\u0110\u1ec1 C\u1eed":
            case "B\u1ed1 C\u00e1o":
            case "Mua Combo":
            case "\u0110\u1ed5i S\u1edf H\u1eefu":
            case "Quy \u0110\u1ed5i L\u01b0\u1ee3t Xem":
            case "B\u00e1n Combo":
                // The read request is only enqueued here, so its callback may restyle the row
                // after the new screen has already opened.
                SmsAdapter.markRead(adapter, holder, position);
                intent = new Intent(adapter.context, Truyen.class);
                intent.putExtra("ID", child.getPost_id());
                adapter.context.startActivity(intent);
                break;
            // là vip
            case "Ch\u01b0\u01a1ng VIP":
                SmsAdapter.markRead(adapter, holder, position);
                intent = new Intent(adapter.context, ChuongPlay.class);
                intent.putExtra("chap_id", child.getPost_id());
                intent.putExtra("source_activity", "sms_system");
                adapter.context.startActivity(intent);
                break;
            // là comment
            case "B\u00ecnh Lu\u1eadn":
                // truyện
                if (child.getPost_type().equals("truyen")) {
                    // post_type picks the target: "truyen" opens Truyen on tab 2, and "notify"
                    // opens Notify with POST_ID. Any other post_type neither navigates nor marks
                    // the row read.
                    SmsAdapter.markRead(adapter, holder, position);
                    intent = new Intent(adapter.context, Truyen.class);
                    intent.putExtra("ID", child.getPost_id());
                    intent.putExtra("source_activity", "sms_system");
                    intent.putExtra("tab", 2);
                    adapter.context.startActivity(intent);
                } else if (child.getPost_type().equals("notify")) {
                    SmsAdapter.markRead(adapter, holder, position);
                    intent = new Intent(adapter.context, Notify.class);
                    intent.putExtra("POST_ID", child.getPost_id());
                    intent.putExtra("source_activity", "sms_system");
                    adapter.context.startActivity(intent);
                }
                break;
            // Here post_id is sent to Author as USER_ID.
            case "Donate":
                // is donate
                SmsAdapter.markRead(adapter, holder, position);
                intent = new Intent(adapter.context, Author.class);
                intent.putExtra("USER_ID", child.getPost_id());
                adapter.context.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
