/*
 * RecyclerView adapter that lists Paypal withdrawal history rows. Each row shows a running number,
 * the time text, the formatted amount, the currency and a colored status label. Tapping a row
 * opens a detail popup through DetailClickListener. The owning fragment swaps items and offset on
 * each page load and then calls notifyDataSetChanged.
 */
package privorix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.paypal.RutTienHistoryPaypalParamLists;

import app.network.NumberFormatter;

import java.util.List;

public class RutTienHistoryAdapter extends RecyclerView.Adapter{
    public Context context;
    /**
     * Number of rows on the pages before the current one. It is added to the displayed row number
     * so numbering continues across pages.
     */
    public int offset = 0;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public List<RutTienHistoryPaypalParamLists> items;

    public RutTienHistoryAdapter( Context context,  List<RutTienHistoryPaypalParamLists> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with the parent but with attachToRoot false. The RecyclerView adds
        // the row view itself, and the parent's layout params still apply.
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View item = li.inflate(R.layout.user_ruttien_history_bank_adapter, parent, false);
        return new HistoryViewHolder(item);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates HistoryViewHolder.
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;

        RutTienHistoryPaypalParamLists item = this.items.get(position);
        // Row numbers start at one. With offset 9 (page 2), the first row at position 0 shows 10.
        historyViewHolder.sttView.setText((position+1+this.offset) + "");
        historyViewHolder.timeView.setText(item.getHuman_time_diff());
        historyViewHolder.vndView.setText(NumberFormatter.formatLongWithCommas(item.getAmount()) + "");
        historyViewHolder.currencyView.setText(item.getCurrency());
        String statusTxt = "";
        // Only "completed", "pending" and "rejected" are mapped. Any other status leaves the label
        // text empty and does not set a color on this bind.
        switch (item.getStatus()){
            case "completed":
                statusTxt = "Đã thanh toán";
                historyViewHolder.statusView.setTextColor(ContextCompat.getColor(this.context, R.color.text_success));
                break;
            case "pending": // đang chờ xử lý
                statusTxt = "Đợi Duyệt";
                historyViewHolder.statusView.setTextColor(ContextCompat.getColor(this.context, R.color.text_warning));
                break;
            case "rejected":
                statusTxt = "Từ Chối";
                historyViewHolder.statusView.setTextColor(ContextCompat.getColor(this.context, R.color.text_danger));
                break;
        }
        // A new listener is attached on every bind, so a recycled view points at the item it
        // currently shows.
        historyViewHolder.detailLayout.setOnClickListener(new DetailClickListener(this, item));
        historyViewHolder.statusView.setText(statusTxt);
    }

    @Override
    public int getItemCount() {
        if (this.items != null) {
            return this.items.size();
        }else
            return 0;
    }
    /**
     * Holds the row's views, which are looked up once when the view is created rather than on
     * every bind.
     */
    public class HistoryViewHolder extends  RecyclerView.ViewHolder {
        public TextView sttView;
        public TextView timeView;
        public TextView vndView;
        public TextView statusView;
        public TextView currencyView;
        public LinearLayout detailLayout;

        public HistoryViewHolder(@NonNull View itemView) {

            super(itemView);
            this.sttView = itemView.findViewById(R.id.user_ruttien_history_bank_adapter_stt);
            this.timeView = itemView.findViewById(R.id.user_ruttien_history_bank_adapter_time);
            this.statusView = itemView.findViewById(R.id.user_ruttien_history_bank_adapter_status);
            this.vndView = itemView.findViewById(R.id.user_ruttien_history_bank_adapter_vnd);
            this.detailLayout = itemView.findViewById(R.id.user_ruttien_history_bank_adapter_view);
            this.currencyView = itemView.findViewById(R.id.user_ruttien_history_bank_adapter_currency);
        }
    }
}
