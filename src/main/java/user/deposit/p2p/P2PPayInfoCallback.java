/*
 * Fills the peer-to-peer deposit screen from the payment info response; which payment channels
 * appear depends on the activity's currency and on which channel fields are non-null. For "vnd" it
 * shows bank and MoMo details and stores the ZaloPay and VNPAY values on the activity for their
 * click listeners. For "usd" it shows PayPal and Payoneer details with the amounts to send. A
 * successful response also clears the activity flag that blocks proof upload, while an error
 * status closes the screen.
 */
package user.deposit.p2p;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPay;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPayParam;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.NumberFormatter;

public class P2PPayInfoCallback implements Callback<P2PPayParam> {
    public final P2PPay activity;

    public P2PPayInfoCallback(P2PPay activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<P2PPayParam> call, Response<P2PPayParam> response) {
        P2PPayParam data = response.body();

        // A null body skips all updates; only the progress bar is hidden below.
        if (data != null) {
            if (data.getError() == 0) {
                if (data.getUser_note() != null) {
                    IconAnimator.showMessage(activity.findViewById(android.R.id.content).getRootView(), data.getUser_note(), 5, true);
                }

                // The two currency checks are independent; any other currency leaves only the
                // common amount and transfer content shown.
                if (activity.currency.equals("vnd")) {

                    if (data.getBank() != null) {
                        activity.bankLayout.setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.p2p_pay_bank_name)).setText(data.getBank());
                        ((TextView) activity.findViewById(R.id.p2p_pay_bank_stk)).setText(data.getBank_stk());
                        ((TextView) activity.findViewById(R.id.p2p_pay_bank_username)).setText(data.getBank_name());
                    }

                    if (data.getMomo() != null) {
                        activity.momoLayout.setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.p2p_pay_momo)).setText(data.getMomo());
                    }

                    if (data.getZalopay() != null) {
                        activity.zalopayLayout.setVisibility(View.VISIBLE);
                        // Read by ZalopayClickListener as the image extra it passes to the popup.
                        activity.userId = data.getZalopay();
                    }

                    if (data.getVnpay() != null) {
                        activity.vnpayLayout.setVisibility(View.VISIBLE);
                        // Read by VnpayClickListener in the same way.
                        activity.userToken = data.getVnpay();
                    }
                }

                if (activity.currency.equals("usd")) {

                    if (data.getPaypal() != null) {
                        activity.paypalLayout.setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.p2p_pay_paypal)).setText(data.getPaypal());

                        activity.notePaypalLayout.setVisibility(View.VISIBLE);
                        int percentPlus = data.getPercent_company_paypal();
                        // The vnd field must be integer text here, or parseInt throws
                        // NumberFormatException.
                        int amount = Integer.parseInt(data.getVnd());
                        // The amount plus percentPlus percent; for example, 5 and 15 give 5 * 15
                        // / 100f + 15 = 15.75.
                        float total = (percentPlus * amount) / 100f + amount;

                        // Friends-and-family shows the raw amount; goods-and-services shows the
                        // surcharged total rounded to two decimals.
                        activity.paypalUsdPayView.setText(Html.fromHtml("<strong>" + data.getVnd() + " USD</strong> nếu gửi qua Friends and family (Gửi cho bạn bè và gia đình)"));
                        activity.paypalNotUsdPayView.setText(Html.fromHtml("<strong>" + NumberFormatter.roundToTwoDecimals(total + "") + " USD</strong> nếu gửi qua Pay for goods or services (Thanh toán cho hàng hoá và dịch vụ)"));
                    }

                    if (data.getPayoneer() != null) {
                        activity.payoneerLayout.setVisibility(View.VISIBLE);
                        ((TextView) activity.findViewById(R.id.p2p_pay_payoneer)).setText(data.getPayoneer());

                        activity.notePayoneerLayout.setVisibility(View.VISIBLE);
                        // Payoneer shows the raw amount with no surcharge.
                        activity.payoneerUsdPayView.setText(data.getVnd());
                    }
                }

                ((TextView) activity.findViewById(R.id.p2p_pay_vnd)).setText("" + NumberFormatter.formatNumberString(data.getVnd()));

                ((TextView) activity.findViewById(R.id.p2p_pay_vnd_text)).setText(data.getVnd_text());

                ((TextView) activity.findViewById(R.id.p2p_pay_content)).setText(data.getContent_pay());

                // payment info loaded, proof upload is allowed from now on
                activity.loggedIn = false;

            } else {
                // Shows the server status and closes the screen; the progress bar is still hidden
                // after this.
                AppHelper.showPopupError(activity.getApplicationContext(), data.getStatus());
                activity.finish();
            }
        }

        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<P2PPayParam> call, Throwable t) {
        // On a network failure the screen stays open with no channels shown.
        AppHelper.showConnectionError(activity.getApplicationContext());
        activity.progressBar.setVisibility(View.GONE);
    }
}
