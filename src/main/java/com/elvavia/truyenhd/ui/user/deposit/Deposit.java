/*
 * Menu of deposit methods, where each tapped row opens its own activity. The VND and USD
 * peer-to-peer rows open the same DepositP2P screen and pass a "method" extra to tell them apart.
 * The PayPal row starts hidden while a PayPal check request is sent; it is a public field, so the
 * PaypalCheckCallback handed this activity can reach it. The options menu adds a history entry
 * that opens DepositHistory only for logged-in users.
 */
package com.elvavia.truyenhd.ui.user.deposit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.card.DepositCard;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import com.elvavia.truyenhd.ui.user.deposit.p2p.DepositP2P;
import com.elvavia.truyenhd.ui.user.deposit.dormerio.DormeRio;
import com.elvavia.truyenhd.ui.user.deposit.paypal.DepositPaypal;

import callback.PaypalCheckCallback;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;

import java.util.Objects;

/**
 * Silences lint's warning about R.id values used as case labels in the onClick switch.
 */
@SuppressLint("NonConstantResourceId")
public class Deposit extends AppCompatActivity
        implements View.OnClickListener {
    /**
     * Kept as a field, unlike the other rows, so it stays reachable after onCreate returns.
     */
    public RelativeLayout paypalLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Màu chủ đạo
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_deposit);

        // Vẽ nền thanh hệ thống
        getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Gán
        paypalLayout = findViewById(R.id.user_deposit_paypal);
        LinearLayout cardLayout = findViewById(R.id.user_deposit_card);
        LinearLayout p2pLayoutVND = findViewById(R.id.user_deposit_p2p_vnd);
        LinearLayout p2pLayoutBank = findViewById(R.id.user_deposit_p2p_bank);
        LinearLayout p2pLayoutUSD = findViewById(R.id.user_deposit_p2p_usd);
        // Controller
        paypalLayout.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        p2pLayoutVND.setOnClickListener(this);
        p2pLayoutBank.setOnClickListener(this);
        p2pLayoutUSD.setOnClickListener(this);

        // Ẩn view chưa cần
        paypalLayout.setVisibility(View.GONE);

        // CHECK PAYPAL
        ApiService.instance.getDepositPaypalCheck()
                .enqueue(new PaypalCheckCallback(this));

        // Cấu hình Action Bar
        setSupportActionBar((Toolbar) findViewById(R.id.truyen_toolbar));
        Objects.requireNonNull(getSupportActionBar())
                .setDisplayHomeAsUpEnabled(true);
        Objects.requireNonNull(getSupportActionBar())
                .setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.truyen_toolbar_title);
        title.setText(R.string.trans_deposit_gold);
    }

    //Click ----------
    @Override
    public void onClick(View view) {
        Intent intent;

        // Every branch, the default included, assigns intent, so it is always set when
        // startActivity runs.
        switch (view.getId()) {
            case R.id.user_deposit_paypal:
                intent = new Intent(this, DepositPaypal.class);
                break;
            case R.id.user_deposit_card:
                intent = new Intent(this, DepositCard.class);
                break;
            case R.id.user_deposit_p2p_vnd:
                intent = new Intent(this, DepositP2P.class);
                // Both peer-to-peer rows open DepositP2P; this extra alone tells that screen which
                // of the two was chosen.
                intent.putExtra("method", "vnd");
                break;
            case R.id.user_deposit_p2p_usd:
                intent = new Intent(this, DepositP2P.class);
                intent.putExtra("method", "usd");
                break;
            // The bank entry shares the default branch, so any unlisted id also opens DormeRio.
            case R.id.user_deposit_p2p_bank:
            default:
                intent = new Intent(this, DormeRio.class);
                break;
        }

        startActivity(intent);
    }

    //Menu ----------
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.user_deposit_menu, menu);
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    //Actionbar ----------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();

        if (menuItemId == R.id.user_deposit_history) {
            // When not logged in, the tap is still consumed by returning true, but nothing opens.
            if (UserHelper.isLoggedIn(this)) {
                Intent intent = new Intent(this, DepositHistory.class);
                startActivity(intent);
            }
            return true;
        } else if (menuItemId == android.R.id.home) {
            finish();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
