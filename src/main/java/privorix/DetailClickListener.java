/*
 * Click handler for one withdrawal history row. It opens the Popup activity with code 104, the
 * title "Chi Tiết" and a status text. That text is built from the row's email, amount with
 * currency, gold conversion, status info and admin response.
 */
package privorix;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.paypal.RutTienHistoryPaypalParamLists;

import app.network.NumberFormatter;

public class DetailClickListener implements View.OnClickListener {
    public final RutTienHistoryAdapter adapter;
    public final RutTienHistoryPaypalParamLists item;
    public DetailClickListener(RutTienHistoryAdapter adapter, RutTienHistoryPaypalParamLists item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Popup.class);
        intent.putExtra("code", 104);
        intent.putExtra("title", "Chi Tiết");
        // Fields are separated by <br> markup rather than newline characters. Both amounts pass
        // through NumberFormatter.formatLongWithCommas.
        intent.putExtra(
                "status",
                "Email: " + this.item.getEmail()+
                        "<br> Số tiền: " + NumberFormatter.formatLongWithCommas(this.item.getAmount()) + " " +
                        this.item.getCurrency() +
                        "<br> Quy đổi: " + NumberFormatter.formatLongWithCommas(this.item.getGold()) + " Vàng" +
                        "<br> Tình Trạng: "+ this.item.getStatus_info() +
                        "<br> Phản hồi từ BQT: " + this.item.getResponse()
        );
        // The item is the one captured when the row was bound, so each row's listener shows that
        // row's own data.
        adapter.context.startActivity(intent);

    }
}
