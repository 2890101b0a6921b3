/*
 * Bottom sheet where the user picks how much to pay for one deposit offer and sees the gold it
 * yields. The offer and currency travel in the fragment arguments and are read back in
 * onCreateView, so the sheet survives recreation. onViewCreated then derives the min and max
 * amounts, fills the labels, prefills the minimum and wires the controls. A text watcher on the
 * amount field validates each edit, rewrites the field in formatted form, refreshes the gold
 * preview and sets canConfirm. The buy button checks canConfirm before starting P2PPay with the
 * user id, currency and amount.
 */
package app.deposit.p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2PParam;
import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPay;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.NumberFormatter;
import app.network.UserHelper;

public class DepositP2PConfirmDialog extends BottomSheetDialogFragment {
    /**
     * Starts true so the prefilled minimum can be bought without editing, because that value is
     * set before the watcher is attached. After that, only the watcher's valid branches set it
     * true.
     */
    public boolean canConfirm = true;
    /**
     * Captured in onAttach and used for avatar loading, the keyboard service and the intents, so
     * it is only valid once the sheet is attached.
     */
    public Context context;

    public DepositP2PParam param;
    public String currency = "vnd";
    /**
     * Limits in the chosen currency, filled in onViewCreated. For USD they are the stored limits
     * divided by 10000 and truncated.
     */
    public int minAmount = 0, maxAmount = 0;

    /**
     * The framework recreates fragments through this public no-argument constructor, and param and
     * currency are then restored from the arguments.
     */
    public DepositP2PConfirmDialog() {
    }

