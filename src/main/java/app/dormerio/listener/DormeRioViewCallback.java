/*
 * Fills a DormeRioView screen from a DormeRioViewParam response. On success it writes the seller,
 * amounts and proof into the view's widgets, and stores the seller id and Telegram username on the
 * view, where OpenAuthorListener and OpenTelegramListener read them on click. When the response
 * has no proof, it opens DormeRioPay instead, leaving the status area unset and the progress bar
 * showing. A nonzero error code, a missing body or a network failure each end in an AppHelper
 * popup. The view must already be inflated, since every widget is looked up by id only when the
 * response arrives.
 */
package app.dormerio.listener;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view.DormeRioView;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view.DormeRioViewParam;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPay;

import app.network.AppHelper;
import app.network.NumberFormatter;
import app.network.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DormeRioViewCallback implements Callback<DormeRioViewParam> {
    /**
     * The screen used for widget lookups, as the context and to start activities; it also receives
     * sellerId and telegramUsername.
     */
    public final DormeRioView view;

    public DormeRioViewCallback(DormeRioView view) {
        this.view = view;
    }

    @Override
    public void onResponse(Call<DormeRioViewParam> call, Response<DormeRioViewParam> response) {
        // Retrofit gives a null body for an unsuccessful HTTP status or an empty body, and both
        // reach showDataError below.
        DormeRioViewParam body = response.body();
        if (body != null) {
            // Error code 0 marks success; any other code shows getStatus() as the popup text and
            // fills nothing.
            if (body.getError() == 0) {
                TextView tv_displayname = (TextView) view.findViewById(R.id.p2pview_displayname);
                TextView tv_time = (TextView) view.findViewById(R.id.p2pview_time);
                TextView tv_ratio = (TextView) view.findViewById(R.id.p2pview_ratio);
                TextView tv_vnd = (TextView) view.findViewById(R.id.p2pview_vnd);
                TextView tv_gold = (TextView) view.findViewById(R.id.p2pview_gold);
                ImageView img_proof = (ImageView) view.findViewById(R.id.p2pview_proof);
                TextView tv_phone = (TextView) view.findViewById(R.id.p2pview_phone);
                TextView tv_status2 = (TextView) view.findViewById(R.id.p2pview_title);
                TextView tv_warning = (TextView) view.findViewById(R.id.p2pview_alert);
                LinearLayout layout_responsed = (LinearLayout) view.findViewById(R.id.p2pview_comment_layout);
                TextView tv_responsed = (TextView) view.findViewById(R.id.p2pview_comment);

                // Set before the proof check, so the seller id is stored even when the code
                // redirects to the payment screen.
                view.sellerId = body.getUser_sell_id();
                UserHelper.loadAvatar(view.getApplicationContext(), body.getUser_sell_avatar(), view.avatarView);
                tv_displayname.setText(body.getUser_sell_display_name());
                UserHelper.applyRoleColor(view, tv_displayname, body.getUser_sell_role());
                tv_time.setText(body.getTime_human_diff());
                tv_ratio.setText(body.getRatio());
                tv_vnd.setText(NumberFormatter.formatNumberString(body.getVnd()));
                tv_gold.setText(NumberFormatter.formatNumberString(body.getGold()));

                if (body.getProof().isEmpty()) {
                    // No payment proof yet: continue to the payment screen
                    Intent intent = new Intent(view.getApplicationContext(), DormeRioPay.class);
                    // Passes getWd_id under the key "id" and names the origin "view_history" for
                    // the launched screen.
                    intent.putExtra("id", body.getWd_id());
                    intent.putExtra("source_activity", "view_history");
                    view.startActivity(intent);
                    // Returning here skips hiding the progress bar, and this screen stays on the
                    // back stack behind the payment screen.
                    return;
                } else {
                    // Glide loads the proof URL asynchronously into img_proof after this method
                    // returns.
                    Glide.with(view.getApplicationContext()).load(body.getProof()).into(img_proof);

                    // telegramUsername is only assigned when non-null, so with no username
                    // OpenTelegramListener finds null and ignores clicks.
                    if (body.getUser_sell_telegram() != null) {
                        view.telegramView.setText("https://t.me/" + body.getUser_sell_telegram());
                        view.telegramUsername = body.getUser_sell_telegram();
                    } else {
                        view.telegramView.setText("");
                    }
                    if (body.getUser_sell_phone() != null) {
                        tv_phone.setText(body.getUser_sell_phone());
                    } else {
                        tv_phone.setText("");
                    }

                    // Both are hidden first so each status branch turns on only what it needs:
                    // "pending" shows the warning, while "report" and "incorrect" show the seller
                    // comment only when a response exists.
                    tv_warning.setVisibility(View.GONE);
                    layout_responsed.setVisibility(View.GONE);

                    // Statuses are checked in the order spam, report, pending, incorrect,
                    // completed; any other value leaves the title with its layout text and colour.
                    if (body.getStatus2().equals("spam")) {
                        tv_status2.setText("Bạn chưa chuyển VNĐ cho người bán. Đơn hàng bị hủy");
                        tv_status2.setTextColor(view.getResources().getColor(R.color.text_danger));
                    } else {
                        if (body.getStatus2().equals("report")) {
                            tv_status2.setText("Đang xảy ra tranh chấp. Bạn chưa chuyển VNĐ (hoặc thiếu) cho người bán. Vui lòng liên hệ BQT.");
                            tv_status2.setTextColor(view.getResources().getColor(R.color.text_danger));
                            if (body.getUser_sell_response() != null) {
                                layout_responsed.setVisibility(View.VISIBLE);
                                tv_responsed.setText(body.getUser_sell_response());
                            }
                        } else {
                            if (body.getStatus2().equals("pending")) {
                                tv_status2.setText("Hệ Thống đã liên hệ đến Người Bán. Bạn vui lòng đợi Người Bán xác nhận và Chuyển Vàng. Cảm ơn sự kiên nhẫn của bạn.");
                                tv_status2.setTextColor(view.getResources().getColor(R.color.text_warning));
                                tv_warning.setVisibility(View.VISIBLE);
                            } else {
                                if (body.getStatus2().equals("incorrect")) {
                                    tv_status2.setText("Giao dịch thành công đơn hàng chuyển sai VNĐ");
                                    tv_status2.setTextColor(view.getResources().getColor(R.color.text_info));
                                    if (body.getUser_sell_response() != null) {
                                        layout_responsed.setVisibility(View.VISIBLE);
                                        tv_responsed.setText(body.getUser_sell_response());
                                    }
                                } else {
                                    if (body.getStatus2().equals("completed")) {
                                        // Html.fromHtml renders the formatted gold amount in bold
                                        // inside the success message.
                                        tv_status2.setText(Html.fromHtml("Giao dịch thành công +<b>" + NumberFormatter.formatNumberString(body.getGold()) + " Vàng</b>"));
                                        tv_status2.setTextColor(view.getResources().getColor(R.color.text_success));
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a proof exists; the error popups leave the progress bar
                // visible.
                view.progressBar.setVisibility(View.GONE);
            } else {
                AppHelper.showPopupError(view.getApplicationContext(), body.getStatus());
            }
        } else {
            AppHelper.showDataError(view.getApplicationContext());
        }
    }

    @Override
    public void onFailure(Call<DormeRioViewParam> call, Throwable t) {
        // Called for network errors and for failures converting the response, both shown as a
        // connection error.
        AppHelper.showConnectionError(view.getApplicationContext());
    }
}
