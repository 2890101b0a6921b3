/*
 * Receives the offer list from a Retrofit call and stores it on the DepositP2P screen. It then
 * drops offers whose methods do not suit the adapter's currency and hands the rest to the adapter.
 * Either outcome hides the screen's progress bar, and a failure also shows a short toast.
 */
package app.deposit.p2p;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2P;
import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2PParam;

import java.util.List;
import java.util.regex.Pattern;

public class DepositP2PLoadCallback implements Callback<List<DepositP2PParam>> {
    public final DepositP2P depositP2P;

    @Override
    public void onResponse(Call<List<DepositP2PParam>> call, Response<List<DepositP2PParam>> response) {
        List<DepositP2PParam> params = response.body();
        // Stored before filtering, so the screen holds the same list object that loses entries
        // below. This value may be null.
        depositP2P.params = params;
        if (params != null) {
            DepositP2PAdapter adapter = depositP2P.adapter;
            // Drop offers whose payment methods do not fit the adapter's currency
            int size = params.size();
            // Walking from the end lets remove(index) run without shifting offers not yet checked.
            // For any currency other than "vnd" or "usd" the condition is false and nothing is
            // removed.
            while (--size >= 0) {
                if (adapter.currency.equals("vnd")
                        ? !Pattern.compile("(bank|momo|zalopay|vnpay)", Pattern.CASE_INSENSITIVE)
                                .matcher(params.get(size).getMethod()).find()
                        : adapter.currency.equals("usd")
                        && !Pattern.compile("(paypal|payoneer)", Pattern.CASE_INSENSITIVE)
                                .matcher(params.get(size).getMethod()).find()) {
                    params.remove(size);
                }
            }
            adapter.items = params;
            adapter.notifyDataSetChanged();
        } else {
            Log.e("loglog", "null công0");
        }
        depositP2P.progressBar.setVisibility(View.GONE);
        Log.e("loglog", "thành công0");
    }

    public DepositP2PLoadCallback(DepositP2P depositP2P) {
        this.depositP2P = depositP2P;
    }

    @Override
    public void onFailure(Call<List<DepositP2PParam>> call, Throwable t) {
        Log.e("loglog", "that cong");
        depositP2P.progressBar.setVisibility(View.GONE);
        Toast.makeText(depositP2P, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
    }
}
