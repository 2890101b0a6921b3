/*
 * Binds a ranked user list in two parts: showTop fills the podium views from the first PODIUM
 * entries, and the adapter shows the remaining entries as rows. setData replaces the list and the
 * icon glyph shared by all rows, then redraws every row. Each row loads the avatar, colours the
 * name by role and rebuilds its badges.
 */
package app.rank;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserParam;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.UserHelper;

import java.util.List;

/**
 * Ranked users below the podium: the first three entries of the list are shown by the screen's
 * top-three header, so the rows start at the fourth. A tap opens that user's profile.
 */
public class AuthorFanAdapter extends RecyclerView.Adapter<AuthorFanAdapter.FanViewHolder> {
    /**
     * Number of leading entries kept out of the rows; both showTop and the row offset depend on
     * it.
     */
    public static final int PODIUM = 3;
    public final Context context;
    public List<BXHUserParam> users;
    /**
     * String resource id of the glyph shown beside every row's number; only setData sets it.
     */
    public int icon;

    public AuthorFanAdapter(Context context, List<BXHUserParam> users) {
        this.context = context;
        this.users = users;
    }

    public void setData(List<BXHUserParam> users, int icon) {
        this.users = users;
        this.icon = icon;
        notifyDataSetChanged();
    }

    /**
     * Fills the podium slots that the list reaches; slots past its end keep their views as they are.
     */
    public static void showTop(Context context, List<BXHUserParam> users, CircleImageView[] avatars, TextView[] names, TextView[] numbers) {
        // The loop stops at three slots, at the list's size or on a null list. For example, a list
        // of 2 fills slots 0 and 1 only. The arrays must hold a view for each slot that gets
        // filled.
        for (int i = 0; users != null && i < PODIUM && i < users.size(); i++) {
            BXHUserParam user = users.get(i);
            UserHelper.loadAvatar(context, user.getAvatar(), avatars[i]);
            names[i].setText(user.getDisplay_name());
            numbers[i].setText(user.getNumber());
            UserHelper.applyRoleColor(context, names[i], user.getRole());
        }
    }

    @NonNull
    @Override
    public FanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FanViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.author_fan_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FanViewHolder holder, int position) {
        // Row positions are offset past the podium: position 0 binds list index 3.
        BXHUserParam user = users.get(position + PODIUM);
        // The rank is one-based: position 0 reads index 3 and shows "4".
        holder.rank.setText(String.valueOf(position + PODIUM + 1));
        UserHelper.loadAvatar(context, user.getAvatar(), holder.avatar);
        holder.name.setText(user.getDisplay_name());
        UserHelper.applyRoleColor(context, holder.name, user.getRole());
        holder.icon.setText(icon);
        holder.number.setText(user.getNumber());
        // Rows are recycled, so earlier badges are removed before the current user's badges are
        // added; a null badge value leaves the row without badges.
        holder.badges.removeAllViews();
        if (user.getBadge() != null) UserHelper.addBadges(user.getBadge(), context, holder.badges);
        // The lambda captures the user bound now, so a tap opens the profile of the user this row
        // shows at that moment.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, Author.class).putExtra("USER_ID", user.getID())));
    }

    @Override
    public int getItemCount() {
        // Counts only the entries past the podium and never goes negative: 10 users give 7 rows,
        // and 2 users or a null list give 0.
        return users == null ? 0 : Math.max(0, users.size() - PODIUM);
    }

    public static class FanViewHolder extends RecyclerView.ViewHolder {
        public TextView rank, name, number;
        public CircleImageView avatar;
        public FontAwesome icon;
        public LinearLayout badges;

        public FanViewHolder(@NonNull View itemView) {
            super(itemView);
            rank = itemView.findViewById(R.id.author_fan_adapter_rank);
            avatar = itemView.findViewById(R.id.author_fan_adapter_avatar);
            name = itemView.findViewById(R.id.author_fan_adapter_name);
            badges = itemView.findViewById(R.id.author_fan_adapter_badge);
            icon = itemView.findViewById(R.id.author_fan_adapter_icon);
            number = itemView.findViewById(R.id.author_fan_adapter_number);
        }
    }
}
