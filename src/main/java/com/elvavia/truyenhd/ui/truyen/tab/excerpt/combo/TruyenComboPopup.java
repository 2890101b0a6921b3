/*
 * A bottom sheet that confirms buying a book's combo: it shows the title and the formatted gold
 * price, and a buy tap checks login, then the network, then posts the purchase. callApi takes the
 * user params, adds the book ID and an auth hash built from them, and enqueues the request. A code
 * of 0 opens Popup with code 104 and the status, dismisses the sheet and hides the banner passed
 * in by the caller. Any other code restores the buy icon and opens Popup with code 100 when the
 * response code is 100, otherwise 104.
 */
package com.elvavia.truyenhd.ui.truyen.tab.excerpt.combo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;

import app.network.ApiService;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;

import util.HashUtil;
import util.LoadingOverlay;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TruyenComboPopup extends BottomSheetDialogFragment {
    private Context context;
    private RelativeLayout _layout_combo;
    private String gold;
    private String truyenId;
    private String truyenTitle;

    private LinearLayout _buy;
    private FontAwesome _icon;
    /**
     * Time of the last accepted buy tap from elapsedRealtime. Taps within 1000 ms are dropped, so
     * a tap at 5000 followed by one at 5600 sends only one request.
     */
    private long mLastClickTime = 0;

    public TruyenComboPopup(RelativeLayout _layout_combo, String gold, String truyenTitle, String truyenId) {
        this._layout_combo = _layout_combo;
        this.gold = gold;
        this.truyenTitle = truyenTitle;
        this.truyenId = truyenId;
    }

    /**
     * The icon starts spinning here. A non-zero code resets it, success dismisses the sheet, and
     * onFailure only logs.
     */
    private void callApi() {
        IconAnimator.startLoadingAnimation(_icon);
        HashMap<String, String> params = new HashMap<String, String>();
        params = UserHelper.buildUserParams(getContext());
        /** add auth*/
        params.put("ID", truyenId);
        // ID is put before it is read back, so id equals truyenId. The auth input concatenates id,
        // a fixed literal, email, truyenId, registered and a second fixed literal; a missing email
        // or registered enters as "null" under Java string concatenation.
        String id = params.get("ID");
        String email = params.get("email");
        String registered = params.get("registered");
        String auth = (id + "TruyenHD" + email+ truyenId + registered + "truyen_combo_buy");
        params.put("auth", HashUtil.hash(auth));
        Call<TruyenComboBuyParam> call = ApiService.instance.postTruyenComboBuy(params);


        call.enqueue(new Callback<TruyenComboBuyParam>() {
            @Override
            public void onResponse(Call<TruyenComboBuyParam> call, Response<TruyenComboBuyParam> response) {
                 TruyenComboBuyParam rs = response.body();
                // Code 0 is the only success path.
                if (rs.getCode() == 0) {
                    /** success */
                    Intent i = new Intent(context, Popup.class);
                    i.putExtra("code", 104);
                    i.putExtra("status", rs.getStatus());
                    startActivity(i);
                    dismiss();
                    // The banner view still belongs to the excerpt tab, so hiding it removes the
                    // offer there once the combo is bought.
                    _layout_combo.setVisibility(View.GONE);
                } else {
                    // Stops the spinner and restores the buy glyph so the user can try again.
                    _icon.clearAnimation();
                    _icon.setText(R.string.fa_buy);
                    Intent i = new Intent(context, Popup.class);
                    i.putExtra("status", rs.getStatus());
                    // Code 100 is passed through; every other non-zero code is shown as 104, the
                    // same code the success path sends.
                    if (rs.getCode() == 100) {
                        i.putExtra("code", 100);
                    } else {
                        i.putExtra("code", 104);
                    }

                    startActivity(i);
                }
            }

            @Override
            public void onFailure(Call<TruyenComboBuyParam> call, Throwable t) {
                Log.e("loglog", "llooxi");
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.truyen_combo_popup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView _title = (TextView) view.findViewById(R.id.truyen_combo_popup_notify);
        _title.setText("Lưu ý sau khi bạn mua combo truyện " + truyenTitle);

        TextView _gold = (TextView) view.findViewById(R.id.truyen_combo_popup_gold);
        _gold.setText(NumberFormatter.formatNumberString(gold) + " Vàng");

        _buy = (LinearLayout) view.findViewById(R.id.truyen_combo_popup_buy);
        _icon = (FontAwesome) view.findViewById(R.id.truyen_combo_popup_buy_icon);


        _buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                /** mua truyện
                 * kiểm tra trạng thái đăng nhập
                 * */
                if (UserHelper.isLoggedIn(context)) {

                     if (LoadingOverlay.isNetworkAvailable(context)) {
                         callApi();

                     } else {
                         LoadingOverlay.showNoConnection(context);
                     }
                } else {
                    /** chưa đăng nhập
                     * */

                    Intent i = new Intent(context, Login.class);
                    startActivity(i);
                }
            }
        });


    }
}
