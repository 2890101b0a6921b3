/*
 * Completes a single mark-read request started by SmsAdapter.markRead. On success it updates the
 * item, restyles the row and lowers the stored and displayed unread count by one. Otherwise it
 * shows a danger glyph. In every case the row icon's loading animation is stopped.
 */
package app.evbetia;

import android.util.Log;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.sms.system.EvbeTiaParamChild;

import app.network.UserHelper;

public class MarkReadCallback implements retrofit2.Callback<ResultParam> {
    public final SmsAdapter adapter;
    public final SmsAdapter.SmsViewHolder holder;
    public final EvbeTiaParamChild item;

    public MarkReadCallback(SmsAdapter adapter, SmsAdapter.SmsViewHolder holder, EvbeTiaParamChild item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onResponse(retrofit2.Call<ResultParam> call, retrofit2.Response<ResultParam> response) {
        ResultParam res = response.body();

        if (res != null && res.getError() == 0) {
            // api read success
            item.setStatus("read");
            adapter.showReadState(holder);

            Log.e("loglog", "đã đọc 1 sms");
            // For example, a stored count of 5 is saved back as 4 under "sms_system", and 4 is
            // sent to tab 0.
            int badge = UserHelper.getBadgeCount(adapter.context, "sms_system");
            UserHelper.setBadgeCount(adapter.context, "sms_system", badge - 1);

            adapter.parentListener.updateBadge(0, badge - 1);
        } else {
            holder.icon.setText(R.string.fa_danger);
        }

        holder.icon.clearAnimation();
    }

    @Override
    public void onFailure(retrofit2.Call<ResultParam> call, Throwable t) {
        holder.icon.setText(R.string.fa_danger);
        holder.icon.clearAnimation();
    }
}
