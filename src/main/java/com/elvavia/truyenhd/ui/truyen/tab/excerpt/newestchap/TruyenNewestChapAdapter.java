/*
 * Shows a story's newest chapters as a list of title and relative-time rows, and opens the reader
 * screen for the tapped chapter. The host passes a Context and a list, and RecyclerView then calls
 * getItemCount, onCreateViewHolder and onBindViewHolder to build and fill rows from that list.
 * update swaps in a new list and redraws every row. The click handler also reaches into the host
 * activity's layout, so the adapter needs an Activity as its Context.
 */
package com.elvavia.truyenhd.ui.truyen.tab.excerpt.newestchap;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;
import com.elvavia.truyenhd.ui.truyen.TruyenParamNewestChap;

import java.util.List;

public class TruyenNewestChapAdapter extends RecyclerView.Adapter<TruyenNewestChapAdapter.ViewHolder> {

    private List<TruyenParamNewestChap> lists;
    private Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView _title, _time;
        public RelativeLayout _layout;

        public ViewHolder(View view) {
            super(view);
            _title = (TextView) view.findViewById(R.id.truyen_newestchap_adapter_title);
            _time = (TextView) view.findViewById(R.id.truyen_newestchap_adapter_time);
            _layout = (RelativeLayout) view.findViewById(R.id.truyen_newestchap_adapter_layout);
        }

        public RelativeLayout getLayout() {
            return _layout;
        }

        public TextView getTime() {
            return _time;
        }

        public TextView getTitle() {
            return _title;
        }
    }

    public TruyenNewestChapAdapter(Context context, List<TruyenParamNewestChap> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data has arrived.
        return lists != null ? lists.size() : 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The row's click listener captures this item, so each row opens the chapter it showed
        // when it was last bound.
        TruyenParamNewestChap list = lists.get(position);
        holder.getTitle().setText(list.getPost_title());
        holder.getTime().setText(list.getHuman_time_diff());
        holder.getLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((TextView) ((Activity) context).findViewById(R.id.truyen_button_read)).setText("Đọc Tiếp");
                        // The Context must be an Activity whose layout holds truyen_button_read,
                        // because of the cast and lookup just above; that button's label is
                        // replaced before the chapter opens.
                        Intent intent = new Intent(context, ChuongPlay.class);
                        // The chapter's ID goes into the intent under the key "chap_id" for
                        // ChuongPlay to read.
                        intent.putExtra("chap_id", list.getID());
                        context.startActivity(intent);
                    }
                }
        );
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing false inflates the row with the parent's layout params, but RecyclerView
        // attaches it itself.
        View view = inflater.inflate(R.layout.truyen_newestchap_adapter, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void update(List<TruyenParamNewestChap> lists) {
        // Every row is redrawn, because the whole list may have changed and no per-item change is
        // tracked.
        this.lists = lists;
        notifyDataSetChanged();
    }
}
