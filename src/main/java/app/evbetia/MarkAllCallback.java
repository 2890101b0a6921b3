/*
 * Applies the mark-all-read result to the header icon, and every outcome stops the rotation. A
 * body with error 0 shows a check, sets the adapter's allRead flag and zeroes tab 0's badge. A
 * null body, a nonzero error or a network failure shows a danger glyph instead.
 */
package app.evbetia;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;

public class MarkAllCallback implements retrofit2.Callback<ResultParam> {
    public final HeaderRefreshListener owner;

    public MarkAllCallback(HeaderRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(retrofit2.Call<ResultParam> call, retrofit2.Response<ResultParam> response) {
        ResultParam data = response.body();
        if (data != null && data.getError() == 0) {
            owner.icon.clearAnimation();
            owner.icon.setText(R.string.fa_check);

            // cần phân biệt
            owner.adapter.allRead = true;
            // allRead changes rendering only. Item statuses stay "unread", so markRead still sends
            // requests for those rows, and the next loadPage resets the flag.
            owner.adapter.notifyDataSetChanged();

            // offAll sms
            owner.parentListener.updateBadge(0,0);
        } else {
            owner.icon.clearAnimation();
            owner.icon.setText(R.string.fa_danger);
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResultParam> call, Throwable t) {
        owner.icon.clearAnimation();
        owner.icon.setText(R.string.fa_danger);
    }
}
