/*
 * Handles the reply to the request for one P2P order. A missing body or a non-zero error shows an
 * error and stops. Otherwise onResponse fills the screen's views, stores the seller id and
 * Telegram name on the P2PView for AvatarClickListener and TelegramClickListener, and picks the
 * title and its color from the order's second status. The progress bar is hidden on every path,
 * including a failed call.
 */
package p2pview;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PView;
import com.elvavia.truyenhd.ui.user.deposit.history.p2p.view.P2PViewParam;

import app.network.AppHelper;
import app.network.NumberFormatter;
import app.network.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the buyer's view of one P2P order: the seller, the amounts, the proof and the state.
 */
public class P2PViewCallback implements Callback<P2PViewParam> {
    public final P2PView view;

    public P2PViewCallback(P2PView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<P2PViewParam> call, Response<P2PViewParam> response) {
        view.progressBar.setVisibility(View.GONE);
        P2PViewParam data = response.body();
        if (data == null) {
            AppHelper.showDataError(view.getApplicationContext());
            return;
        }
        // A non-zero error code means the request was refused, and its status text is shown in a
        // popup.
        if (data.getError() != 0) {
            AppHelper.showPopupError(view.getApplicationContext(), data.getStatus());
            return;
        }
        TextView name = view.findViewById(R.id.p2pview_displayname);
        TextView title = view.findViewById(R.id.p2pview_title);
        LinearLayout commentLayout = view.findViewById(R.id.p2pview_comment_layout);
        // Stored on the screen so that the click listeners act only after this point; until then
        // they find null and do nothing.
        view.avatarUrl = data.getUser_sell_id();
        view.telegram = data.getUser_sell_telegram();
        UserHelper.loadAvatar(view.getApplicationContext(), data.getUser_sell_avatar(), view.avatarView);
        name.setText(data.getUser_sell_display_name());
        UserHelper.applyRoleColor(view, name, data.getUser_sell_role());
        ((TextView) view.findViewById(R.id.p2pview_time)).setText(data.getTime_human_diff());
        ((TextView) view.findViewById(R.id.p2pview_ratio)).setText(NumberFormatter.formatNumberString(data.getRatio()));
        ((TextView) view.findViewById(R.id.p2pview_vnd)).setText(NumberFormatter.formatNumberString(data.getVnd()));
        ((TextView) view.findViewById(R.id.p2pview_gold)).setText(NumberFormatter.formatNumberString(data.getGold()));
        ((TextView) view.findViewById(R.id.p2pview_currency)).setText("usd".equals(data.getCurrency()) ? "USD" : "VNĐ");
        ((TextView) view.findViewById(R.id.p2pview_token)).setText(data.getToken());
        ((TextView) view.findViewById(R.id.p2pview_note)).setText(data.getUser_sell_note());
        ((TextView) view.findViewById(R.id.p2pview_phone)).setText(data.getUser_sell_phone());
        // With no Telegram name the link text is emptied, and TelegramClickListener then does
        // nothing either.
        view.telegramView.setText(view.telegram != null ? "https://t.me/" + view.telegram : "");
        Glide.with(view.getApplicationContext()).load(data.getProof()).into((ImageView) view.findViewById(R.id.p2pview_proof));
        // The comment block starts hidden and is shown further down only for a report or incorrect
        // order that carries a comment.
        commentLayout.setVisibility(View.GONE);
        // String.valueOf turns a null status into the text "null", which falls through to the
        // waiting title instead of throwing.
        String status = String.valueOf(data.getStatus2());
        // Warning is the default color, and only the final waiting branch keeps it.
        int color = R.color.text_warning;
        if (status.equals("spam")) {
            title.setText("Bạn chưa chuyển tiền cho người bán. Đơn hàng bị hủy");
            color = R.color.text_danger;
        } else if (status.equals("report")) {
            title.setText("Đang xảy ra tranh chấp. Vui lòng liên hệ BQT.");
            color = R.color.text_danger;
        } else if (status.equals("incorrect")) {
            // The currency is uppercased for the message, so 'usd' shows as 'USD'.
            title.setText("Giao dịch thành công đơn hàng chuyển sai " + data.getCurrency().toUpperCase());
            color = R.color.text_info;
        } else if (status.equals("paid")) {
            // The gold amount is wrapped in <b> so that fromHtml shows it in bold after "+".
            title.setText(Html.fromHtml("Giao dịch thành công +<b>" + NumberFormatter.formatNumberString(data.getGold()) + " Vàng</b>"));
            color = R.color.text_success;
        } else {
            title.setText("Đơn hàng #" + data.getId() + " đang đợi người bán xác nhận và chuyển Vàng");
        }
        title.setTextColor(view.getResources().getColor(color));
        // The comment is rendered as HTML, so its markup shows as formatting.
        if ((status.equals("report") || status.equals("incorrect")) && data.getComment() != null && !data.getComment().isEmpty()) {
            commentLayout.setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.p2pview_comment)).setText(Html.fromHtml(data.getComment()));
        }
        view.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<P2PViewParam> call, Throwable t) {
        view.progressBar.setVisibility(View.GONE);
        AppHelper.showConnectionError(view.getApplicationContext());
    }
}
