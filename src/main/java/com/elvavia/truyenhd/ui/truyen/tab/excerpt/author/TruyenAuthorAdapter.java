/*
 * Binds a list of TruyenParamAuthor to rows of avatar, role and name, each row inflated from
 * truyen_tab_introduce_author_adapter. For each position it sets the name and post role text,
 * colours the name by the author's role through UserHelper and loads the avatar. update replaces
 * the list and rebinds every row, and a null list shows no rows.
 */
package com.elvavia.truyenhd.ui.truyen.tab.excerpt.author;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.truyen.TruyenParamAuthor;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.UserHelper;

import java.util.List;

public class TruyenAuthorAdapter extends RecyclerView.Adapter<TruyenAuthorAdapter.ViewHolder> {
    /**
     * context : activity
     */
    private final Context context;
    /**
     * Not final so update can swap it; getItemCount treats null as zero rows.
     */
    private List<TruyenParamAuthor> lists;
    /**
     * adapter
     */
    public TruyenAuthorAdapter(Context context, List<TruyenParamAuthor> lists) {
        this.context = context;
        this.lists = lists;
    }
    /**
     * view holder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView _avatar;
        public TextView _role;
        public TextView _name;
        /**
         * The views are looked up once per inflated row and reused on each rebind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            _avatar = (CircleImageView) itemView.findViewById(R.id.truyen_author_adapter_avatar);
            _role = (TextView) itemView.findViewById(R.id.truyen_author_adapter_role);
            _name = (TextView) itemView.findViewById(R.id.truyen_author_adapter_name);
        }
        public CircleImageView getViewAvatar() {
            return _avatar;
        }
        public TextView getViewName() {
            return _name;
        }
        public TextView getViewRole() {
            return _role;
        }
    }
    @Override
    public TruyenAuthorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // applies the row's layout params.
        View view = inflater.inflate(R.layout.truyen_tab_introduce_author_adapter, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(TruyenAuthorAdapter.ViewHolder holder, final int position) {
		TruyenParamAuthor list = this.lists.get(position);
		holder.getViewName().setText(list.getUser_name());
		holder.getViewRole().setText(list.getPost_role());
		/** role color*/
		UserHelper.setRoleColor(context, holder.getViewName(), list.getRole());
		UserHelper.loadAvatar(context, list.getUser_avatar(), holder.getViewAvatar());
    }
    @Override
    public int getItemCount() {
        if (lists != null) {
            return lists.size();
        }
        return 0;
    }

    /**
     * With no diff computed, notifyDataSetChanged rebinds all rows after the list is replaced.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void update(List<TruyenParamAuthor> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }
}
