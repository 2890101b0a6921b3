/*
 * Lays out comment rows in a RecyclerView and turns null entries into loading rows. Each row shows
 * either an anonymous author or a registered user, with role colour, avatar, badges and optional
 * position. Top-level ("parent") comments get a reply button that opens TruyenCommentPopup, and
 * other comments are indented. A click on a registered user's avatar opens the Author screen. The
 * adapter keeps the caller's list by reference, and update swaps it.
 */
package com.elvavia.truyenhd.ui.truyen.tab.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.author.Author;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.UserHelper;

import java.util.List;

public class TruyenCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    /**
     * May be null for the count, but getItemViewType calls lists.get, so rows are only asked for
     * when the list exists.
     */
    private List<TruyenCommentParam> lists;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public TruyenCommentAdapter(Context context, List<TruyenCommentParam> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerViewItem, int viewType) {
        // Any view type other than the item type gets the loading layout.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(recyclerViewItem.getContext());
        View view;
        if (viewType == VIEW_TYPE_ITEM) {
            view = inflater.inflate(R.layout.truyen_comment_adapter, recyclerViewItem, false);
            viewHolder = new ItemViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.book2_loading, recyclerViewItem, false);
            viewHolder = new LoadingViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null element is drawn as a loading row, not a comment.
        if (lists.get(position) == null) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) viewHolder, position);
        } else if (viewHolder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) viewHolder, position);
        }
    }


    private void populateItemRows(ItemViewHolder viewHolder, int position) {
        TruyenCommentParam list = lists.get(position);
        viewHolder.get_comment().setText(list.getComment_content());
        viewHolder.get_time().setText(list.getComment_date());
        // Rows are recycled, so the position label and member colour are reset first; otherwise a
        // row could keep the previous comment's position or role colour.
        viewHolder.get_position().setVisibility(View.GONE);
        UserHelper.applyRoleColor(context, viewHolder.get_displayname(), "member");
        // user_id must be non-null here. A value of "0" shows only comment_author with the anonymous
        // avatar and no badges; position stays hidden.
        if (list.getUser_id().equals("0")) {
            viewHolder.get_displayname().setText(list.getComment_author());
            // Clearing the Glide request on this view stops a pending avatar load from a recycled
            // row from replacing the anonymous image.
            Glide.with(context).clear(viewHolder.get_avatar());
            viewHolder.get_avatar().setImageResource(R.drawable.png_anonymous);
            viewHolder.get_badge_layout().removeAllViews();
        } else {
            viewHolder.get_displayname().setText(list.getUser_displayname());

            UserHelper.applyRoleColor(context, viewHolder.get_displayname(), list.getUser_role());
            UserHelper.loadAvatar(context, list.getUser_avatar(), viewHolder.get_avatar());
            UserHelper.addBadges(list.getUser_badge(), context, viewHolder.get_badge_layout());
            // Position is shown only when present and non-empty, and otherwise stays hidden from
            // the reset above.
            if (list.getUser_position() != null && !list.getUser_position().isEmpty()) {
                viewHolder.get_position().setVisibility(View.VISIBLE);
                viewHolder.get_position().setText(list.getUser_position());
            }
        }


        // type must be non-null. "parent" rows get no indent and a reply button; every other type
        // is indented and has no reply button.
        if (list.getType().equals("parent")) {
            viewHolder.get_layout().setPadding(0, 0, 0, 0);
            viewHolder.get_reply_layout().setVisibility(View.VISIBLE);
            viewHolder.get_reply_layout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TruyenCommentPopup bottomSheet = new TruyenCommentPopup(list.getTruyen_id(), list.getComment_ID(), list.getUser_displayname());
                    // The context must be an AppCompatActivity, since the popup is shown with its
                    // fragment manager.
                    bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "add_comment");
                }
            });
        } else {
            // The dimension is resolved to pixels for the current screen density.
            final int padding1 = context.getResources().getDimensionPixelSize(R.dimen.dp50);
            viewHolder.get_layout().setPadding(padding1, 0, 0, 0);
            viewHolder.get_reply_layout().setVisibility(View.GONE);
        }

        // A fresh listener replaces the previous one on each bind; a click opens Author with
        // USER_ID only for non-anonymous comments.
        viewHolder.get_avatar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!list.getUser_id().equals("0"))
                {
                    Intent intent= new Intent(context, Author.class);
                    intent.putExtra("USER_ID",list.getUser_id());
                    context.startActivity(intent);
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void update(List<TruyenCommentParam> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    private void showLoadingView(LoadingViewHolder viewHolder, int position) {
        //ProgressBar would be displayed

    }

    /**
     * Finds each row's views once when the row is inflated, so binding does no lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView _avatar;
        public TextView _position, _displayname, _time, _comment;
        public LinearLayout _badge_layout, _reply_layout;
        public RelativeLayout _layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            _avatar = itemView.findViewById(R.id.truyen_comment_avatar);
            _position = itemView.findViewById(R.id.truyen_comment_position);
            _displayname = itemView.findViewById(R.id.truyen_comment_displayname);
            _time = itemView.findViewById(R.id.truyen_comment_time);
            _comment = itemView.findViewById(R.id.truyen_comment_comment);
            _badge_layout = itemView.findViewById(R.id.truyen_comment_badge_layout);
            _layout = itemView.findViewById(R.id.truyen_comment_adapter_layout);
            _reply_layout = itemView.findViewById(R.id.truyen_comment_reply_layout);
        }

        public CircleImageView get_avatar() {
            return _avatar;
        }

        public LinearLayout get_badge_layout() {
            return _badge_layout;
        }

        public TextView get_comment() {
            return _comment;
        }

        public TextView get_displayname() {
            return _displayname;
        }

        public RelativeLayout get_layout() {
            return _layout;
        }

        public TextView get_position() {
            return _position;
        }

        public LinearLayout get_reply_layout() {
            return _reply_layout;
        }

        public TextView get_time() {
            return _time;
        }
    }

    /**
     * Holds the progress bar from the loading layout; binding sets nothing on it.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.book_loading);
        }
    }
}
