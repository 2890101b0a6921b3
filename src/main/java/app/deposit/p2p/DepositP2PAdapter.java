/*
 * Shows a list of peer-to-peer deposit offers, and each row is bound from one DepositP2PParam. The
 * currency string, "vnd" or "usd", is fixed when the adapter is built. It decides how limits and
 * the ratio are formatted, which labels appear and which payment badges may show. Rows are
 * recycled, so each bind resets every badge and picks a rounded-card background from the row's
 * position. Tapping a row's buy button passes that row's offer and the currency to
 * ConfirmClickListener, which opens the confirmation sheet.
 */
package app.deposit.p2p;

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
import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2PParam;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DepositP2PAdapter extends RecyclerView.Adapter {
    /**
     * Used to inflate rows and read colours. ConfirmClickListener also casts it to an activity, so
     * it must be an AppCompatActivity.
     */
    public Context context;

    /**
     * May be null, in which case the list shows no rows. The load callback replaces it as a whole
     * once offers arrive.
     */
    public List<DepositP2PParam> items;
    /**
     * Compared case-sensitively against "vnd" and "usd". Any other value leaves a row's limit,
     * currency labels and ratio untouched and shows no badge.
     */
    public String currency;

    public DepositP2PAdapter(Context context, List<DepositP2PParam> items, String currency) {
        this.context = context;
        this.items = items;
        this.currency = currency;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing the parent with attachToRoot false lets the layout's own size params apply while
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.user_deposit_p2p_adapter, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int index) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        DepositP2PParam TO = items.get(index);

        UserHelper.loadAvatar(context, TO.getAvatar(), viewHolder.avatar);
        viewHolder.displayName.setText(TO.getDisplay_name());
        UserHelper.applyRoleColor(context, viewHolder.displayName, TO.getRole());

        // Only the exact lowercase status "online" shows the green online label; every other value
        // shows the busy label.
        if (TO.getStatus().equals("online")) {
            viewHolder.status.setText("[Đang Online]");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.text_success));
        } else {
            viewHolder.status.setText("[Đang Bận]");
            viewHolder.status.setTextColor(context.getResources().getColor(R.color.text_default));
        }

        viewHolder.orderCount.setText(TO.getTotal_order() + " đơn hàng");
        viewHolder.starRating.setText(TO.getAverage_rating());
        viewHolder.time.setText(TO.getAverage_time());
        // Commas and periods are stripped before formatting, so "1.250.000" and "1,250,000" both
        // become "1250000".
        viewHolder.gold.setText(NumberFormatter.formatNumberString(TO.getMoney_gold().replaceAll("(,|\\.)", "")));

        if (currency.equals("vnd")) {
            viewHolder.limit.setText(NumberFormatter.formatNumberString(TO.getLimit_min()) + " - " + NumberFormatter
                    .formatNumberString(TO.getLimit_max()));
            viewHolder.currencyLabel.setText("VNĐ");
            viewHolder.currencyLabel2.setText("Vàng/ 1 VNĐ");
            viewHolder.ratio.setText(TO.getRatio());
        } else if (currency.equals("usd")) {
            // For USD, stored limits are divided by 10000 with integer division, so a limit of
            // 255000 shows as 25. Integer.parseInt needs a plain integer string here.
            viewHolder.limit.setText(NumberFormatter.formatIntWithCommas(Integer.parseInt(TO.getLimit_min()) / 10000) + " - " + NumberFormatter
                    .formatIntWithCommas(Integer.parseInt(TO.getLimit_max()) / 10000));
            viewHolder.currencyLabel.setText("USD");
            viewHolder.currencyLabel2.setText("Vàng/ 1 USD");
            viewHolder.ratio.setText(NumberFormatter.formatNumberString(TO.getRatio_usd()));
        }
        // Every badge is hidden first because the holder may still show badges from the row it
        // displayed before. Only matching methods are turned back on below.
        viewHolder.bankBadge.setVisibility(View.GONE);
        viewHolder.momoBadge.setVisibility(View.GONE);
        viewHolder.zalopayBadge.setVisibility(View.GONE);
        viewHolder.vnpayBadge.setVisibility(View.GONE);
        viewHolder.paypalBadge.setVisibility(View.GONE);
        viewHolder.payoneerBadge.setVisibility(View.GONE);

        // Matching is a case-sensitive substring test on the method string, so one offer can show
        // several badges; for example, "bank,momo" shows both.
        if (currency.equals("vnd")) {
            if (TO.getMethod().contains("bank")) {
                viewHolder.bankBadge.setVisibility(View.VISIBLE);
            }
            if (TO.getMethod().contains("momo")) {
                viewHolder.momoBadge.setVisibility(View.VISIBLE);
            }
            if (TO.getMethod().contains("zalopay")) {
                viewHolder.zalopayBadge.setVisibility(View.VISIBLE);
            }
            if (TO.getMethod().contains("vnpay")) {
                viewHolder.vnpayBadge.setVisibility(View.VISIBLE);
            }
        } else if (currency.equals("usd")) {
            if (TO.getMethod().contains("paypal")) {
                viewHolder.paypalBadge.setVisibility(View.VISIBLE);
            }
            if (TO.getMethod().contains("payoneer")) {
                viewHolder.payoneerBadge.setVisibility(View.VISIBLE);
            }
        }

        // The backgrounds form one joined card. A lone row gets the full shape; otherwise the
        // first row gets the head, the last gets the foot and the rest get the body. With three
        // rows that gives head, body, foot.
        if (items.size() == 1) {
            viewHolder.layout.setBackgroundResource(R.drawable.list_white_primary_full);
        } else {
            if (index == 0) {
                viewHolder.layout.setBackgroundResource(R.drawable.list_white_primary_head);
            } else if (index == items.size() - 1) {
                viewHolder.layout.setBackgroundResource(R.drawable.list_white_primary_foot);
            } else {
                viewHolder.layout.setBackgroundResource(R.drawable.list_white_primary_body);
            }
        }
        // Each bind creates a new listener that captures this row's offer, so a recycled holder
        // never opens the sheet for its previous row.
        viewHolder.buyButton.setOnClickListener(
                new ConfirmClickListener(DepositP2PAdapter.this, TO));
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else return 0;
    }

    /**
     * Looks up each child view once per inflated row, so binding only has to set values.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView displayName, status;
        public TextView orderCount;
        public TextView starRating;
        public TextView time;
        public TextView gold, limit, ratio;
        public TextView bankBadge;
        public TextView momoBadge;
        public LinearLayout zalopayBadge;
        public LinearLayout vnpayBadge;
        public LinearLayout paypalBadge;
        public LinearLayout payoneerBadge;
        public LinearLayout layout;
        public LinearLayout buyButton;
        public TextView currencyLabel;
        public TextView currencyLabel2;

        public ItemViewHolder(View itemView) {
            super(itemView);

            avatar = itemView.findViewById(R.id.user_deposit_p2p_avatar);
            displayName = itemView.findViewById(R.id.user_deposit_p2p_display_name);
            status = itemView.findViewById(R.id.user_deposit_p2p_status);

            orderCount = itemView.findViewById(R.id.user_deposit_p2p_order);
            starRating = itemView.findViewById(R.id.user_deposit_p2p_star);
            time = itemView.findViewById(R.id.user_deposit_p2p_time);

            gold = itemView.findViewById(R.id.user_deposit_p2p_gold);
            limit = itemView.findViewById(R.id.user_deposit_p2p_limit);
            ratio = itemView.findViewById(R.id.user_deposit_p2p_ratio);
            bankBadge = itemView.findViewById(R.id.user_deposit_p2p_bank);
            zalopayBadge = itemView.findViewById(R.id.user_deposit_p2p_zalopay);
            vnpayBadge = itemView.findViewById(R.id.user_deposit_p2p_vnpay);
            momoBadge = itemView.findViewById(R.id.user_deposit_p2p_momo);
            layout = itemView.findViewById(R.id.user_deposit_p2p_layout);
            buyButton = itemView.findViewById(R.id.user_deposit_p2p_buy);

            paypalBadge = itemView.findViewById(R.id.user_deposit_p2p_paypal);
            payoneerBadge = itemView.findViewById(R.id.user_deposit_p2p_payoneer);
            currencyLabel = itemView.findViewById(R.id.user_deposit_p2p_currency);
            currencyLabel2 = itemView.findViewById(R.id.user_deposit_p2p_currency2);
        }
    }
}
