/*
 * Loads the user's withdrawal figures with callAjax, then lets the user type a USD amount that
 * goldInput converts to gold at the server ratio. loaded gates the screen: it is false while a
 * request is out and after any error. While it is false, the text watcher skips showTotals and
 * create refuses with a reload toast. Every readable create reply shows its status and runs
 * callAjax again to refresh the balance. Both requests sign the user id with HashUtil using a
 * suffix specific to each endpoint.
 */
package com.elvavia.truyenhd.ui.user.ruttien.paypal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.ruttien.RutTien;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;

import java.util.HashMap;
import java.util.Objects;

import app.databinding.RuttienBankCreateBinding;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import util.HashUtil;

/**
 * Withdrawal of gold to a PayPal account, the PayPal twin of RutTienBank: the amount in gold must
 * reach the minimum and be covered by the gold held, and the PayPal email must be filled.
 */
public class RutTienPaypal extends AppCompatActivity {
    public RuttienBankCreateBinding binding;
    public RutTienPaypalParam param;
    public boolean loaded;
    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public FontAwesome createIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        // Going by the handlers below, statusField takes the typed amount, bankField the PayPal
        // email, feeField the gold held, amountField the ratio, and totalField and numberField the
        // computed totals.
        binding = DataBindingUtil.setContentView(this, R.layout.user_rut_tien_paypal);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        refreshLayout = findViewById(R.id.user_ruttien_paypal_refresh);
        progressBar = findViewById(R.id.user_ruttien_paypal_progressbar);
        createIcon = findViewById(R.id.user_ruttien_paypal_create_icon);
        // Pull-to-refresh reruns the whole load; callAjax stops the refresh spinner when its reply
        // or failure arrives.
        refreshLayout.setOnRefreshListener(this::callAjax);
        findViewById(R.id.user_ruttien_paypal_create).setOnClickListener(v -> create());
        // Tổng Cộng and Sau Khi Rút follow the amount as it is typed, as RutTienBank's fields do.
        binding.statusField.editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) { if (loaded) showTotals(); }
        });
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.truyen_toolbar_title)).setText("Rút về Paypal");
        callAjax();
    }

    public final void callAjax() {
        progressBar.setVisibility(View.VISIBLE);
        // Cleared before the request, so edits and create are ignored until fresh figures arrive.
        // After an error or failure it stays false.
        loaded = false;
        HashMap<String, String> params = UserHelper.buildUserParams(this);
        // The auth value is the hash of the fixed prefix, the user id and the endpoint name, so
        // each endpoint gets a distinct signature.
        params.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_paypal"));
        ApiService.instance.postWithdrawalPaypal(params).enqueue(new Callback<RutTienPaypalParam>() {
            @Override
            public void onResponse(Call<RutTienPaypalParam> call, Response<RutTienPaypalParam> response) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                RutTienPaypalParam p = response.body();
                // A null body means the reply could not be read as RutTienPaypalParam and is
                // reported as a data error. A non-zero error shows the server's status text
                // instead.
                if (p == null) {
                    AppHelper.showDataError(RutTienPaypal.this);
                } else if (p.getError() != 0) {
                    AppHelper.showPopupError(RutTienPaypal.this, p.getStatus());
                } else {
                    // param must be set before loaded and showTotals, because goldInput,
                    // showTotals and create all read its ratio, gold and min1.
                    param = p;
                    loaded = true;
                    // Prefills the email field with the stored PayPal address; the user can still
                    // edit it before create.
                    binding.bankField.editText.setText(p.paypal);
                    binding.feeField.editText.setText(NumberFormatter.formatLongWithCommas(p.gold) + " Vàng");
                    binding.amountField.editText.setText(NumberFormatter.formatLongWithCommas(p.ratio) + " Vàng");
                    // nameField gets a fixed zero-gold text. showTotals then fills the total and
                    // remaining fields from whatever amount is already typed.
                    binding.nameField.editText.setText("0 Vàng");
                    showTotals();
                }
            }

            @Override
            public void onFailure(Call<RutTienPaypalParam> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                AppHelper.showConnectionError(RutTienPaypal.this);
            }
        });
    }

    /** The amount typed in USD, in gold at the server's ratio. */
    public final long goldInput() {
        // Dots and commas are stripped first, so "1,000" and "1.000" both read as 1000; at ratio
        // 100 that gives 100,000 gold. An empty field counts as 0. Reads param.ratio, so it must
        // only run once loaded is true.
        String input = binding.statusField.editText.getText().toString().replaceAll("(\\.|,)", "");
        return (input.isEmpty() ? 0 : Long.parseLong(input)) * param.ratio;
    }

    public final void showTotals() {
        long gold = goldInput();
        binding.totalField.editText.setText(NumberFormatter.formatLongWithCommas(gold) + " Vàng");
        // Remaining gold is the gold held minus the converted amount. Example: 80,000 held and
        // 100,000 converted shows -20,000. create rejects that case on its own check.
        binding.numberField.editText.setText(NumberFormatter.formatLongWithCommas(param.gold - gold) + " Vàng");
    }

    public final void create() {
        // Until figures have loaded, param may be null or out of date, so the user is asked to
        // reload.
        if (!loaded) {
            Toast.makeText(this, "Vui lòng tải lại", Toast.LENGTH_SHORT).show();
            return;
        }
        long gold = goldInput();
        String email = binding.bankField.editText.getText().toString();
        String message;
        // The checks run in this order and only the first failing message is shown: below min1,
        // then more than the gold held, then an empty email. Example: with 80,000 held and min1 of
        // 50,000, typing 1 at ratio 100,000 gives 100,000 gold. That passes the minimum but fails
        // the balance check.
        if (gold < param.min1) {
            message = "Rút tối thiểu: " + NumberFormatter.formatLongWithCommas(param.min1) + " Vàng";
        } else if (gold > param.gold) {
            message = "Bạn không đủ Vàng để thực hiện giao dịch này";
        } else if (email.isEmpty()) {
            message = "Bạn chưa nhập email Paypal";
        } else {
            // The icon animates until either callback clears it.
            IconAnimator.startLoadingAnimation(createIcon);
            HashMap<String, String> params = UserHelper.buildUserParams(this);
            params.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_paypal_create"));
            // gold is sent already converted, not as the USD amount typed.
            params.put("gold", gold + "");
            params.put("paypal", email);
            ApiService.instance.postWithdrawalPaypalCreate(params).enqueue(new Callback<ResultParam>() {
                @Override
                public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
                    createIcon.clearAnimation();
                    ResultParam result = response.body();
                    if (result == null) {
                        AppHelper.showDataError(RutTienPaypal.this);
                    } else {
                        // Any parsed reply, success or not, shows its status in the popup. The
                        // figures are then reloaded so the balance reflects the request.
                        AppHelper.showPopupError(RutTienPaypal.this, result.getStatus());
                        callAjax();
                    }
                }

                @Override
                public void onFailure(Call<ResultParam> call, Throwable t) {
                    createIcon.clearAnimation();
                    AppHelper.showConnectionError(RutTienPaypal.this);
                }
            });
            // Returning here skips the popup below, which only shows a validation message.
            return;
        }
        AppHelper.showPopupError(this, message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_deposit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            // When opened with source_activity "deeplink", up starts RutTien with the same marker
            // instead of finishing. Otherwise the activity just closes.
            if ("deeplink".equals(getIntent().getStringExtra("source_activity"))) {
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
}
