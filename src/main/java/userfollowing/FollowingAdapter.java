/*
 * Shows followed users in a RecyclerView. Creating a holder inflates the member layout; binding
 * fills in the name, role colour, post role and avatar from one UserMemberParamLists item and sets
 * a click that opens that user's Author screen. The items list is public and is replaced from
 * outside, after which the caller must call notifyDataSetChanged. Bottom margins are set per
 * position, so the item in every third slot sits apart from the next row.
 */
package userfollowing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.network.UserHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.member.UserMemberParamLists;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowingAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<UserMemberParamLists> items;

    public FollowingAdapter(Context context, List<UserMemberParamLists> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView adds the view itself, and parent only
        // supplies the layout params.
        View view = inflater.inflate(R.layout.user_member_following_adapter, parent, false);
        return new MemberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberViewHolder vh = (MemberViewHolder) holder;
        UserMemberParamLists item = items.get(position);
        vh.nameView.setText(item.getUser_name());
        UserHelper.applyRoleColor(context, vh.nameView, item.getRole());
        vh.roleView.setText(item.getPost_role());
        UserHelper.loadAvatar(context, item.getUser_avatar(), vh.avatarView);
        vh.itemView.setOnClickListener(new AuthorClickListener(this, item));
        // last item of each row of three gets a bottom gap
        if((position+1) % 3 == 0) {
            // Example: positions 2, 5 and 8 give 3, 6 and 9, so they get the gap, while position 3
            // gives 4 and does not.
            int mGap = context.getResources().getDimensionPixelSize(R.dimen.dp5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, mGap);
            vh.container.setLayoutParams(params);
        } else {
            // Holders are recycled, so a view that once got the gap must get back its original
            // params, which the holder captured in its constructor.
            vh.container.setLayoutParams(vh.defaultParams);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items != null ? items.size() : 0;
    }

    public class MemberViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView roleView;
        public CircleImageView avatarView;
        public LinearLayout container;
        public ViewGroup.LayoutParams defaultParams;

        public MemberViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.user_member_following_adapter_display_name);
            roleView = itemView.findViewById(R.id.user_member_following_adapter_role);
            avatarView = itemView.findViewById(R.id.user_member_following_adapter_avatar);
            container = itemView.findViewById(R.id.user_member_following_adapter_layout);
            // Captured before any binding changes it, so the branch without the gap can restore
            // it.
            defaultParams = container.getLayoutParams();
        }
    }
}
