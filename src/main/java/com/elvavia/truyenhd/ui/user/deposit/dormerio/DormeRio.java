/*
 * Loads a list of fixed-price sell offers and lets the user open deposit history. onCreate sets up
 * the views and an empty bankList handed to a DormeRioAdapter. For a logged-in user it then shows
 * the progress bar and posts user parameters, passing this activity to DormeRioResponseCallback,
 * which can reach the public view and list fields. A logged-out user is sent to Login instead. The
 * options menu adds a history entry that opens DepositHistory.
 */
package com.elvavia.truyenhd.ui.user.deposit.dormerio;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import user.deposit.dormerio.DormeRioAdapter;
import user.deposit.dormerio.DormeRioResponseCallback;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DormeRio extends AppCompatActivity {
    public TextView alertText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    public DormeRioAdapter adapter;

    public List<DormeRioListParam> bankList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(DormeRio.this);
        setContentView(R.layout.user_deposit_p2p_bank);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        alertText = findViewById(R.id.dormerio_alert);
        progressBar = findViewById(R.id.dormerio_progressbar);
        recyclerView = findViewById(R.id.dormerio_recycerview);

        bankList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // bankList must exist before this line because the adapter is built with it; the list
        // starts empty, so no rows show until the request's reply is handled.
        adapter = new DormeRioAdapter(this, bankList);
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just above; the
        // default title is hidden and the fixed text goes into the toolbar's own TextView instead.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.truyen_toolbar_title);
        title.setText("Nạp Vàng: P2P giá cố định");

        if (UserHelper.isLoggedIn(DormeRio.this)) {
            HashMap<String, String> params = UserHelper.buildUserParams(DormeRio.this);
            // The bar is shown just before the request is queued; enqueue returns at once and the
            // reply arrives later on the callback.
            progressBar.setVisibility(View.VISIBLE);
            ApiService.instance.postDepositDormeRio(params).enqueue(new DormeRioResponseCallback(DormeRio.this));
        } else {
            // Login is started on top without finishing this activity, so coming back from Login
            // by itself sends no list request.
            startActivity(new Intent(DormeRio.this, Login.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_deposit_menu, menu);
        // Returning true makes the inflated menu, including the history action, visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow simply closes this screen.
                finish();
                return true;
            case R.id.user_deposit_history:
                // User chose the "Deposit History" action, go to Deposit History
                if (UserHelper.isLoggedIn(DormeRio.this)) {
                    Intent intent = new Intent(DormeRio.this, DepositHistory.class);
                    // DepositHistory receives the int extra tab with value 3; a logged-out user's
                    // tap is still consumed by returning true but opens nothing.
                    intent.putExtra("tab", 3);
                    startActivity(intent);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
