/*
 * Binds message rows for the list fragment. Each row shows "[type] message" as HTML and is styled
 * read or unread from the item's status or the adapter-wide allRead flag. Binding attaches
 * ReadClickListener to the icon and ItemClickListener to the title layout, and both call markRead.
 * markRead posts the request, and MarkReadCallback later restyles the row through showReadState.
 * The fragment swaps items and toggles allRead directly, then calls notifyDataSetChanged.
 */
package app.evbetia;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.sms.system.EvbeTiaParamChild;

import app.sms.TabBadgeListener;

import app.network.ApiService;
import app.network.IconAnimator;
import app.network.UserHelper;

import util.HashUtil;

import java.util.HashMap;
import java.util.List;

public class SmsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The fragment replaces items wholesale and getItemCount treats null as zero rows. allRead,
     * set only by MarkAllCallback, forces read styling for every row regardless of status.
     */
    public List<EvbeTiaParamChild> items;

    //////////////// FLAG ///////////////////////
    public boolean allRead;

    public TabBadgeListener parentListener;

    public SmsAdapter(Context context, List<EvbeTiaParamChild> list, TabBadgeListener listener) {
        this.context = context;
        this.items = list;

        this.parentListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sms_system_adapter, parent, false);
        return new SmsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder p, int position) {
        SmsViewHolder holder = (SmsViewHolder) p;
        EvbeTiaParamChild item = items.get(position);

        // The type is bracketed in front of the message and the whole string is parsed as HTML, so
        // markup in the message renders styled.
        holder.title.setText(Html.fromHtml("[" + item.getM_type() + "] " + item.getMessage()));

        // Status must be non-null because equals is called on it; "read" gets the read style, and
        // any other value gets the unread style.
        if (allRead || item.getStatus().equals("read")) {
            showReadState(holder);
        } else {
            // chưa đọc
            holder.icon.setBackgroundResource(R.drawable.circle_primary);
            // Both branches set the same five properties: icon background, icon glyph, icon color,
            // cssIcon color and layout background. Recycled rows depend on this, so a property set
            // in only one branch would carry over from the previous row.
            holder.icon.setText(R.string.fa_eye_slash);
            holder.icon.setTextColor(context.getResources().getColor(R.color.white));

            TypedValue v2 = new TypedValue();
            Resources.Theme theme2 = context.getTheme();
            theme2.resolveAttribute(R.attr.theme_primary1, v2, true);

            holder.cssIcon.setTextColor(v2.data);

            holder.titleLayout.setBackgroundResource(R.drawable.list_transparent_primary1_full);
        }

        // New listeners replace the old ones on every bind, so each captures the position and
        // holder of its latest binding.
        int pos = holder.getBindingAdapterPosition();

        holder.icon.setOnClickListener(new ReadClickListener(this, holder, pos));

        holder.clickLayout.setOnClickListener(new ItemClickListener(this, item, holder, pos));

    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * Called both while binding and by MarkReadCallback after a successful request. Colors are
     * resolved from theme attributes so they follow the active theme.
     */
    public final void showReadState(SmsViewHolder holder) {
        // đã đọc
        holder.icon.setBackgroundResource(R.drawable.circle_default_sms_system);
        holder.icon.setText(R.string.fa_check);

        TypedValue v = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.theme_color1, v, true);

        holder.icon.setTextColor(v.data);

        TypedValue v2 = new TypedValue();
        Resources.Theme theme2 = context.getTheme();
        theme2.resolveAttribute(R.attr.theme_background1, v2, true);

        holder.cssIcon.setTextColor(v2.data);

        holder.titleLayout.setBackgroundResource(R.drawable.list_transparent_default_full);
    }

    /**
     * Static and takes the adapter explicitly so listeners and callbacks can share it. pos must be
     * valid in the current items. Nothing happens for a logged-out user or for any status other
     * than exactly "unread".
     */
    public static void markRead(SmsAdapter adapter, SmsViewHolder holder, int pos) {
        boolean isLogin = UserHelper.isLoggedIn(adapter.context);

        if (isLogin && adapter.items.get(pos).getStatus().equals("unread")){
            String userId = UserHelper.getUserId(adapter.context);
            String smsId = adapter.items.get(pos).getId();

            HashMap <String, String> params = new HashMap<>();
            params.put("user_id",userId);
            params.put("sms_id",smsId);
            // Unlike the list and mark-all requests, this auth hash is built from the message id,
            // not the user id.
            String auth = HashUtil.hash("TruyenHD" + smsId + "sms_system_read_one");
            params.put("auth", auth);

            Log.e("loglog", params.toString());

            IconAnimator.startLoadingAnimation(holder.icon);
            // The icon starts its loading animation first, and MarkReadCallback stops it in every
            // outcome. The item object itself is passed, so the callback updates it even if the
            // list is swapped meanwhile.
            ApiService.instance.postEvbeTiaReadOne(params).enqueue(new MarkReadCallback(adapter, holder, adapter.items.get(pos)));
        }
    }

    public class SmsViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public FontAwesome icon;
        public FontAwesome cssIcon;
        public LinearLayout titleLayout;
        public LinearLayout clickLayout;

        public SmsViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sms_system_adapter_title);
            icon = itemView.findViewById(R.id.sms_system_adapter_icon);
            cssIcon = itemView.findViewById(R.id.sms_system_adapter_css1);
            titleLayout = itemView.findViewById(R.id.sms_system_adapter_title_layout);
            // clickLayout looks up the same id as titleLayout, so both fields refer to one view.
            clickLayout = itemView.findViewById(R.id.sms_system_adapter_title_layout);
        }
    }
}
