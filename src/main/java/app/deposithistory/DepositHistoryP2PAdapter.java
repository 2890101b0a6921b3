/*
 * Renders one page of peer-to-peer deposit history in a RecyclerView. The fragment hands in the
 * list, and later swaps items and positionOffset before calling notifyDataSetChanged.
 * onBindViewHolder reads each DepositHistoryP2PParam to fill in the seller's name, role colour,
 * avatar, amount, time, currency label and a coloured status text. It also attaches a click
 * listener that opens the detail screen.
 */
package app.deposithistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.DepositHistoryP2PParam;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.NumberFormatter;
import app.network.UserHelper;

import java.util.List;

public class DepositHistoryP2PAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DepositHistoryP2PParam> items;
    /**
     * Added to each 1-based row index so the serial number continues across pages; at zero the
     * rows read 1, 2, 3 and so on.
     */
    public int positionOffset = 0;

    public DepositHistoryP2PAdapter(Context context, List<DepositHistoryP2PParam> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView adds the row to itself.
        View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.user_deposit_history_p2p_adapter, parent, false);

        return new DepositHistoryP2PViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        DepositHistoryP2PViewHolder holder = (DepositHistoryP2PViewHolder) h;

        DepositHistoryP2PParam item = this.items.get(position);
        // Only the codes "vnd" and "usd" set the currency label, and the comparison is
        // case-sensitive.
        if(item.getCurrency().equals("vnd")){
            holder.currencyView.setText("VNĐ");
        } else if(item.getCurrency().equals("usd")){
            holder.currencyView.setText("USD");
        }

        // Integer addition runs before the string concatenation, so with positionOffset 20 and
        // position 0 the text is "21", not "201".
        holder.sttView.setText(positionOffset + (position + 1) + "");
        holder.vndView.setText(NumberFormatter.formatNumberString(item.getGold()));
        holder.displayNameView.setText(this.items.get(position).getUser_id_sell_name());
        UserHelper.setRoleColor(this.context, holder.displayNameView, this.items.get(position).getUser_id_sell_role());
        holder.timeView.setText(this.items.get(position).getTime_diff());
        UserHelper.loadAvatar(this.context, this.items.get(position).getUser_id_sell_avatar(), holder.avatarView);

        // A new listener is set on every bind, replacing the one left from the row's previous use.
        holder.viewContainer.setOnClickListener(new DepositHistoryItemClickListener(holder, position, this));

        // Maps the status code to a label and colour: "pending" gets the warning colour, "paid"
        // success, "report" danger, and "incorrect" the same label as paid in the info colour.
        // "spam" gets the not-yet-sent label in the danger colour. Other codes leave the status
        // view untouched.
        if(!item.getStatus().equals("spam")){
            if(item.getStatus().equals("pending")){
                holder.statusView.setText("Đợi chuyển Vàng");
                holder.statusView.setTextColor(
                        this.context.getResources()
                                .getColor(R.color.text_warning)
                );
            } else if(item.getStatus().equals("paid")){
                holder.statusView.setText("Đã chuyển Vàng");
                holder.statusView.setTextColor(
                        this.context.getResources()
                                .getColor(R.color.text_success)
                );
            } else if(item.getStatus().equals("report")){
                holder.statusView.setText("Đang tranh chấp");
                holder.statusView.setTextColor(
                        this.context.getResources()
                                .getColor(R.color.text_danger)
                );
            } else if(item.getStatus().equals("incorrect")){
                holder.statusView.setText("Đã chuyển Vàng");
                holder.statusView.setTextColor(
                        this.context.getResources()
                                .getColor(R.color.text_info)
                );
            }
        } else {
            holder.statusView.setText("Chưa gửi VNĐ");
            holder.statusView.setTextColor(
                    this.context.getResources()
                            .getColor(R.color.text_danger)
            );
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which covers a reply whose body was null.
        if(items != null){
            return items.size();
        } else {
            return 0;
        }

    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter. The
     * constructor looks up all eight child views once, so binding only has to set their values.
     */
    public class DepositHistoryP2PViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout viewContainer;
        public TextView sttView;
        public CircleImageView avatarView;
        public TextView displayNameView;
        public TextView vndView;
        public TextView timeView;
        public TextView statusView;
        public TextView currencyView;

        public DepositHistoryP2PViewHolder(View v) {
            super(v);
            sttView = v.findViewById(R.id.user_deposit_history_p2p_adapter_stt);
            avatarView = v.findViewById(R.id.user_deposit_history_p2p_adapter_avatar);
            displayNameView = v.findViewById(R.id.user_deposit_history_p2p_adapter_display_name);
            timeView = v.findViewById(R.id.user_deposit_history_p2p_adapter_time);
            vndView = v.findViewById(R.id.user_deposit_history_p2p_adapter_vnd);
            statusView = v.findViewById(R.id.user_deposit_history_p2p_adapter_status);
            viewContainer = v.findViewById(R.id.user_deposit_history_p2p_adapter_view);
            currencyView = v.findViewById(R.id.user_deposit_history_p2p_adapter_currency);
        }

    }
}
