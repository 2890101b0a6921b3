/*
 * Binds each ticket record to a row showing the giver's name, avatar, ticket count and time.
 * UserHelper loads the avatar image and colours the name by the user's role. update replaces the
 * backing list and redraws all rows; TruyenTicketLists calls it after each page loads.
 */
package com.elvavia.truyenhd.ui.truyen.ticket.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.UserHelper;

import java.util.List;

public class TruyenTicketListsAdapter extends RecyclerView.Adapter<TruyenTicketListsAdapter.ViewHolder> {

    private List<TruyenTicketListsParam> lists;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView _displayname, _ticket, _time;
        public CircleImageView _avatar;

        public ViewHolder(View view) {
            super(view);
            _displayname = (TextView) view.findViewById(R.id.truyen_ticket_lists_displayname);
            _ticket = (TextView) view.findViewById(R.id.truyen_ticket_lists_ticket);
            _time = (TextView) view.findViewById(R.id.truyen_ticket_lists_time);
            _avatar = (CircleImageView) view.findViewById(R.id.truyen_ticket_lists_avatar);
        }

        public CircleImageView get_avatar() {
            return _avatar;
        }

        public TextView get_displayname() {
            return _displayname;
        }

        public TextView get_ticket() {
            return _ticket;
        }

        public TextView get_time() {
            return _time;
        }
    }

    public TruyenTicketListsAdapter(Context context, List<TruyenTicketListsParam> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so a response without a list shows no rows.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final TruyenTicketListsParam list = lists.get(position);
        // The ticket count and time are shown exactly as the server strings give them, with no
        // formatting here.
        holder.get_ticket().setText(list.getTicket());
        holder.get_time().setText(list.getTime());

        // The image is loaded by UserHelper on each bind, so a recycled row gets the avatar of its
        // new item.
        UserHelper.loadAvatar(context, list.getAvatar(), holder.get_avatar());
        holder.get_displayname().setText(list.getDisplay_name());
        // The name's colour is set after its text, from the user's role string.
        UserHelper.applyRoleColor(context, holder.get_displayname(), list.getRole());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.truyen_ticket_lists_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the caller's list object directly, so the fragment's lists field and this adapter
     * share the same instance after each update.
     */
    public void update(List<TruyenTicketListsParam> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }
}
