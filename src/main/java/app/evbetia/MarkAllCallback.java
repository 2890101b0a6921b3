package app.evbetia;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;

public class MarkAllCallback implements n9.d_2<ResultParam> {
    public final HeaderRefreshListener owner;

    public MarkAllCallback(HeaderRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(n9.b_2<ResultParam> call, n9.x_2<ResultParam> response) {
        ResultParam data = response.b;
        if (data.getError() == 0) {
            owner.icon.clearAnimation();
            owner.icon.setText(R.string.fa_check);

            // cần phân biệt
            owner.adapter.allRead = true;
            owner.adapter.notifyDataSetChanged();

            // offAll sms
            owner.parentListener.updateBadge(0,0);
        } else {
            owner.icon.clearAnimation();
            owner.icon.setText(R.string.fa_danger);
        }
    }

    @Override
    public void onFailure(n9.b_2<ResultParam> call, Throwable t) {
        owner.icon.clearAnimation();
        owner.icon.setText(R.string.fa_danger);
    }
}
