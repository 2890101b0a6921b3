/*
 * Shows a list of DormeRioListParam items as RecyclerView rows with the seller's avatar, name,
 * order count, rating, time, gold, VND, ratio and bank. onCreateViewHolder inflates the row
 * layout, ViewHolder looks up the row's views once, and onBindViewHolder fills a row from the item
 * at its position. The public items list is replaced from outside, and notifyDataSetChanged must
 * then be called so the row count and row backgrounds are recomputed. Each buy button gets a
 * DormeRioConfirmClickListener holding this adapter, which casts the adapter's context to
 * AppCompatActivity.
 */
package user.deposit.dormerio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.DormeRioListParam;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.NumberFormatter;
import app.network.UserHelper;

import java.util.List;

public class DormeRioAdapter extends RecyclerView.Adapter {

    // Properties
    public Context context;
    /**
     * This may be null; getItemCount then reports zero rows, so onBindViewHolder is never called
     * against a null list.
     */
    public List<DormeRioListParam> items;

    // Constructor
    public DormeRioAdapter(Context context, List<DormeRioListParam> items) {
        this.context = context;
        this.items = items;
    }

    // Class
    public class ViewHolder extends RecyclerView.ViewHolder {

        // Properties
        public CircleImageView avatar;
        public TextView displayName, order, star, time, gold, vnd, ratio, bank;
        public LinearLayout layout;
        public LinearLayout buyButton;

        // Constructor
        public ViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.user_deposit_p2p_avatar);
            displayName = view.findViewById(R.id.user_deposit_p2p_display_name);
            order = view.findViewById(R.id.user_deposit_p2p_order);
            star = view.findViewById(R.id.user_deposit_p2p_star);
            time = view.findViewById(R.id.user_deposit_p2p_time);
            gold = view.findViewById(R.id.user_deposit_p2p_gold);
            vnd = view.findViewById(R.id.user_deposit_p2p_vnd);
            ratio = view.findViewById(R.id.user_deposit_p2p_ratio);
            bank = view.findViewById(R.id.user_deposit_p2p_bank);
            TextView momo = view.findViewById(R.id.user_deposit_p2p_momo);
            layout = view.findViewById(R.id.user_deposit_p2p_layout);
            buyButton = view.findViewById(R.id.user_deposit_p2p_buy);
        }
    }

    // Override
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater comes from the adapter's context. attachToRoot is false because
        // RecyclerView attaches the row itself.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.user_deposit_p2p_bank_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        ViewHolder vh = (ViewHolder) holder;
        DormeRioListParam item = items.get(position);

        // Load Avatar
        UserHelper.loadAvatar(context, item.getUser_sell_avatar(), vh.avatar);

        // Load DisplayName
        vh.displayName.setText(item.getUser_sell_displayname());
        UserHelper.applyRoleColor(context, vh.displayName, item.getUser_sell_role());

        // Set Values
        vh.order.setText(item.getUser_sell_order() + " đơn hàng");
        // The rating is rounded by NumberFormatter and shown out of 10, and the order count above
        // gets a fixed Vietnamese suffix.
        vh.star.setText(NumberFormatter.roundToTwoDecimals(item.getUser_sell_rating()) + "/10");
        vh.time.setText(item.getUser_sell_averagetime());
        vh.gold.setText(NumberFormatter.formatNumberString(item.getGold()));
        vh.vnd.setText(NumberFormatter.formatNumberString(item.getVnd()));
        vh.ratio.setText(NumberFormatter.roundToTwoDecimals(item.getRatio()));
        vh.bank.setText(item.getBank());

        // Apply Background
        if (items.size() == 1) {
            vh.layout.setBackgroundResource(R.drawable.list_transparent_default_full);
        } else if (position == 0) {
            vh.layout.setBackgroundResource(R.drawable.list_transparent_default_head);
        } else if (position == items.size() - 1) {
            vh.layout.setBackgroundResource(R.drawable.list_transparent_default_foot);
        } else {
            vh.layout.setBackgroundResource(R.drawable.list_transparent_default_body);
        }

        // Buy Click
        vh.buyButton.setOnClickListener(new DormeRioConfirmClickListener(this, item));
    }
}
