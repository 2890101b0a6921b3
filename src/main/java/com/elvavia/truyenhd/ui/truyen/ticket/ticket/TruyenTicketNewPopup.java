/*
 * Shows a bottom sheet where a logged-in user sends an amount of Ánh Kim to the story truyenId.
 * onViewCreated prefills the amount field with MIN, calls getTicketUser to load the user's balance
 * into userTicket, and attaches a TextWatcher that checks each edit and rewrites it with grouping
 * separators. The watcher's result is kept in flag_pass, which sendTicket reads together with
 * userTicket when the send row is tapped through onClick. A successful post dismisses the sheet
 * and opens TruyenTicket. The context comes from onAttach, which the fragment lifecycle runs
 * before any of these steps.
 */
package com.elvavia.truyenhd.ui.truyen.ticket.ticket;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.truyen.ticket.TruyenTicket;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;

import util.HashUtil;
import util.LoadingOverlay;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TruyenTicketNewPopup extends BottomSheetDialogFragment implements View.OnClickListener {
    private Context context;
    private String truyenId, truyenTitle;
    private BottomSheetDialog bottomSheetDialog;
    private FontAwesome _send_icon;
    private TextInputEditText _ticket1, _ticket2;
    private TextInputLayout _ticket_layout1, _ticket_layout2;
    private LinearLayout _alert;

    /**
     * Accepted amount range, inclusive at both ends: the watcher rejects values below MIN or above
     * MAX.
     */
    private final int MIN = 10000;
    private final int MAX = 1000000;
    /**
     * Starts true because the prefilled MIN is written before the watcher is attached and is never
     * checked by it; after the first edit, only an in-range multiple of 1000 sets it back to true.
     */
    private boolean flag_pass = true;
    /**
     * Balance from getTicketUser; stays 0 until that response arrives, so a send before then fails
     * the balance check.
     */
    private long userTicket = 0;

    public TruyenTicketNewPopup(String truyenId, String truyenTitle) {
        this.truyenId = truyenId;
        this.truyenTitle = truyenTitle;
    }

    /**
     * Checks run in this order: login (otherwise Login opens), flag_pass (otherwise the alert row
     * shows), balance, then the post; the send icon animates until the call returns.
     */
    private void sendTicket() {
        if (UserHelper.isLoggedIn(context)) {
            if (flag_pass) {
                _alert.setVisibility(View.GONE);
                // Strips both '.' and ',' so either grouping separator parses, e.g. "10,000"
                // becomes "10000"; this line only runs when flag_pass is true, and the watcher
                // sets that only after the same parse succeeded.
                String tick = _ticket2.getText()
                        .toString()
                        .replaceAll("\\.", "")
                        .replaceAll(",", "");

                Long ticket = Long.parseLong(tick);

                // An amount above the loaded balance is refused before any request is made, e.g. a
                // balance of 5,000 against 10,000.
                if (userTicket < ticket) {
                    AppHelper.showPopupError(context, "Bạn không đủ Ánh Kim");
                    return;
                }
                IconAnimator.startLoadingAnimation(_send_icon);
                HashMap<String, String> data = UserHelper.buildUserParams(context);
                data.put("ID", truyenId);
                data.put("ticket", "" + ticket);
                // The auth value hashes truyenId between two fixed strings, so it is the same for
                // every amount and every user.
                data.put("auth", HashUtil.hash("TruyenHD"
                        + truyenId
                        + "user_ticket"));

                ApiService.instance.postUserTruyenTicket(data).enqueue(new Callback<ResultParam>() {
                    @Override
                    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {

                        // A null body, as Retrofit gives for a non-2xx response, leads to the
                        // data-error popup; error code 0 means success, and any other code shows
                        // the server's status text.
                        ResultParam rs = response.body();
                        if (rs != null) {
                            if (rs.getError() == 0) {
                                Log.e("loglog", "thành công");
                                dismiss();
                                Intent intent = new Intent(context, TruyenTicket.class);
                                intent.putExtra("tab", "1");
                                intent.putExtra("ID", truyenId);
                                intent.putExtra("truyen_title", truyenTitle);
                                startActivity(intent);
                            } else {
                                AppHelper.showPopupError(context, rs.getStatus());

                            }
                        } else {
                            AppHelper.showDataError(context);
                        }

                        // Every response branch reaches this line, so the icon stops spinning and
                        // shows the ticket glyph again whatever the outcome; onFailure does the
                        // same.
                        _send_icon.clearAnimation();
                        _send_icon.setText(R.string.fa_ticket);
                    }

                    @Override
                    public void onFailure(Call<ResultParam> call, Throwable t) {
                        AppHelper.showConnectionError(context);
                        _send_icon.clearAnimation();
                        _send_icon.setText(R.string.fa_ticket);
                    }
                });
            } else {
                _alert.setVisibility(View.VISIBLE);
            }
        } else {
            startActivity(new Intent(context, Login.class));
        }
    }

    /**
     * Looks up the views for each inflated layout; only the close icon and the send row get click
     * handling, and both go to onClick.
     */
    private void setupInit(View view) {
        FontAwesome _close_icon = view.findViewById(R.id.truyen_ticket_new_close);
        _send_icon = view.findViewById(R.id.truyen_ticket_new_send_icon);
        LinearLayout _send = view.findViewById(R.id.truyen_ticket_new_send);
        _alert = view.findViewById(R.id.truyen_ticket_new_alert_layout);
        _ticket1 = view.findViewById(R.id.truyen_ticket_new_ticket1);
        _ticket2 = view.findViewById(R.id.truyen_ticket_new_ticket2);

        _ticket_layout1 = view.findViewById(R.id.truyen_ticket_new_ticket1_layout);
        _ticket_layout2 = view.findViewById(R.id.truyen_ticket_new_ticket2_layout);

        _close_icon.setOnClickListener(this);
        _send.setOnClickListener(this);
    }

    /**
     * Requests the balance for the stored user id; the int is widened into userTicket, shown
     * formatted in the first field, and that field is made visible only then. A null body leaves
     * userTicket at 0 and the field as inflated.
     */
    public void getTicketUser() {
        if (UserHelper.isLoggedIn(context)) {
            String user_id = UserHelper.getUserId(context);

            ApiService.instance.getUserTicket(user_id).enqueue(new Callback<TruyenTicketUserParam>() {
                @Override
                public void onResponse(Call<TruyenTicketUserParam> call, Response<TruyenTicketUserParam> response) {
                    TruyenTicketUserParam rs = response.body();

                    if (rs != null) {
                        int ticket = rs.getTicket();
                        userTicket = (long) ticket;
                        _ticket_layout1.setVisibility(View.VISIBLE);
                        _ticket1.setText(NumberFormatter.formatIntWithCommas(ticket));
                    }
                }

                @Override
                public void onFailure(Call<TruyenTicketUserParam> call, Throwable t) {
                    AppHelper.showConnectionError(context);

                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }


    /**
     * Send first checks for a network, so sendTicket only runs online; otherwise the no-connection
     * message shows.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.truyen_ticket_new_close: {
                dismiss();
                break;
            }
            case R.id.truyen_ticket_new_send: {
                if (LoadingOverlay.isNetworkAvailable(context)) {
                    sendTicket();
                } else {
                    LoadingOverlay.showNoConnection(context);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Neither a back press nor an outside tap closes the sheet at first; the focus listener in
     * onViewCreated later allows outside taps once the amount field loses focus.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.truyen_ticket_new, container, false);
        setupInit(view);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _ticket2.setText(NumberFormatter.formatIntWithCommas(MIN));
        _ticket2.requestFocus();
        _ticket2.setSelection(_ticket2.getText().length());
        // The balance is requested only when a network is available; without one, userTicket stays
        // 0.
        if (LoadingOverlay.isNetworkAvailable(context)) {
            getTicketUser();
        }
        // Until the first edit, losing focus hides the keyboard and lets an outside tap close the
        // sheet, and regaining focus blocks that again.
        _ticket2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    bottomSheetDialog.setCanceledOnTouchOutside(true);
                } else {
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                }
            }
        });

        _ticket2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                _alert.setVisibility(View.GONE);
                // Detaching the watcher keeps the setText below from calling afterTextChanged
                // again in a loop; it is attached again at the end.
                _ticket2.removeTextChangedListener(this);

                String value = editable.toString();

                // Empty text, a parse failure and every error branch leave this false, so only a
                // valid amount can be sent.
                flag_pass = false;

                if (!value.isEmpty()) {
                    String tick = value.replaceAll("\\.", "").replaceAll(",", "");
                    try {
                        long ticket = Long.parseLong(tick);

                        if (ticket < Long.parseLong("" + MIN)) {
                            _ticket_layout2.setError("Đề cử tối thiểu " + NumberFormatter.formatNumberString("" + MIN) + " Ánh Kim");
                        } else if (ticket > Long.parseLong("" + MAX)) {
                            if (ticket > Long.parseLong("" + MAX)) {
                                ticket /= 10;
                            }
                            _ticket_layout2.setError("Đề cử tối đa " + NumberFormatter.formatNumberString("" + MAX) + " Ánh Kim");
                        } else {
                            // Within the range, the amount must be a whole thousand: 15,000
                            // passes, while 15,500 shows the multiple error.
                            if (ticket % 1000 == 0) {
                                _ticket_layout2.setError(null);
                                flag_pass = true;
                            } else {
                                _ticket_layout2.setError("Số Ánh Kim đề cử phải là bội số của " + NumberFormatter.formatIntWithCommas(1000));
                            }
                        }
                        Log.e("loglog", ticket + ":ticketticket");
                        // Rewrites the field with its thousands grouped, e.g. 25000 is shown
                        // grouped.
                        _ticket2.setText(NumberFormatter.formatLongWithCommas(ticket));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The cursor always moves to the end, even after an edit in the middle of the
                // number.
                _ticket2.setSelection(_ticket2.getText().length());
                _ticket2.addTextChangedListener(this);
                // Replaces the first focus listener with one that only hides the keyboard, so from
                // then on the outside-tap setting keeps whatever value it last had.
                _ticket2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        if (!hasFocus) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    }
                });
            }
        });

    }
}
