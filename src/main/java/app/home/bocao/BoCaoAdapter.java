/*
 * Binds a list of BoCaoParam items to RecyclerView rows inflated from home_bocao_adapter, filling
 * each row's title, time text and a Glide-loaded thumbnail. The holder looks up its four child
 * views once per inflated row, so binding only copies data into them. Rows are separated by right
 * padding of itemSpacing pixels, which every row except the last receives.
 */
package app.home.bocao;

import android.content.Context;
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
import com.elvavia.truyenhd.ui.home.bocao.BoCaoParam;

import java.util.ArrayList;

public class BoCaoAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<BoCaoParam> items;
    /**
     * Gap in pixels, resolved once in the constructor from the dp10 dimension so it scales with
     * screen density.
     */
    public int itemSpacing;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved against it.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.home_bocao_adapter, parent, false);
        return new BoCaoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BoCaoViewHolder viewHolder = (BoCaoViewHolder) holder;
        BoCaoParam item = items.get(position);
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.timeView.setText(item.getTime());
        Glide.with(context).load(item.getThumbnail()).into(viewHolder.thumbnailView);

        // The last item gets no trailing spacing
        if (position == items.size() - 1) {
            viewHolder.container.setPadding(0, 0, 0, 0);
        } else {
            // Padding is set in both branches because holders are recycled: a holder that showed
            // the last item can be reused for an earlier position and must get its spacing back.
            viewHolder.container.setPadding(0, 0, itemSpacing, 0);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks onBindViewHolder to read from
        // it.
        return items != null ? items.size() : 0;
    }

    public BoCaoAdapter(Context context, ArrayList<BoCaoParam> dashActionParams) {
        this.context = context;
        this.items = dashActionParams;
        itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.dp10);
    }

    public class BoCaoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public ImageView thumbnailView;
        public RelativeLayout container;

        public BoCaoViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.id_fragment_home_bocao_adapter_title);
            timeView = v.findViewById(R.id.id_fragment_home_bocao_adapter_time);
            thumbnailView = v.findViewById(R.id.id_fragment_home_bocao_adapter_imageview);
            container = v.findViewById(R.id.id_fragment_home_bocao_adapter_relativelayout);
        }
    }

}
