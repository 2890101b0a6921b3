/*
 * Binds deposit history rows into a RecyclerView, each showing a running number, time, network,
 * formatted amount and a coloured status label; tapping a row opens a detail popup through
 * DepositHistoryCardClickListener. Rows still waiting past a time threshold get a recheck control
 * wired to DepositRecheckClickListener, whose callback later rewrites the status text and the item
 * in items. The owning fragment swaps items and offset in place and then calls
 * notifyDataSetChanged.
 */
package deposithistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.IconAnimator;
import app.network.NumberFormatter;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.deposit.history.card.DepositHistoryCardParam;

import java.util.List;

public class DepositHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Replaced wholesale by the fragment on each page load; a null list gives zero rows.
     */
    public List<DepositHistoryCardParam> items;
    /**
     * Added to each row number so numbering continues across pages, e.g. offset 18 makes the first
     * row read 19.
     */
    public int offset = 0;
    /**
     * Used for inflation, colours and starting the popup activity, and cast to FragmentActivity in
     * DepositRecheckCallback, so it must be one.
     */
    public Context context;

    public DepositHistoryAdapter(Context context, List<DepositHistoryCardParam> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.user_deposit_history_card_adapter, parent, false);
        return new DepositHistoryViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final DepositHistoryViewHolder userHolder = (DepositHistoryViewHolder) holder;
        final DepositHistoryCardParam item = this.items.get(position);
        int position_id = userHolder.getBindingAdapterPosition();
        userHolder.stt.setText((position + 1 + this.offset) + "");
        userHolder.time.setText(item.getTime_diff());
        userHolder.network.setText(item.getNetwork());
        userHolder.vnd.setText(NumberFormatter.formatNumberString(item.getVnd_before()));
        userHolder.viewLayout.setOnClickListener(new DepositHistoryCardClickListener(this, item));
        // Holders are recycled, so both recheck views are hidden first and shown again only by the
        // waiting branch below.
        userHolder.recheckLayout.setVisibility(View.GONE);
        userHolder.effectIcon.setVisibility(View.GONE);
        String text = "";
        // A string switch needs a non-null status and throws NullPointerException on null; unknown
        // values leave the label text empty.
        switch (item.getStatus()) {
            case "success":
                text = "Thành Công";
                userHolder.status.setTextColor(context.getResources().getColor(R.color.text_success));
                break;
            case "fail":
                text = "Sai Thẻ";
                userHolder.status.setTextColor(context.getResources().getColor(R.color.text_danger));
                break;
            case "error":
                text = "Sai Mệnh Giá";
                userHolder.status.setTextColor(context.getResources().getColor(R.color.text_info));
                break;
            case "waiting":
                text = "Đợi Duyệt";
                userHolder.status.setTextColor(context.getResources().getColor(R.color.text_warning));
                // Recheck appears only if the gap between getTime_now and getTime exceeds 60, e.g.
                // 1075 minus 1000 is 75, so it shows; a gap of exactly 60 does not.
                if(item.getTime_now()-item.getTime() > 60){
                    userHolder.recheckLayout.setVisibility(View.VISIBLE);
                    // The listener gets the holder's binding position, which
                    // DepositRecheckCallback later uses to index items.
                    userHolder.recheckLayout.setOnClickListener(new DepositRecheckClickListener(this,userHolder,position_id));
                    userHolder.effectIcon.setVisibility(View.VISIBLE);
                    IconAnimator.startLoadingAnimation(userHolder.effectIcon);
                }
                break;
        }
        userHolder.status.setText(text);
    }
    @Override public int getItemCount() { if (this.items != null) { return this.items.size(); } return 0; }
    /**
     * Caches the row's views; recheckIcon is only touched by the recheck listener and its
     * callback.
     */
    public class DepositHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView stt,time,status,network,vnd;
        public LinearLayout recheckLayout,viewLayout;
        public FontAwesome recheckIcon,effectIcon;
        public DepositHistoryViewHolder(View view) {
            super(view);
            stt         = view.findViewById(R.id.user_deposit_history_card_adapter_stt);
            time        = view.findViewById(R.id.user_deposit_history_card_adapter_time);
            status      = view.findViewById(R.id.user_deposit_history_card_adapter_status);
            network     = view.findViewById(R.id.user_deposit_history_card_adapter_network);
            vnd         = view.findViewById(R.id.user_deposit_history_card_adapter_vnd);
            recheckLayout = view.findViewById(R.id.user_deposit_history_card_adapter_recheck);
            recheckIcon   = view.findViewById(R.id.user_deposit_history_card_adapter_recheck_icon);
            viewLayout    = view.findViewById(R.id.user_deposit_history_card_adapter_view);
            effectIcon    = view.findViewById(R.id.user_deposit_history_card_adapter_effect);

        }
    }
}
