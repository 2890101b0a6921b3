package app.sms.person;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.UserHelper;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.sms.person.SmsPersonParamLists;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SmsPersonAdapter extends RecyclerView.Adapter {
    public Context context;

    public class SmsPersonViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView, notifyView;
        public RelativeLayout layoutView;
        public SmsPersonViewHolder(View v) {
            super(v);
            this.avatarView = v.findViewById(R.id.sms_person_avatar);
            this.nameView = v.findViewById(R.id.sms_person_display_name);
            this.layoutView = v.findViewById(R.id.sms_person_layout);
            this.notifyView = v.findViewById(R.id.sms_person_adapter_notify);
        }
    }

    public interface SmsPersonItemListener {}

    public List<SmsPersonParamLists> persons;
    public SmsPersonItemListener listener;

    public SmsPersonAdapter(Context context, List<SmsPersonParamLists> params, SmsPersonItemListener listener) {
        this.context = context;
        this.persons = params;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (this.persons != null) {
            return this.persons.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.sms_person_adapter, parent, false);
        return new SmsPersonViewHolder(v);
    }

    public final void highlightLabel(SmsPersonViewHolder viewHolder) {
        viewHolder.notifyView.setTextColor(this.context.getResources().getColor(R.color.list_group_item_info_color));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SmsPersonViewHolder viewHolder = (SmsPersonViewHolder) holder;

        SmsPersonParamLists person = this.persons.get(position);
        String display_name = person.getUser_display_name();
        String avatar = person.getUser_avatar();
        String user_role = person.getUser_role();

        viewHolder.nameView.setText(display_name);
        // Set roleColor
        UserHelper.applyRoleColor(this.context, viewHolder.nameView, user_role);
        if(avatar != null) {
            if (!avatar.isEmpty()) {
                Glide.with(this.context)
                        .load(avatar)
                        .into(viewHolder.avatarView);
            }
        }

        // Listener
        viewHolder.layoutView.setOnClickListener(new SmsPersonClickListener(this, viewHolder));

        // Background
        if(this.persons.size() == 1) {
            if(person.getStatus().equals("read")) {
                viewHolder.layoutView.setBackgroundResource(R.drawable.list_transparent_default_full);
                viewHolder.notifyView.setVisibility(View.GONE);
            } else {
                viewHolder.layoutView.setBackgroundResource(R.drawable.list_info_primary_full);
                highlightLabel(viewHolder);
            }
        } else {
            if(position == 0) {
                if(person.getStatus().equals("read")) {
                    viewHolder.layoutView.setBackgroundResource(R.drawable.list_transparent_default_head);
                    viewHolder.notifyView.setVisibility(View.GONE);
                } else {
                    viewHolder.layoutView.setBackgroundResource(R.drawable.list_info_primary_head);
                    highlightLabel(viewHolder);
                }
            } else if(position == (this.persons.size() - 1)) {
                if(person.getStatus().equals("read")) {
                    viewHolder.layoutView.setBackgroundResource(R.drawable.list_transparent_default_foot);
                    viewHolder.notifyView.setVisibility(View.GONE);
                } else {
                    viewHolder.layoutView.setBackgroundResource(R.drawable.list_info_primary_foot);
                    highlightLabel(viewHolder);
                }
            } else {
                if(person.getStatus().equals("read")) {
                    viewHolder.layoutView.setBackgroundResource(R.drawable.list_transparent_default_body);
                    viewHolder.notifyView.setVisibility(View.GONE);
                } else {
                    viewHolder.layoutView.setBackgroundResource(R.drawable.list_info_primary_body);
                    highlightLabel(viewHolder);
                }
            }
        }
    }
}