    public DepositP2PConfirmDialog(DepositP2PParam param, String currency) {
        this.param = param;
        this.currency = currency;
        Bundle args = new Bundle();
        // putSerializable needs DepositP2PParam to be Serializable. The bundle is what survives
        // recreation, unlike the fields set above.
        args.putSerializable("param", param);
        args.putString("currency", currency);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read back here rather than from the fields, because a recreated sheet only has its
        // arguments. requireArguments throws if none were set.
        param = (DepositP2PParam) requireArguments().getSerializable("param");
        currency = requireArguments().getString("currency");
        return inflater.inflate(R.layout.user_deposit_p2p_confirm, container, false);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        TextView display_name = rootView.findViewById(R.id.user_deposit_p2p_confirm_display_name);
        CircleImageView avatar = rootView.findViewById(R.id.user_deposit_p2p_confirm_avatar);
        TextView goldnow = rootView.findViewById(R.id.user_deposit_p2p_confirm_goldnow);
        TextView min = rootView.findViewById(R.id.user_deposit_p2p_confirm_min);
        TextView max = rootView.findViewById(R.id.user_deposit_p2p_confirm_max);
        TextView min_currency = rootView.findViewById(R.id.user_deposit_p2p_confirm_min_currency);
        TextView max_currency = rootView.findViewById(R.id.user_deposit_p2p_confirm_max_currency);
        TextView confirm_ratio = rootView.findViewById(R.id.user_deposit_p2p_confirm_ratio);
        TextView confirm_ratio_currency = rootView.findViewById(R.id.user_deposit_p2p_confirm_ratio_currency);
        TextView display_time = rootView.findViewById(R.id.user_deposit_p2p_confirm_time);

        TextInputEditText vnd = rootView.findViewById(R.id.user_deposit_p2p_confirm_vnd);
        TextInputLayout vnd_layout = rootView.findViewById(R.id.user_deposit_p2p_confirm_vnd_layout);
        TextInputLayout gold2_layout = rootView.findViewById(R.id.user_deposit_p2p_confirm_gold2_layout);
        TextInputEditText gold2 = rootView.findViewById(R.id.user_deposit_p2p_confirm_gold2);
        TextView setMin = rootView.findViewById(R.id.user_deposit_p2p_confirm_set_min);
        TextView setMax = rootView.findViewById(R.id.user_deposit_p2p_confirm_set_max);
        LinearLayout buy = rootView.findViewById(R.id.user_deposit_p2p_buy);
        LinearLayout alert = rootView.findViewById(R.id.user_deposit_p2p_confirm_alert);
        TextView alert_text = rootView.findViewById(R.id.user_deposit_p2p_confirm_alert_text);

        UserHelper.loadAvatar(context, param.getAvatar(), avatar);
        display_name.setText(param.getDisplay_name());
        UserHelper.applyRoleColor(context, display_name, param.getRole());

        // Example: stored limits of 200000 and 5000000 give 200000 to 5000000 for VND but 20 to
        // 500 for USD.
        if (currency.equals("vnd")) {
            minAmount = Integer.parseInt(param.getLimit_min());
            maxAmount = Integer.parseInt(param.getLimit_max());

        } else if (currency.equals("usd")) {
            minAmount = Integer.parseInt(param.getLimit_min()) / 10000;
            maxAmount = Integer.parseInt(param.getLimit_max()) / 10000;
        }

        goldnow.setText(param.getMoney_gold() + " Vàng");


        if (currency.equals("vnd")) {
            confirm_ratio_currency.setText("Vàng/ 1 VNĐ");
            confirm_ratio.setText(param.getRatio());
            min_currency.setText("VNĐ");
            max_currency.setText("VNĐ");
            vnd_layout.setHint("Bạn muốn trả (VNĐ)");
            alert_text.setText("Số lượng VNĐ mua không đúng");
        } else if (currency.equals("usd")) {
            confirm_ratio_currency.setText("Vàng/ 1 USD");
            confirm_ratio.setText(NumberFormatter.formatNumberString(param.getRatio_usd()));
            min_currency.setText("USD");
            max_currency.setText("USD");
            vnd_layout.setHint("Bạn muốn trả (USD)");
            alert_text.setText("Số lượng USD mua không đúng");
        }
        min.setText(NumberFormatter.formatIntWithCommas(minAmount));
        max.setText(NumberFormatter.formatIntWithCommas(maxAmount));
        display_time.setText(param.getAverage_time());

        // The watcher is attached later, so this prefill is not validated and canConfirm stays
        // true.
        vnd.setText(NumberFormatter.formatIntWithCommas(minAmount));
        // Appending to "" and parsing only widens the int to a long.
        long vndInt = Long.parseLong(minAmount + "");

        float ratio = 0;
        if (currency.equals("vnd")) {
            ratio = Float.parseFloat(param.getRatio());
        } else if (currency.equals("usd")) {
            ratio = Float.parseFloat(param.getRatio_usd());
        }
        // The preview multiplies the amount by the offer's ratio as a float; for example, 200000 ×
        // 1.5 gives 300000. An unknown currency leaves the ratio at 0 and the preview at 0.
        String out = NumberFormatter.formatFloatWithCommas(vndInt * ratio);
        gold2.setText(out);


        vnd.setFocusableInTouchMode(true);
        vnd.requestFocus();
        // Moves the cursor after the prefilled text so typing appends.
        vnd.setSelection(vnd.getText().length());
        // Closes the soft keyboard once the amount field loses focus.
        vnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                }
            }
        });


        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Signed-out users go to the login screen instead, and the amount is not checked.
                if (UserHelper.isLoggedIn(context)) {
                    if (canConfirm) {
                        alert.setVisibility(View.GONE);
                        Intent intent = new Intent(context, P2PPay.class);
                        intent.putExtra("USER_ID", param.getID());
                        intent.putExtra("currency", currency);
                        // Strips dots and commas from the displayed amount, so "1,200,000" is sent
                        // as the long 1200000.
                        intent.putExtra("vnd", Long.valueOf(Long.parseLong(vnd.getText().toString()
                                .replaceAll("\\.", "").replaceAll(",", ""))));
                        intent.putExtra("USER_ID", param.getID());
                        startActivity(intent);
                    } else {
                        // If the last edit was invalid, the currency-specific alert is shown and
                        // the purchase is blocked.
                        alert.setVisibility(View.VISIBLE);
                    }
                } else {
                    startActivity(new Intent(context, Login.class));
                }
            }
        });
        // SET min.
        setMin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.setVisibility(View.GONE);

                // Setting the text runs the watcher synchronously, which revalidates the minimum
                // and updates canConfirm. The lines after it then replace the watcher's truncated
                // gold figure with the float-formatted one.
                vnd.setText(NumberFormatter.formatIntWithCommas(minAmount));
                long vndInt = Long.parseLong(minAmount + "");

                float ratio = 0;
                if (currency.equals("vnd")) {
                    ratio = Float.parseFloat(param.getRatio());
                } else if (currency.equals("usd")) {
                    ratio = Float.parseFloat(param.getRatio_usd());
                }
                String out = NumberFormatter.formatFloatWithCommas(vndInt * ratio);
                gold2.setText(out);
            }
        });
        setMax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.setVisibility(View.GONE);

                // Same flow as the minimum button, using maxAmount.
                vnd.setText(NumberFormatter.formatIntWithCommas(maxAmount));
                long vndInt = Long.parseLong(maxAmount + "");

                float ratio = 0;
                if (currency.equals("vnd")) {
                    ratio = Float.parseFloat(param.getRatio());
                } else if (currency.equals("usd")) {
                    ratio = Float.parseFloat(param.getRatio_usd());
                }
                String out = NumberFormatter.formatFloatWithCommas(vndInt * ratio);
                gold2.setText(out);
            }
        });

        vnd.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                alert.setVisibility(View.GONE);
                // Detached while the field is rewritten so the setText calls below do not re-enter
                // this method. It is attached again at the end.
                vnd.removeTextChangedListener(this);
                String m = editable.toString();

                long vndInt = 0;
                // Cleared first so that an empty field, a parse failure or any out-of-range value
                // leaves the buy button blocked.
                canConfirm = false;
                if (!m.isEmpty()) {
                    // Removes dots and commas; for example, "120,000" becomes "120000".
                    m = m.replaceAll("\\.", "").replaceAll(",", "");
                    try {

                        if (currency.equals("vnd")) {
                            vndInt = Long.parseLong(m);
                            if (vndInt < Long.parseLong(minAmount + "")) {
                                vnd_layout.setError("Mua tối thiểu " + NumberFormatter
                                        .formatIntWithCommas(minAmount) + " VNĐ");

                            } else if (vndInt <= Long.parseLong(maxAmount + "")) {
                                // VND amounts must also be whole multiples of 10000: 120000
                                // passes, while 125000 shows an error.
                                if (vndInt % 10000 == 0) {
                                    vnd_layout.setError(null);
                                    canConfirm = true;
                                } else {
                                    vnd_layout.setError("Số VNĐ mua phải là bội số của " + NumberFormatter.formatIntWithCommas(10000));
                                }
                            } else {
                                // An amount over ten times the maximum is divided by 10, dropping
                                // its last digit. With a maximum of 5000000, typing 60000000
                                // becomes 6000000, which is still over the limit, so the error
                                // stays.
                                if (vndInt > Long.parseLong(maxAmount + "") * 10) {
                                    vndInt /= 10;
                                }
                                vnd_layout.setError("Mua tối đa " + NumberFormatter.formatNumberString(maxAmount + "") + " VNĐ");
                            }

                            // Writes the value back formatted, including the divided value from
                            // the over-limit branch.
                            vnd.setText(NumberFormatter.formatLongWithCommas(vndInt));
                        } else if (currency.equals("usd")) {
                            vndInt = Long.parseLong(m);
                            if (vndInt < Long.parseLong(minAmount + "")) {
                                vnd_layout.setError("Mua tối thiểu " + NumberFormatter
                                        .formatIntWithCommas(minAmount) + " USD");

                            } else if (vndInt <= Long.parseLong(maxAmount + "")) {
                                // A long modulo 1 is always 0, so every USD amount inside the
                                // limits is accepted.
                                if (vndInt % 1 == 0) {
                                    vnd_layout.setError(null);
                                    canConfirm = true;
                                } else {
                                    vnd_layout.setError("Số VNĐ mua phải là bội số của 1");

                                }
                            } else {
                                if (vndInt > Long.parseLong(maxAmount + "") * 10) {
                                    vndInt /= 10;
                                }
                                vnd_layout.setError("Mua tối đa " + NumberFormatter.formatIntWithCommas(maxAmount) + " USD");
                            }

                            vnd.setText(NumberFormatter.formatLongWithCommas(vndInt));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                float ratio = 0;

                if (currency.equals("vnd")) {
                    ratio = Float.parseFloat(param.getRatio());
                } else if (currency.equals("usd")) {
                    ratio = Float.parseFloat(param.getRatio_usd());
                }
                // Unlike the buttons, this preview is truncated to a whole long: 120000 × 1.5
                // gives 180000, and an empty or unparsable field gives 0.
                long out2 = (long) (vndInt * ratio);
                gold2.setText(NumberFormatter.formatLongWithCommas(out2));
                // Puts the cursor back at the end after the rewrite.
                vnd.setSelection(vnd.getText().length());
                vnd.addTextChangedListener(this);
                // Registers the same keyboard-hiding focus listener again, replacing the one set
                // before.
                vnd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                        }
                    }
                });
            }
        });
    }
}
