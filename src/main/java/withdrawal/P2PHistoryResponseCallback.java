/*
 * Fills the peer-to-peer order detail screen from the server response. A null body shows a data
 * error. A non-zero error shows a popup with the status. Error 0 fills the buyer details, amounts,
 * proof image and a status title, stores the buyer id for HistoryAuthorClickListener and hides the
 * progress bar. A failed call shows a connection error.
 */
package withdrawal;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.network.AppHelper;
import app.network.NumberFormatter;
import app.network.UserHelper;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PViewParam;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.p2p.view.RutTienHistoryP2PView;

public class P2PHistoryResponseCallback implements Callback<P2PViewParam> {
    public final RutTienHistoryP2PView historyView;

    public P2PHistoryResponseCallback(final RutTienHistoryP2PView historyView) {
        this.historyView = historyView;
    }

    @Override
    public void onResponse(Call<P2PViewParam> call, Response<P2PViewParam> response) {
        final P2PViewParam data = response.body();
        if (data != null) {
            // Error 0 is the only branch that fills the views.
            if (data.getError() == 0) {
                // The views are looked up again on every response rather than being cached.
                final TextView displayname = historyView.findViewById(R.id.p2pview_displayname);
                final TextView time = historyView.findViewById(R.id.p2pview_time);
                final TextView ratio = historyView.findViewById(R.id.p2pview_ratio);
                final TextView vnd = historyView.findViewById(R.id.p2pview_vnd);
                final TextView gold = historyView.findViewById(R.id.p2pview_gold);
                final TextView note = historyView.findViewById(R.id.p2pview_note);
                final TextView token = historyView.findViewById(R.id.p2pview_token);
                final ImageView proof = historyView.findViewById(R.id.p2pview_proof);
                final TextView title = historyView.findViewById(R.id.p2pview_title);
                final TextView currency = historyView.findViewById(R.id.p2pview_currency);
                final LinearLayout comment_layout = historyView.findViewById(R.id.p2pview_comment_layout);
                final TextView comment = historyView.findViewById(R.id.p2pview_comment);

                // HistoryAuthorClickListener reads this id to open the buyer's profile.
                historyView.pendingToken = data.getUser_buy_id();
                UserHelper.loadAvatar(historyView.getApplicationContext(), data.getUser_buy_avatar(), historyView.avatar);

                // Only "vnd" and "usd" set a label. Any other currency leaves the label's existing
                // text.
                if (data.getCurrency().equals("vnd")) {
                    currency.setText("VNĐ");
                } else if (data.getCurrency().equals("usd")) {
                    currency.setText("USD");
                }

                displayname.setText(data.getUser_buy_display_name());
                UserHelper.applyRoleColor(historyView, displayname, data.getUser_buy_role());

                time.setText(data.getTime_human_diff());
                ratio.setText(NumberFormatter.formatNumberString(data.getRatio()));
                vnd.setText(NumberFormatter.formatNumberString(data.getVnd()));
                gold.setText(NumberFormatter.formatNumberString(data.getGold()));
                // Glide loads the proof image from the given source into the view without blocking
                // this callback.
                Glide.with(historyView).load(data.getProof()).into(proof);
                token.setText(data.getToken());

                // The comment block starts hidden. Only the "report" and "incorrect" statuses with
                // a non-empty comment show it, and the comment is rendered from HTML.
                comment_layout.setVisibility(View.GONE);

                // The title and its colour follow status2. Example: status "pending" with id 42
                // gives "Đơn hàng #42 chưa giải ngân" in the warning colour. An unmatched status
                // leaves the title untouched.
                if (data.getStatus2().equals("spam")) {
                    title.setText("Đơn hàng #" + data.getId() + " bị hủy");
                    title.setTextColor(historyView.getResources().getColor(R.color.text_danger));
                } else if (data.getStatus2().equals("report")) {
                    title.setText("Đơn hàng #" + data.getId() + " đang xảy ra tranh chấp");
                    title.setTextColor(historyView.getResources().getColor(R.color.text_danger));
                    if (!data.getComment().isEmpty()) {
                        comment_layout.setVisibility(View.VISIBLE);
                        comment.setText(Html.fromHtml(data.getComment()));
                    }
                } else if (data.getStatus2().equals("pending")) {
                    title.setText("Đơn hàng #" + data.getId() + " chưa giải ngân");
                    title.setTextColor(historyView.getResources().getColor(R.color.text_warning));
                } else if (data.getStatus2().equals("incorrect")) {
                    // This title shows the upper-cased currency instead of the order id.
                    title.setText("Đã thanh toán đơn hàng chuyển sai " + data.getCurrency().toUpperCase());
                    title.setTextColor(historyView.getResources().getColor(R.color.text_info));
                    if (!data.getComment().isEmpty()) {
                        comment_layout.setVisibility(View.VISIBLE);
                        comment.setText(Html.fromHtml(data.getComment()));
                    }
                } else if (data.getStatus2().equals("paid")) {
                    title.setText("Đã thanh toán đơn hàng #" + data.getId());
                    title.setTextColor(historyView.getResources().getColor(R.color.text_success));
                }

                // Only this path hides the progress bar. The error paths leave it showing.
                historyView.progressBar.setVisibility(View.GONE);
            } else {
                // The server's status string is shown as the error message.
                AppHelper.showPopupError(historyView.getApplicationContext(), data.getStatus());
            }
        } else {
            AppHelper.showDataError(historyView.getApplicationContext());
        }
    }

    @Override
    public void onFailure(Call<P2PViewParam> call, Throwable t) {
        AppHelper.showConnectionError(historyView.getApplicationContext());
    }
}
