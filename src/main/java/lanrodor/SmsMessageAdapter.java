/*
 * Shows a chat thread as two bubble layouts in a RecyclerView. getItemViewType maps each item to
 * type 2 when its position field is "right" and to type 1 otherwise. onCreateViewHolder inflates
 * the left layout for 1 and the right layout for anything else. onBindViewHolder casts by the same
 * type, so these three methods must keep the same numbering.
 */
package lanrodor;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.sms.person.send.LanroDorParamLists;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SmsMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Read on every call; getItemCount treats null as an empty thread.
     */
    public List<LanroDorParamLists> lists;


    public SmsMessageAdapter(Context context, List<LanroDorParamLists> lists) {
        this.context = context;
        this.lists = lists;
    }

    /**
     * Holds the avatar and text views of the left-hand layout; they are looked up once per holder,
     * not on every bind.
     */
    public class LeftMessageHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView message;

        public LeftMessageHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.sms_person_send_adapter_left_avatar);
            message = itemView.findViewById(R.id.sms_person_send_adapter_left_message);
        }
    }

    public class RightMessageHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView message;

        public RightMessageHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.sms_person_send_adapter_right_avatar);
            message = itemView.findViewById(R.id.sms_person_send_adapter_right_message);
        }
    }

    @Override
    public int getItemViewType(int position) {
        LanroDorParamLists messageModel = lists.get(position);
        // The match is case-sensitive, so "Right" or "RIGHT" falls through to type 1.
        if (messageModel.getPosition().equals("right")) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the row
        // still takes the parent's layout params.
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view;
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.sms_person_send_adapter_left, parent, false);
            return new LeftMessageHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.sms_person_send_adapter_right, parent, false);
            return new RightMessageHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanroDorParamLists model = lists.get(position);
        String avatar = model.getAvatar();


        // Message text is parsed as HTML, so tags in it render as formatting instead of showing as
        // text.
        if (holder.getItemViewType() == 1) {
            LeftMessageHolder left = (LeftMessageHolder)holder;
            left.message.setText(Html.fromHtml(model.getMessage()));
            // Glide loads only a non-empty avatar URL; for a null or empty one the image view is
            // left as it is.
            if (avatar != null && !avatar.isEmpty()) {
                Glide.with(context).load(avatar).into(left.avatar);
            }

        } else {
            RightMessageHolder right = (RightMessageHolder) holder;
            right.message.setText(Html.fromHtml(model.getMessage()));
            if (avatar != null && !avatar.isEmpty()) {
                Glide.with(context).load(avatar).into(right.avatar);
            }
        }
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }


}
