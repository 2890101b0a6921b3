/*
 * RecyclerView adapter for a user's comment list: onCreateViewHolder inflates user_comment_adapter
 * rows into CommentViewHolder, and onBindViewHolder fills each with a running number, time,
 * content, story title and blurred thumbnail, shows the approved or pending state, and attaches a
 * CommentClickListener. That listener reads context back from this adapter, so context and
 * comments are shared public fields.
 */
package app.usercomment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.comment.UserCommentParamLists;

import app.network.AppHelper;
import app.network.IconAnimator;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter{
    public Context context;
    public List<UserCommentParamLists> comments;
    /**
     * Offset added to the 1-based row number; with sttStart 20, position 0 is shown as "21.".
     */
    public int sttStart = 0;

    public CommentAdapter(Context context, List<UserCommentParamLists> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates a CommentViewHolder for every view
        // type.
        CommentViewHolder holder = (CommentViewHolder) viewHolder;
        UserCommentParamLists comment = comments.get(position);
            holder.sttText.setText(new StringBuilder().append((position+1) + sttStart).append(".").toString());
            holder.timeText.setText(comment.getHuman_time_diff());
            holder.contentText.setText(comment.getComment_content());
            holder.titleText.setText(comment.getTruyen_title());
            // A new listener per bind captures this row's comment, so a recycled view opens the
            // comment it currently shows.
            holder.viewLayout.setOnClickListener(new CommentClickListener(this,comment));
            // Only the value "1" counts as approved; any other value shows the pending layout and
            // starts the loading animation on pendingIcon.
            if(comment.getComment_approved().equals("1")){
                holder.approvedLayout.setVisibility(View.VISIBLE);
                holder.pendingLayout.setVisibility(View.GONE);
            }else {
                holder.approvedLayout.setVisibility(View.GONE);
                holder.pendingLayout.setVisibility(View.VISIBLE);
                IconAnimator.startLoadingAnimation(holder.pendingIcon);
            }
            AppHelper.loadBlurredImage(context,comment.getTruyen_thumnail(),holder.thumbnailView,false);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return comments!=null ? comments.size(): 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself while still
        // using the parent's layout params.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        View view = mInflater.inflate(R.layout.user_comment_adapter, viewGroup, false);
        return new CommentViewHolder(view);

    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public TextView sttText;
        public TextView timeText;
        public TextView contentText;
        public TextView titleText;
            public LinearLayout viewLayout;
        public ImageView thumbnailView;
        public RelativeLayout approvedLayout;
        public RelativeLayout pendingLayout;
        public FontAwesome pendingIcon;

        /**
         * Looks the views up once per inflated row, so each bind reuses the references.
         */
        public CommentViewHolder(View v) {
            super(v);
            contentText = v.findViewById(R.id.user_comment_adapter_content);
            timeText = v.findViewById(R.id.user_comment_adapter_time);
            titleText = v.findViewById(R.id.user_comment_adapter_title);
            LinearLayout view = v.findViewById(R.id.user_comment_adapter_layout);
            sttText = v.findViewById(R.id.user_comment_adapter_stt);
            thumbnailView = v.findViewById(R.id.user_comment_adapter_thumbnail);
            viewLayout = v.findViewById(R.id.user_comment_adapter_view);
            approvedLayout = v.findViewById(R.id.approved);
            pendingLayout = v.findViewById(R.id.pending);
            pendingIcon = v.findViewById(R.id.icon_pending);
        }
    }
}
