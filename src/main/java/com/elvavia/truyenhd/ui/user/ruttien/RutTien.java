/*
 * Withdrawal hub screen. Three option rows open the bank form, the PayPal form, or a Popup with
 * code 101 for the peer-to-peer row. The toolbar menu opens the withdrawal history. The up button
 * finishes the screen unless the launching intent is marked as a deeplink.
 */
package com.elvavia.truyenhd.ui.user.ruttien;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.ruttien.bank.RutTienBank;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;
import com.elvavia.truyenhd.ui.user.ruttien.paypal.RutTienPaypal;

import app.network.AppHelper;

import java.util.Objects;

public class RutTien extends AppCompatActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_rut_tien);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // All three rows share this activity as their listener, and onClick tells them apart by
        // view id. A new row needs both a registration here and a branch there.
        findViewById(R.id.user_ruttien_bank).setOnClickListener(this);
        findViewById(R.id.user_ruttien_p2p).setOnClickListener(this);
        findViewById(R.id.user_ruttien_paypal).setOnClickListener(this);

        //Set up toolbar
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.truyen_toolbar_title)).setText("Rút Tiền");
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.user_ruttien_bank) {
            startActivity(new Intent(this, RutTienBank.class));
        } else if (id == R.id.user_ruttien_p2p) {
            // The peer-to-peer option has no form of its own. It only opens the shared Popup
            // activity with code 101, which is a different code from the 104 that RutTienBank uses
            // for its validation messages.
            Intent i = new Intent(this, Popup.class);
            i.putExtra("code", 101);
            startActivity(i);
        } else if (id == R.id.user_ruttien_paypal) {
            startActivity(new Intent(this, RutTienPaypal.class));
        }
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
        if (itemId == android.R.id.home) {
            // RutTienBank opens this screen with source_activity set to "deeplink" when it was
            // itself deeplinked. Here the same marker is passed on to MainActivity, so the up
            // chain leads back to the main screen instead of finishing. Any other value, or no
            // extra at all, just finishes.
            if (getIntent().getStringExtra("source_activity") != null && getIntent().getStringExtra("source_activity").equals("deeplink")) {
                Intent t = new Intent(this, MainActivity.class);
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
