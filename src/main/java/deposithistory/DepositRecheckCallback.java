package deposithistory;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.net.call.ApiCallback;
import app.net.call.ApiResponse;
import app.net.call.Call;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.deposit.history.card.DepositHistoryCardRecheckParam;

import app.popup.PopupBottomSheet;

public class DepositRecheckCallback implements ApiCallback<DepositHistoryCardRecheckParam> {
    public final DepositHistoryAdapter adapter;
    public final LinearLayout layout;
    public final FontAwesome icon;
    public final TextView statusText;
    public final int position;

    public DepositRecheckCallback(DepositHistoryAdapter adapter, LinearLayout layout, FontAwesome icon, TextView statusText, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.icon = icon;
        this.statusText = statusText;
        this.position = position;
    }
    @Override public void onResponse(Call<DepositHistoryCardRecheckParam> call, ApiResponse<DepositHistoryCardRecheckParam> response) {
        DepositHistoryCardRecheckParam car = response.body;
        PopupBottomSheet popup_bottom_sheet = new PopupBottomSheet(car.getStatus());
        popup_bottom_sheet.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), "rating");
        if(car.getError() == 1){
            layout.setVisibility(View.VISIBLE);
            icon.clearAnimation();
            icon.setText(R.string.fa_refresh);
            layout.setEnabled(true);

        }else {
            layout.setVisibility(View.GONE);
        }
        switch (car.getCode()){
            case 2:
                statusText.setText("Sai Thẻ");
                android.support.v4.media.a_2.v(adapter.context, R.color.text_danger, statusText);
                adapter.items.get(position).setStatus("fail");
                break;
            case 3:
                statusText.setText("Thành Công");
                android.support.v4.media.a_2.v(adapter.context, R.color.text_success, statusText);
                adapter.items.get(position).setStatus("success");
                break;
            case 4:
                statusText.setText("Sai Mệnh Giá");
                android.support.v4.media.a_2.v(adapter.context, R.color.text_info, statusText);
                adapter.items.get(position).setStatus("error");
                break;
        }

    }

    @Override public void onFailure(Call<DepositHistoryCardRecheckParam> call, Throwable t) {
        Log.e("loglog","thất bại");
    }
}
