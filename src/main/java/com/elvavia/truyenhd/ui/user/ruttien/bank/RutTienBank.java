/*
 * Bank withdrawal form. On a successful reply, callAjax stores the RutTienBankParam and fills the
 * saved account fields, the balance, the bank spinner and the info text. It then attaches a fresh
 * MoneyTextWatcher to the amount field and only after that sets loaded. onClick validates against
 * that stored param before posting the create request, whose reply is handled by
 * RutTienBankCallback. Pull-to-refresh reruns callAjax, and the create button shows a reload toast
 * until new data arrives. When the account has no Telegram username, the create form is hidden and
 * a connect prompt is shown instead.
 */
package com.elvavia.truyenhd.ui.user.ruttien.bank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.user.ruttien.RutTien;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;
import com.elvavia.truyenhd.ui.user.peldarel.PeldaRel;

import app.book.adapter.TagSpinnerAdapter;

import util.HashUtil;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.withdraw.MoneyTextWatcher;
import app.withdraw.RutTienBankCallback;
import app.withdraw.SpinnerSelectionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class RutTienBank extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used both as the starting text of the amount field and as an argument to the bank spinner
     * adapter.
     */
    public static final int INITIAL_VALUE = 0;
    public ProgressBar progressBar;
    public EditText goldInput, goldAfter, bankName, bankStk, fee, total;
    public LinearLayout createLayout;
    public SwipeRefreshLayout refreshLayout;
    public FontAwesome createIcon;
    /**
     * True only between a successful load and the next refresh; onClick refuses to validate or
     * submit while it is false.
     */
    public boolean loaded;
    /**
     * Last successful load response, holding balance, fee, both minimums and the bank list. The
     * spinner position read in onClick indexes into its bank list.
     */
    public RutTienBankParam param;
    /**
     * Kept so the watcher from a previous load can be detached before a new one is attached.
     */
    private MoneyTextWatcher moneyTextWatcher;

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.user_ruttien_bank_create) {
            if (loaded) {
                long goldWithdraw = getGoldInput();
                String message;
                // The checks run in a fixed order and only the first failure is reported: minimum,
                // multiple of 100,000, balance, then bank fields.
                if (goldWithdraw < param.getMin1()) {
                    message = "Rút tối thiểu: " + NumberFormatter.formatLongWithCommas(param.getMin1()) + " VNĐ";
                } else if ((goldWithdraw % 100000L) != 0) {
                    message = "Số tiền rút phải là bội số của " + NumberFormatter.formatIntWithCommas(100000) + " VNĐ";
                } else {

                    // The fee counts only below min2. With min2 at 500,000 and a fee of 10,000, a
                    // 200,000 withdrawal needs 210,000 gold, while a 500,000 one needs exactly
                    // 500,000.
                    long finalWithdraw = goldWithdraw < param.getMin2() ? goldWithdraw + param.getFee() : goldWithdraw;
                    if (finalWithdraw > param.getGold()) {
                        message = "Bạn không đủ Vàng để thực hiện giao dịch này";
                    } else if (bankName.getText().toString().isEmpty() || bankStk.getText().toString().isEmpty()) {
                        message = "Bạn chưa nhập tài khoản ngân hàng";
                    } else {
                        //Enable button spinner
                        IconAnimator.startLoadingAnimation(createIcon);
                        // Disabling the button stops a second press from posting a duplicate
                        // request while this one is pending.
                        createLayout.setClickable(false);

                        //Add request params
                        HashMap<String, String> params = UserHelper.buildUserParams(this);
                        // The auth value hashes a fixed prefix, the user id and the action name,
                        // so this create call carries a different token from the load call in
                        // callAjax.
                        params.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_bank_create"));
                        // The amount sent is the typed amount without the fee; the fee was only
                        // used for the balance check.
                        params.put("gold", getGoldInput() + "");
                        params.put("bank_stk", bankStk.getText().toString());
                        params.put("bank_name", bankName.getText().toString());
                        Spinner spinner = findViewById(R.id.user_ruttien_bank_spinner);
                        int selectedPosition = spinner.getSelectedItemPosition();
                        // The spinner adapter is built from this same bank list in callAjax, so
                        // the selected position maps straight to an entry and its slug.
                        String selectedBank = param.getBank_list().get(selectedPosition).getSlug();
                        params.put("bank", selectedBank);

                        ApiService.instance.postWithdrawalBankCreate(params).enqueue(new RutTienBankCallback(this));
                        // Returning here skips the error popup below, because the request is now
                        // in flight.
                        return;
                    }
                }
                // Every validation failure above ends here with its own message.
                showPopup(message);
            } else {
                Toast.makeText(this, "Vui lòng tải lại", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.user_ruttien_bank_telegram_connect) {
            startActivity(new Intent(this, PeldaRel.class));
        }
    }

    /**
     * Shows a message in the shared Popup activity under code 104, the code used for this form's
     * validation errors.
     */
    public final void showPopup(String message) {
        Intent i = new Intent(this, Popup.class);
        i.putExtra("status", message);
        i.putExtra("code", 104);
        startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        // The binding returned here is discarded, and all views are looked up with findViewById
        // afterwards.
        DataBindingUtil.setContentView(this, R.layout.user_rut_tien_bank);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        this.progressBar = findViewById(R.id.user_ruttien_bank_progressbar);


        // Each row is an included layout whose inner EditText has the same id,
        // user_ruttien_bank_name. The lookup therefore starts at the row container and then finds
        // the field inside it.
        goldInput = findViewById(R.id.user_ruttien_bank_gold).findViewById(R.id.user_ruttien_bank_name);
        EditText goldBefore = findViewById(R.id.user_ruttien_bank_gold_before).findViewById(R.id.user_ruttien_bank_name);
        goldAfter = findViewById(R.id.user_ruttien_bank_gold_after).findViewById(R.id.user_ruttien_bank_name);

        bankName = findViewById(R.id.user_ruttien_bank_bank_name).findViewById(R.id.user_ruttien_bank_name);
        bankStk = findViewById(R.id.user_ruttien_bank_bank_stk).findViewById(R.id.user_ruttien_bank_name);

        fee = findViewById(R.id.user_ruttien_bank_fee).findViewById(R.id.user_ruttien_bank_name);
        total = findViewById(R.id.user_ruttien_bank_total).findViewById(R.id.user_ruttien_bank_name);

        findViewById(R.id.user_ruttien_bank_telegram_connect).setOnClickListener(this);
        findViewById(R.id.user_ruttien_bank_create).setOnClickListener(this);

        createIcon = findViewById(R.id.user_ruttien_bank_create_icon);
        createLayout = findViewById(R.id.user_ruttien_bank_create);

        //Pull-to-refresh
        refreshLayout = findViewById(R.id.user_ruttien_bank_refresh);
        // loaded is cleared at once, so a create press during the refresh gets the reload toast
        // rather than being checked against stale data.
        refreshLayout.setOnRefreshListener(() -> {
            loaded = false;
            callAjax();
        });

        //Set up toolbar
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.truyen_toolbar_title)).setText("Rút về Tài Khoản Ngân Hàng");

        // Initial load; the form stays unusable until it succeeds.
        callAjax();
    }

    /**
     * Shows the progress bar and clears loaded before posting, so the form is locked from the
     * moment a load starts until a successful reply has filled everything in.
     */
    public final void callAjax() {
        progressBar.setVisibility(View.VISIBLE);
        loaded = false;
        HashMap<String, String> params = UserHelper.buildUserParams(this);
        params.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_bank"));
        Call<RutTienBankParam> call = ApiService.instance.postWithdrawalBank(params);
        call.enqueue(new Callback<RutTienBankParam>() {
            @Override
            public void onResponse(Call<RutTienBankParam> call, Response<RutTienBankParam> response) {
                // The refresh indicator is stopped on every reply, whether or not it carries
                // usable data.
                refreshLayout.setRefreshing(false);
                RutTienBankParam param = response.body();
                // A missing body gets a generic data error. In that case param keeps its previous
                // value and loaded stays false.
                if (param != null) {
                    // A nonzero error code shows the server's status text as an error popup and
                    // leaves loaded false.
                    if (param.getError() == 0) {
                        RutTienBank.this.param = param;
                        
                        //Fill user bank info
                        ((EditText) findViewById(R.id.user_ruttien_bank_bank_stk).findViewById(R.id.user_ruttien_bank_name)).setText(param.getBank_stk());
                        ((EditText) findViewById(R.id.user_ruttien_bank_bank_name).findViewById(R.id.user_ruttien_bank_name)).setText(param.getBank_name());

                        //Fill withdrawal info
                        ((EditText) findViewById(R.id.user_ruttien_bank_gold_before).findViewById(R.id.user_ruttien_bank_name)).setText(NumberFormatter.formatLongWithCommas(param.getGold()) + " Vàng");
                        ((EditText) findViewById(R.id.user_ruttien_bank_gold_after).findViewById(R.id.user_ruttien_bank_name)).setText(NumberFormatter.formatLongWithCommas(param.getGold()) + " Vàng");
                        ((EditText) findViewById(R.id.user_ruttien_bank_fee).findViewById(R.id.user_ruttien_bank_name)).setText(0 + " Vàng");
                        ((TextView) findViewById(R.id.user_ruttien_bank_info)).setText("Đây là hình thức Rút tiền thủ công, tiền về tài khoản của bạn trong thời gian < 24h. Rút dưới " + NumberFormatter.formatLongWithCommas(param.getMin2()) + " VNĐ bạn sẽ chịu thêm một khoản phí nhỏ." );

                        // An empty Telegram username swaps the create form for the Telegram
                        // prompt, whose button opens PeldaRel via onClick.
                        if (param.getTelegram_username().isEmpty()) {
                            findViewById(R.id.user_ruttien_bank_create_layout).setVisibility(View.GONE);
                            findViewById(R.id.user_ruttien_bank_telegram_layout).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.user_ruttien_bank_create_layout).setVisibility(View.VISIBLE);
                            findViewById(R.id.user_ruttien_bank_telegram_layout).setVisibility(View.GONE);
                        }

                        //Set spinner
                        Spinner spinner = findViewById(R.id.user_ruttien_bank_spinner);
                        // The adapter is built from the same list that onClick indexes by selected
                        // position, which keeps position and slug in step.
                        TagSpinnerAdapter tagSpinnerAdapter = new TagSpinnerAdapter(RutTienBank.this, R.layout.template_spinner_adapter, param.getBank_list(), INITIAL_VALUE, R.dimen.dp2, "light");
                        tagSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(tagSpinnerAdapter);
                        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(tagSpinnerAdapter));

                        // Preselects the user's saved bank by slug. With slugs [a, b, c] and a
                        // saved "b", the loop stops at index 1. When no slug matches, index ends
                        // equal to the list size and the selection is left unchanged.
                        if (!param.getBank().isEmpty()) {
                            List<TagParam> tempList = param.getBank_list();
                            String slugToFind = param.getBank();
                            int index = 0;
                            for (int i = 0; i < tempList.size(); i++) {
                                if (tempList.get(i).getSlug().equals(slugToFind)) {
                                    break;
                                }
                                index++;
                            }
                            if (index < tempList.size()) spinner.setSelection(index);
                        }

                        //Set create summary
                        EditText goldWithdrawalInput = goldInput, goldAfter = RutTienBank.this.goldAfter, totalInput = total, feeInput = fee;
                        // The old watcher is detached before the amount is reset, so it does not
                        // react to the reset or keep working with the previous param.
                        goldWithdrawalInput.removeTextChangedListener(moneyTextWatcher);
                        goldWithdrawalInput.setText(INITIAL_VALUE + ""); // to make sure the input is not blank
                        // The new watcher gets the fresh param and the fee, total and
                        // after-balance fields, so the summary follows the latest load.
                        moneyTextWatcher = new MoneyTextWatcher(goldWithdrawalInput, param, feeInput, totalInput, goldAfter);
                        goldWithdrawalInput.addTextChangedListener(moneyTextWatcher);
                        // Set last, so onClick never validates against a half-filled form.
                        loaded = true;
                    } else {
                        AppHelper.showPopupError(RutTienBank.this, param.getStatus());
                    }
                    // Hidden after either a success or a server error reply.
                    progressBar.setVisibility(View.GONE);
                } else AppHelper.showDataError(RutTienBank.this);
            }

            @Override
            public void onFailure(Call<RutTienBankParam> call, Throwable t) {
                // A network failure leaves loaded false, so the user must pull to refresh before
                // submitting.
                refreshLayout.setRefreshing(false);
                progressBar.setVisibility(View.GONE);
                AppHelper.showConnectionError(RutTienBank.this);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_deposit_menu, menu);
        return true;
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        // When opened with source_activity "deeplink", the up button starts RutTien and passes the
        // marker on instead of finishing. RutTien's own up button then continues to MainActivity.
        if (itemId == android.R.id.home) {
            if (getIntent().getStringExtra("source_activity") != null && getIntent().getStringExtra("source_activity").equals("deeplink")) {
                Intent t = new Intent(this, RutTien.class);
                t.putExtra("source_activity", "deeplink");
                startActivity(t);
            } else {
                finish();
            }
            return true;
        } else if (itemId == R.id.user_deposit_history) {
            startActivity(new Intent(this, RutTienHistory.class));
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Dots and commas are stripped as thousands separators before parsing, and empty input counts
     * as 0. For example, "1.500.000" gives 1500000. Any other non-digit character makes
     * Long.parseLong throw NumberFormatException.
     */
    public final long getGoldInput() {
        final String input = goldInput.getText().toString();
        return Long.parseLong((input.isEmpty() ? "0" : input).replaceAll("(\\.|,)", ""));
    }
}
