/*
 * Handles a tap on a conversation row. It sets the row background by position, hides the unread
 * marker, marks an unread entry as read, lowers the stored "sms_person" badge count and the
 * parent's badge, and then opens LanroDor with the person's user_id.
 */
package app.sms.person;

import android.content.Intent;
import android.view.View;

import app.network.UserHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.sms.person.send.LanroDor;

public class SmsPersonClickListener implements View.OnClickListener {

    public final SmsPersonAdapter adapter;
    public final SmsPersonAdapter.SmsPersonViewHolder viewHolder;

    public SmsPersonClickListener(SmsPersonAdapter adapter, SmsPersonAdapter.SmsPersonViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it reflects where the row is bound now.
        int position = this.viewHolder.getBindingAdapterPosition();
        // A single row is both first and last, so it takes the full shape before the head, foot
        // and body checks.
        if(this.adapter.persons.size() == 1) {
            this.viewHolder.layoutView.setBackgroundResource(R.drawable.list_transparent_default_full);
        } else {
            if(position == 0) {
                this.viewHolder.layoutView.setBackgroundResource(R.drawable.list_transparent_default_head);
            } else if(position == (this.adapter.persons.size() - 1)) {
                this.viewHolder.layoutView.setBackgroundResource(R.drawable.list_transparent_default_foot);
            } else {
                this.viewHolder.layoutView.setBackgroundResource(R.drawable.list_transparent_default_body);
            }
        }

        this.viewHolder.notifyView.setVisibility(View.GONE);

        // Listener
        SmsPersonAdapterListener adapterListener = (SmsPersonAdapterListener) this.adapter.listener;

        // The status is read and changed in the fragment's persons list, while USER_ID comes from
        // the adapter's list. Both are indexed by the same position.
        if(adapterListener.fragment.persons.get(position).getStatus().equals("unread")) {
            adapterListener.fragment.persons.get(position).setStatus("read");
            // Update stored unread count
            int unreadCount = UserHelper.getBadgeCount(adapterListener.fragment.context, "sms_person");
            // The count never drops below zero. For example, a stored 3 becomes 2 and
            // updateBadge(1, 2) is sent, while a stored 0 is left unchanged.
            if(unreadCount > 0) {
                UserHelper.setBadgeCount(adapterListener.fragment.context, "sms_person", (unreadCount - 1));
                // Update badge
                adapterListener.fragment.parentListener.updateBadge(1, (unreadCount - 1));
            }
        }
        // Open detail
        Intent intent = new Intent(this.adapter.context, LanroDor.class);
        intent.putExtra("USER_ID", this.adapter.persons.get(position).user_id);
        this.adapter.context.startActivity(intent);
    }
}
