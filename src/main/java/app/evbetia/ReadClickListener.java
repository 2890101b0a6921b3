/*
 * Marks one row read when its icon is tapped. The holder and position captured at bind time are
 * passed to SmsAdapter.markRead, which skips logged-out users and items that are not unread.
 */
package app.evbetia;

import android.view.View;

public class ReadClickListener implements View.OnClickListener {
    public final SmsAdapter adapter;
    public final SmsAdapter.SmsViewHolder holder;
    public final int position;

    public ReadClickListener(SmsAdapter adapter, SmsAdapter.SmsViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        SmsAdapter.markRead(adapter, holder, position);
    }
}
