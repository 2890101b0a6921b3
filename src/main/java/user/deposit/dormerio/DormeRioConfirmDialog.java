/*
 * A bottom sheet that asks the user to confirm buying a seller's gold for VND, then posts the
 * confirmation and opens the payment screen. The amounts and seller id travel in the fragment's
 * arguments bundle, so they survive recreation through the empty constructor. onAttach keeps the
 * host context, which the network callbacks later use. On confirm, the button builds the user
 * params plus id and auth, starts the icon animation and enqueues the request. Error 0 opens
 * DormeRioPay, another code shows the server status in a popup, and a null body or a failure shows
 * a data or connection error.
 */
package user.deposit.dormerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPay;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;

import util.HashUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DormeRioConfirmDialog extends BottomSheetDialogFragment {

    // Properties
    public Context context;
    public String vnd, gold, sellerId;

    // Constructor
    public DormeRioConfirmDialog() {
    }

    /**
     * Sets the fields and also copies them into the arguments. If the system recreates the
     * fragment it uses the empty constructor, so only the arguments carry the values across.
     */
    public DormeRioConfirmDialog(String vnd, String gold, String sellerId) {
        this.vnd = vnd;
        this.gold = gold;
        this.sellerId = sellerId;
        Bundle args = new Bundle();
        args.putString("vnd", vnd);
        args.putString("gold", gold);
        args.putString("sellerId", sellerId);
        setArguments(args);
    }

    // Override
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the Retrofit callbacks below, which start the payment activity and show
        // errors with it. onAttach runs before onCreateView, so this is set before the confirm
        // button exists.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reloads the fields from the arguments so they are filled whichever constructor built the
        // dialog. requireArguments throws if no arguments were set.
        vnd = requireArguments().getString("vnd");
        gold = requireArguments().getString("gold");
        sellerId = requireArguments().getString("sellerId");
        return inflater.inflate(R.layout.user_deposit_p2p_bank_confirm, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView alert = view.findViewById(R.id.user_deposit_p2p_bank_confirm_alert);
        LinearLayout confirm = view.findViewById(R.id.user_deposit_p2p_bank_confirm_confirm);

        // Text
        String info = "Tôi đồng ý trả <strong>" + NumberFormatter.formatNumberString(vnd) + " VNĐ</strong>" + " để mua <strong>" + NumberFormatter.formatNumberString(gold) + " Vàng</strong>" + " của thành viên này. Sau khi ấn vào nút [Tôi Xác Nhận] bên dưới sẽ xuất hiện thông tin thanh toán người bán và bạn có 15 phút để thanh toán. Nếu cố tình spam chức năng này, tài khoản của tôi có thể bị khoá mà không cần thông báo trước.\n";
        // Html.fromHtml turns the strong tags into bold text around the formatted VND and gold
        // amounts.
        alert.setText(Html.fromHtml(info));

        // CLICK
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Params
                HashMap<String, String> params = UserHelper.buildUserParams(getContext());
                // Added after buildUserParams, so this seller id replaces any id entry that the
                // helper map already held.
                params.put("id", sellerId);
                // Built from the id sent, the seller id, a fixed literal, the seller id again and
                // the action name, in that order. Changing any part or its order changes the value
                // passed to HashUtil.hash.
                String authInfo = params.get("id") + sellerId + "AUTH_SALT_PLACEHOLDER" + sellerId + "user_deposit_dormerio_confirm";
                params.put("auth", HashUtil.hash(authInfo));

                // Animator ICON
                IconAnimator.startLoadingAnimation((FontAwesome) view.findViewById(R.id.user_deposit_p2p_bank_confirm_icon));

                // Call API
                ApiService.instance.postDepositDormeRioConfirm(params).enqueue(new Callback<ResultParam>() {
                    @Override
                    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
                        // Retrofit leaves body() null for a non-2xx status, so such responses fall
                        // through to showDataError.
                        ResultParam param = response.body();
                        if (param != null) {
                            // Only error 0 counts as success; any other code shows the server's
                            // status text in a popup.
                            if (param.getError() == 0) {
                                Log.e("loglog", "thành công");

                                // OPEN
                                Intent intent = new Intent(context, DormeRioPay.class);
                                // The payment screen gets the same seller id that was just
                                // confirmed, under the "id" extra.
                                intent.putExtra("id", sellerId);
                                context.startActivity(intent);
                            } else {
                                AppHelper.showPopupError(context, param.getStatus());
                            }
                        } else {
                            AppHelper.showDataError(context);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultParam> call, Throwable t) {
                        // Reached on a network failure or when the request or response cannot be
                        // processed; nothing here stops the loading animation.
                        AppHelper.showConnectionError(context);
                    }
                });
            }
        });
    }
}
