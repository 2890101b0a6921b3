/*
 * Binds a list of explore entries to RecyclerView rows built from explore_users_adapter. Each bind
 * fills the text, avatar and thumbnail images. It toggles the completed and adult badges and sets
 * row padding and background by position. It also attaches fresh click listeners that open the
 * story or author screen through the adapter's context. The list may be null or be replaced from
 * outside: getItemCount reports zero for null, and callers must call notifyDataSetChanged after
 * swapping users.
 */
package app.explore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.explore.users.ExploreUsersParamLists;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.UserHelper;

import java.util.List;

public class ExploreUsersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ExploreUsersParamLists> users;
    /**
     * Vertical row padding in pixels, read once from dp10 in the constructor.
     */
    public int padding;

    public ExploreUsersAdapter(Context context, List<ExploreUsersParamLists> users) {
        this.context = context;
        this.users = users;
        padding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
        context.getResources().getDimensionPixelSize(R.dimen.dp8);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        // Passing false lets RecyclerView attach the row itself; attaching here would add it to
        // the parent twice.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.explore_users_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        ExploreUsersParamLists data = users.get(position);

        viewHolder.titleView.setText(data.getTitle());
        viewHolder.excerptView.setText(data.getExcerpt());
        viewHolder.timeView.setText(data.getHuman_time_diff());
        viewHolder.userNameView.setText(data.getUser_display_name());
        UserHelper.loadAvatar(context, data.getUser_avatar(), viewHolder.avatarView);
        Glide.with(context).load(data.getThumbnail()).into(viewHolder.thumbnailView);

        // Hiển thị trạng thái hoàn thành
        if(data.getStatus().equals("status_hoan_thanh")) {
            viewHolder.thumbnailFullView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.thumbnailFullView.setVisibility(View.GONE);
        }
        // Hiển thị cảnh báo nội dung người lớn
        if(data.isAlert()) {
            viewHolder.adultView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.adultView.setVisibility(View.GONE);
        }
        // Đối với item cuối cùng thì loại bỏ padding-bottom
        if(position == users.size() - 1) {
            viewHolder.rootLayout.setPadding(0, padding, 0, 0);
            viewHolder.rootLayout.setBackgroundResource(0);
        } else {
            viewHolder.rootLayout.setPadding(0, padding, 0, padding);
            // Every other row must restore both padding and the saved background, since a recycled
            // holder may last have shown the final row.
            viewHolder.rootLayout.setBackground(viewHolder.rootBackground);
        }

        // New listeners are made on each bind so a recycled view always opens the item now at this
        // position.
        viewHolder.thumbnailView.setOnClickListener(new TruyenClickListener(this, data));
        viewHolder.avatarView.setOnClickListener(new AuthorClickListener(this, data));

        viewHolder.keywordsView.setText(data.getKeywords());
        viewHolder.viewsView.setText(data.getViews());
    }

    @Override
    public int getItemCount() {
        // Guards the null list the controller passes before its first load finishes.
        return users != null ? users.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView excerptView;
        public TextView timeView;
        public TextView userNameView;
        public CircleImageView avatarView;
        public ImageView thumbnailView;
        public TextView keywordsView;
        public TextView viewsView;
        public TextView adultView;
        public ImageView thumbnailFullView;
        public RelativeLayout rootLayout;
        /**
         * The layout's original background, kept so a row that lost it at the end of the list can
         * get it back when recycled.
         */
        private Drawable rootBackground;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(com.facebook.core.R.id.title);
            excerptView = itemView.findViewById(R.id.excerpt);
            timeView = itemView.findViewById(com.facebook.core.R.id.time);
            userNameView = itemView.findViewById(R.id.user_name);
            avatarView = itemView.findViewById(R.id.user_avatar);
            thumbnailView = itemView.findViewById(R.id.thumbnail);
            keywordsView = itemView.findViewById(R.id.keywords);
            viewsView = itemView.findViewById(R.id.views);
            adultView = itemView.findViewById(R.id.adult);
            thumbnailFullView = itemView.findViewById(R.id.thumbnail_full);
            rootLayout = itemView.findViewById(R.id.layout);
            rootBackground = rootLayout.getBackground();
        }
    }
}
