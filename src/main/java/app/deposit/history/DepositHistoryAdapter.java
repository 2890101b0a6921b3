/*
 * Binds deposit history records to list rows. Each row shows a running row number, the formatted
 * VND amount, the seller's name, role colour and avatar, the confirmation time, and a status label
 * with its colour. The adapter reads `items` and `pageOffset` on every bind. The owning fragment
 * swaps both fields after each page load and then calls `notifyDataSetChanged`. A click on a row's
 * container opens the detail screen through `DormeRioClickListener`, which reads back into
 * `items`.
 */
package app.deposit.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.NumberFormatter;
import app.network.UserHelper;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.DepositHistoryDormeRioParam;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DepositHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by the fragment on each page load and may be set to null. `getItemCount`
     * treats null as an empty list.
     */
    public List<DepositHistoryDormeRioParam> items;
    public Context context;
    /**
     * Number of records on earlier pages, added to the 1-based position to get the row number. For
     * page 3 with page size 10 it is 20, so the first row shows 21.
     */
    public int pageOffset = 0;

    public DepositHistoryAdapter(Context context, List<DepositHistoryDormeRioParam> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list, such as a response with no body, shows zero rows rather than throwing.
        if(this.items != null) {
            return this.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with `attachToRoot` false because `RecyclerView` attaches the row view itself.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.user_deposit_history_p2p_adapter, parent, false);
        return new DepositHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        DepositHistoryViewHolder holder = (DepositHistoryViewHolder) holder1;
        // The position indexes the list held now, so `items` must not change between
        // `notifyDataSetChanged` and the bind.
        DepositHistoryDormeRioParam param = this.items.get(position);

        // bind
        holder.sttText.setText((position + 1 + pageOffset) + "");
        // The numeric VND value is formatted for display before it is shown.
        holder.vndText.setText(NumberFormatter.formatNumberString(param.getVnd()));
        holder.nameText.setText(param.getUser_id_sell_name());
        // The name colour depends on the seller's role, applied after the text is set.
        UserHelper.setRoleColor(context, holder.nameText, param.getUser_id_sell_role());
        holder.timeText.setText(param.getTime_confirm());

        // avatar
        UserHelper.loadAvatar(context, param.getUser_id_sell_avatar(), holder.avatar);

        // View P2P bank
        holder.container.setOnClickListener(new DormeRioClickListener(this, position));

        // color status
        if(param.getStatus().equals("spam")) {
            // Each known status gets its own label and colour. For any status other than these
            // five, `statusText` keeps whatever text and colour the layout or an earlier bind of
            // this recycled holder left.
            holder.statusText.setText("Chưa gửi VNĐ");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.text_danger));
        } else if(param.getStatus().equals("pending")) {
            holder.statusText.setText("Đợi chuyển Vàng");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.text_warning));
        } else if(param.getStatus().equals("report")) {
            holder.statusText.setText("Đang tranh chấp");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.text_danger));
        } else if(param.getStatus().equals("paid")) {
            holder.statusText.setText("Đã chuyển Vàng");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.text_success));
        } else if(param.getStatus().equals("incorrect")) {
            // Shares the "paid" label but uses the info colour instead of the success colour.
            holder.statusText.setText("Đã chuyển Vàng");
            holder.statusText.setTextColor(context.getResources().getColor(R.color.text_info));
        }
    }

    /**
     * Looks up every row view once when the holder is created, so binding only sets values.
     */
    public class DepositHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView sttText, nameText, timeText, vndText, statusText;
        public CircleImageView avatar;
        public LinearLayout container;

        public DepositHistoryViewHolder(View itemView) {
            super(itemView);

            sttText = itemView.findViewById(R.id.user_deposit_history_p2p_adapter_stt);
            avatar = itemView.findViewById(R.id.user_deposit_history_p2p_adapter_avatar);
            nameText = itemView.findViewById(R.id.user_deposit_history_p2p_adapter_display_name);
            timeText = itemView.findViewById(R.id.user_deposit_history_p2p_adapter_time);
            vndText = itemView.findViewById(R.id.user_deposit_history_p2p_adapter_vnd);
            statusText = itemView.findViewById(R.id.user_deposit_history_p2p_adapter_status);
            container = itemView.findViewById(R.id.user_deposit_history_p2p_adapter_view);
        }
    }
}
