/*
 * Toggles story notifications for one row. A tap within 200 ms of the fragment's last click does
 * nothing. Otherwise the button colors flip right away and a "notify" or "unnotify" request goes
 * out for fragment.items at this position. Then the click time is recorded and the item's notify
 * flag is flipped. NotifyResponseCallback later adjusts the fragment's count and prefs from the
 * reply.
 */
package library;

import android.os.SystemClock;
import android.view.View;

import app.network.ApiService;
import app.network.UserHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParamChild;

import java.util.HashMap;

public class NotifyClickListener implements View.OnClickListener {
    public final LibraryAdapter adapter;
    public final LibraryLibraryParamChild item;
    public final LibraryAdapter.LibraryViewHolder holder;
    public final int position;

    public NotifyClickListener(LibraryAdapter adapter,
                               LibraryLibraryParamChild item,
                               LibraryAdapter.LibraryViewHolder holder,
                               int position) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // --- Chan bam lien tiep trong 200ms
        LibraryAdapter.ItemActionListener listener = adapter.listener;
        // Same cast as in DeleteClickListener; it only works with the FragmentAdapterCallback that
        // the fragment supplies.
        FragmentAdapterCallback callback = (FragmentAdapterCallback) listener;
        boolean handleStopBubble;
        long currentTime = SystemClock.elapsedRealtime();
        // With lastClickTime at 1000, a tap at 1100 is blocked and a tap at 1250 goes through.
        if (currentTime - callback.fragment.lastClickTime < 200L) {
            handleStopBubble = false;
        } else {
            handleStopBubble = true;
        }
        // --- Cap nhat UI
        if (handleStopBubble){
            // Colors follow the old flag, so they already show the new state: a "0" item turns
            // primary and white.
            if (item.getNotify().equals("0")) {
                holder.notifyButton.setBackgroundResource(R.drawable.btn_primary);
                holder.notifyIcon.setTextColor(adapter.context.getResources().getColor(R.color.white));
                holder.notifyText.setTextColor(adapter.context.getResources().getColor(R.color.white));
            } else {
                holder.notifyButton.setBackgroundResource(R.drawable.btn_default);
                holder.notifyIcon.setTextColor(adapter.context.getResources().getColor(R.color.gray));
                holder.notifyText.setTextColor(adapter.context.getResources().getColor(R.color.gray));
            }

        }
        //---- Xu ly call API
        LibraryAdapter.ItemActionListener listener2 = adapter.listener;
        int position = this.position;
        FragmentAdapterCallback callback2 = (FragmentAdapterCallback)listener2;
        long currentTime2 = SystemClock.elapsedRealtime();
        // lastClickTime has not changed since the first check; it is only written after the
        // request is sent.
        if (currentTime2 - callback2.fragment.lastClickTime >= 200L) {
            final HashMap<String, String> params = UserHelper.buildUserParams(callback2.fragment.context);
            params.put("ID", callback2.fragment.items.get(position).getID());
            // The method is read before the flag flip below, so an item at "1" sends "unnotify".
            params.put("method", callback2.fragment.items.get(position).getNotify().equals("1") ? "unnotify" : "notify");
            // The params map and the position go to the callback, which uses the map's method to
            // decide which way to move the count.
            ApiService.instance.postLibraryNotify(params).enqueue(new NotifyResponseCallback(callback2.fragment,params,position));
            // Recording the time after sending makes a second tap within 200 ms do nothing.
            callback2.fragment.lastClickTime = SystemClock.elapsedRealtime();
        }
        // --- Cap nhat trang thai notify
        if (handleStopBubble){
            // Flipping the item keeps later binds of this row in step with the colors just shown,
            // before the server replies.
            if (item.getNotify().equals("0")) {
                item.setNotify("1");
            } else {
                item.setNotify("0");
            }
        }
    }
}
