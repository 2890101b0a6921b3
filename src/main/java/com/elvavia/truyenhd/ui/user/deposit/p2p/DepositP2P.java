/*
 * Lists P2P sellers from whom the user can buy gold. onCreate reads the optional "method" extra
 * (default "vnd") and builds an empty list shared with DepositP2PAdapter. It then shows the
 * progress bar and enqueues the listing request, whose DepositP2PLoadCallback receives this
 * activity. Swipe-to-refresh is delegated to RefreshListener. The options menu adds a history
 * entry that opens DepositHistory on tab index 2, but only for a logged-in user.
 */
package com.elvavia.truyenhd.ui.user.deposit.p2p;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;

import app.deposit.p2p.DepositP2PAdapter;
import app.deposit.p2p.DepositP2PLoadCallback;

import java.util.ArrayList;
import java.util.List;

import listeners.RefreshListener;

import retrofit2.Call;

public class DepositP2P extends AppCompatActivity {
    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;
    /**
     * This list starts empty in onCreate, and the same instance is handed to the adapter. Loaded
     * rows must therefore go into this list for the adapter to see them.
     */
    public List<DepositP2PParam> params;
    public DepositP2PAdapter adapter;
    /**
     * The default "vnd" applies when the "method" extra is absent. The final value is passed to
     * the adapter once, when the adapter is created.
     */
    public String method = "vnd";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_deposit_p2p);

        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.user_deposit_p2p_refresh);
        // The listener receives this activity together with the constant 3.
        this.swipeRefresh.setOnRefreshListener(new RefreshListener(this,3));
        progressBar = findViewById(R.id.user_deposit_p2p_progressbar);

        // The extra must be read before the adapter is constructed below, because the adapter
        // takes the method value at creation.
        String tabFromIntent = getIntent().getStringExtra("method");
        if (tabFromIntent != null) {
            method = tabFromIntent;
        }

        // Set the Toolbar as the action bar for the activity
        Toolbar toolbar = (Toolbar) findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getSupportActionBar is not null here because setSupportActionBar has just installed the
        // toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = findViewById(R.id.truyen_toolbar_title);
        toolbarTitle.setText("Nạp Vàng: P2P Giá Linh Động");

        recyclerView = findViewById(R.id.user_deposit_p2p_recycerview);
        params = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is created over the still-empty list, so the RecyclerView draws nothing
        // until the request fills it.
        adapter = new DepositP2PAdapter(this,params,method);

        recyclerView.setAdapter(adapter);

        // The spinner is made visible before the request starts, and this class never hides it
        // again.
        progressBar.setVisibility(View.VISIBLE);
        /**
         * call api to listing
         */
        Call<List<DepositP2PParam>> call = ApiService.instance.getDepositP2P();
        // The request is asynchronous, so onCreate returns immediately with an empty list on
        // screen.
        call.enqueue(new DepositP2PLoadCallback(this));
    }
    // Override onCreateOptionsMenu to add the global menu to the toolbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.user_deposit_menu, menu);
        // Returning true makes the inflated menu visible on the toolbar.
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // handle navigation for each menu item
        if (id == android.R.id.home) {
            finish();
            return true;
        }else if (id == R.id.user_deposit_history) {
            // When the user is not logged in, nothing opens, yet the method still returns true so
            // the click counts as handled.
            if(UserHelper.isLoggedIn(this)) {
                Intent intent = new Intent(this, DepositHistory.class);
                // open the third tab
                intent.putExtra("tab", 2);
                this.startActivity(intent); // start the activity
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
