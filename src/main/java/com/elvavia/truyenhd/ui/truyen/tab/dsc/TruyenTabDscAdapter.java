/*
 * A RecyclerView adapter that draws one chapter row per item: a title with a "»" prefix and a VIP
 * badge when the gold value parses to a positive number. update swaps in a new list and redraws
 * all rows.
 */
package com.elvavia.truyenhd.ui.truyen.tab.dsc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;

import java.util.List;

public class TruyenTabDscAdapter extends RecyclerView.Adapter<TruyenTabDscAdapter.ViewHolder> {

    private List<TruyenTabDscParam> lists;
    private Context context;

    public TruyenTabDscAdapter(Context context, List<TruyenTabDscParam> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        // Counts whatever list reference was last given, through the constructor or update.
        return this.lists.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final TruyenTabDscParam obj = this.lists.get(position);
        viewHolder.getViewTitle().setText("» " + obj.getPost_title() + "");

        // A null or non-numeric gold value counts as 0, so "5" shows the badge while "abc" or null
        // shows none.
        int vip = 0;
        try {
            vip = Integer.parseInt(obj.getGold());
        } catch (NullPointerException | NumberFormatException ignored) {
        }
        if (vip > 0) {
            viewHolder.getViewVip().setBackgroundResource(R.drawable.png_vip_32);
        } else {
            // Resource 0 clears the background, which recycled holders need so an earlier badge
            // does not remain.
            viewHolder.getViewVip().setBackgroundResource(0);
        }


        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        final View view = layoutInflater.inflate(R.layout.truyen_tab_dsc_adapter, viewGroup, false);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps the given list itself, with no copy, and redraws every row.
     */
    public void update(List<TruyenTabDscParam> data) {
        this.lists = data;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView _title;
        public ImageView _vip;

        public ViewHolder(View itemView) {
            super(itemView);

            _title = (TextView) itemView.findViewById(R.id.truyen_tab_dsc_adapter_title);
            _vip = (ImageView) itemView.findViewById(R.id.truyen_tab_dsc_adapter_vip);
        }

        public TextView getViewTitle() {
            return _title;
        }

        public ImageView getViewVip() {
            return _vip;
        }
    }
}
