/*
 * A bottom sheet for sending gold to an author. The first field holds the amount, which is
 * reformatted and validated on every edit. The second field shows that amount plus 15 percent and
 * is written only by code. Tapping the send area checks login and amountValid, then builds the
 * request from the user params, the author id, an auth hash and the entered text. The reply goes
 * to DonateCallback, which reads icon and context from this fragment.
 */
package app.author;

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

import app.network.ApiService;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;
import util.HashUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.login.Login;

import java.util.HashMap;

public class DonateDialog extends BottomSheetDialogFragment {
    /**
     * Set in onAttach. The listeners use it for system services and intents, and DonateCallback
     * uses it for messages.
     */
    public Context context;
    public FontAwesome icon;
    public TextInputEditText commentInput;
    public TextInputEditText goldInput;
    public boolean amountValid = true;
    public String authorId;
    public DonateDialog() {
    }

    public DonateDialog(String authorId) {
        this.authorId = authorId;
        Bundle args = new Bundle();
        args.putString("authorId", authorId);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the id from the arguments keeps authorId set when the fragment is recreated
        // through the empty constructor.
        authorId = requireArguments().getString("authorId");
        View view = inflater.inflate(R.layout.author_donate_popup, container, false);
        FontAwesome donateClose = view.findViewById(R.id.author_donate_close);
        donateClose.setOnClickListener(new DismissClickListener(this));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextInputLayout goldLayout = view.findViewById(R.id.author_donate_gold_layout);
        goldInput = view.findViewById(R.id.author_donate_gold);

        TextInputLayout goldLayout2 = view.findViewById(R.id.author_donate_gold2_layout);
        TextInputEditText goldInput2 = view.findViewById(R.id.author_donate_gold2);
        LinearLayout ajaxLayout = view.findViewById(R.id.author_donate_ajax);
        icon = view.findViewById(R.id.author_donate_ajax_icon);
        LinearLayout alertLayout = view.findViewById(R.id.author_donate_alert);
        commentInput = view.findViewById(R.id.author_donate_comment);

        long minGold = 10000;
        long maxGold = 1000000;
        long currentGold = minGold;
        goldInput.setText(NumberFormatter.formatLongWithCommas(currentGold));
        // Integer arithmetic gives 10,000 + 15 * 10,000 / 100 = 11,500. This is the same 15
        // percent rule the watcher applies later.
        long currentGold2 = minGold + 15 * minGold / 100;
        goldInput2.setText(NumberFormatter.formatLongWithCommas(currentGold2));

        goldInput.setFocusableInTouchMode(true);
        goldInput.requestFocus();
        goldInput.setSelection(goldInput.getText().length());
        goldInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        });

        ajaxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserHelper.isLoggedIn(context)) {
                    if (amountValid) {
                        alertLayout.setVisibility(View.GONE);
                        IconAnimator.startLoadingAnimation(icon);
                        HashMap<String, String> body = UserHelper.buildUserParams(context);
                        body.put("ID", authorId);
                        // The hashed string is the ID value (equal to authorId), authorId again, a
                        // fixed salt string, authorId, and a fixed action label, in that order.
                        // Changing any part or the order changes the auth value sent.
                        String str = body.get("ID") + authorId + "YOUR_AUTH_SALT";
                        str += authorId + "author_donate";
                        body.put("auth", HashUtil.hash(str));
                        // The gold text is sent exactly as the field shows it, including any
                        // separators the formatter added.
                        body.put("gold", goldInput.getText().toString());
                        body.put("message", commentInput.getText().toString());
                        ApiService.instance.postAuthorDonate(body).enqueue(new DonateCallback(DonateDialog.this));
                    } else {
                        alertLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    startActivity(new Intent(context, Login.class));
                }
            }
        });

        goldInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {

                // The watcher removes itself while it rewrites the field, because setText would
                // otherwise fire afterTextChanged again and recurse. It is added back near the
                // end.
                goldInput.removeTextChangedListener(this);

                long amount = 0;
                String gold = text.toString();
                // Cleared first, so an empty, unparsable or out-of-range entry leaves the dialog
                // refusing to send.
                amountValid = false;
                if (!gold.isEmpty()) {
                    // Both dots and commas are stripped as separators, so "12.500" and "12,500"
                    // both parse as 12500.
                    String gold2 = gold.replaceAll("\\.", "");
                    gold2 = gold2.replaceAll(",", "");
                    try {
                        amount = Long.parseLong(gold2);

                        if (amount < minGold) {
                            goldLayout.setError("Donate tối thiểu " + NumberFormatter.formatLongWithCommas(minGold) + " Vàng");
                        } else if (amount > maxGold) {

                            // Above 10,000,000 the amount is divided by 10, which drops its last
                            // digit. For example, 12,345,678 becomes 1,234,567 in the field, and
                            // the maximum error is still shown.
                            if (amount > maxGold * 10) {
                                amount /= 10;
                            }
                            goldLayout.setError("Donate tối đa " + NumberFormatter.formatLongWithCommas(maxGold) + " Vàng");
                        } else {
                            // The amount must be a multiple of 5,000. For example, 15,000 passes,
                            // while 12,500 shows the multiple error and leaves amountValid false.
                            if (amount % (minGold / 2) == 0) {
                                goldLayout.setError(null);
                                amountValid = true;
                            } else {
                                goldLayout.setError("Số Vàng Donate phải là bội số của " + NumberFormatter.formatLongWithCommas(minGold / 2));
                            }

                        }
                        // Writes the parsed, possibly shortened value back to the field. A parse
                        // failure, such as letters or overflow, skips this step and leaves the
                        // typed text.
                        goldInput.setText(NumberFormatter.formatLongWithCommas(amount));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Uses integer division, so 15,000 gives 17,250. An empty or unparsable entry
                // leaves amount at 0, and the second field then shows 0.
                long amount2 = amount + 15 * amount / 100;
                goldInput2.setText(NumberFormatter.formatLongWithCommas(amount2));
                goldInput.setSelection(goldInput.getText().length());
                goldInput.addTextChangedListener(this);
                // Re-registers the same keyboard-hiding focus listener on every edit, replacing
                // the previous one.
                goldInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
