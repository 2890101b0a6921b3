/*
 * Shows a tabbed withdrawal history screen. A ViewPager2 backed by HistoryPagerAdapter is linked
 * to the TabLayout through TabLayoutMediator, with HistoryTabStrategy supplying the tabs. An
 * optional "tab" extra can preselect one of the first three tabs. A history request for the
 * current page is then posted, and its response goes to HistoryCallback, which receives this
 * activity. The adapter, tabLayout and page fields are public, so objects that hold this activity
 * can read them.
 */
package com.elvavia.truyenhd.ui.user.ruttien.history;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.user.ruttien.RutTien;

import historytab.HistoryCallback;
import historytab.HistoryPagerAdapter;
import historytab.HistoryTabStrategy;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;
import util.HashUtil;

import java.util.HashMap;

public class RutTienHistory extends AppCompatActivity {

    public HistoryPagerAdapter adapter;
    public TabLayout tabLayout;
    /**
     * Sent as the "page" param in string form, so the starting value 1 goes out as "1".
     */
    public int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.applyTheme(this);

        setContentView(R.layout.user_rut_tien_history);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.user_ruttien_history_progressbar);
        this.tabLayout = (TabLayout) findViewById(R.id.user_ruttien_history_tablayout);

        // TOOLBAR
        Toolbar toolbar = (Toolbar) findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbar_title = (TextView) findViewById(R.id.truyen_toolbar_title);
        toolbar_title.setText("Lịch Sử Rút Tiền");

        // PAGER
        this.adapter = new HistoryPagerAdapter(RutTienHistory.this, null);
        ViewPager2 pager = findViewById(R.id.user_ruttien_history_pager);
        // The pager does not save its own view state along with its parent's, so it is not
        // restored from the parent's saved state when the activity is recreated.
        pager.setSaveFromParentEnabled(false);
        pager.setAdapter(adapter);
        // attach must come after setAdapter, because TabLayoutMediator requires the pager to
        // already have an adapter when it attaches.
        new TabLayoutMediator(
            this.tabLayout,
            pager,
            new HistoryTabStrategy(RutTienHistory.this)
        ).attach();
        Intent intent = getIntent();
        // -1 is the default when no "tab" extra is present. Only 0, 1 or 2 selects a tab, so -1 or
        // any other value leaves the default tab selected.
        int tabIndex = intent.getIntExtra("tab", -1);
        if (tabIndex == 0 || tabIndex == 1 || tabIndex == 2)
            tabLayout.getTabAt(tabIndex).select();

        // AJAX
        HashMap<String, String> params = UserHelper.buildUserParams(this);
        // The auth value hashes the same prefix and the user id with a suffix naming the endpoint.
        // This gives each endpoint its own value; here the suffix is
        // "user_withdrawal_history_bank".
        params.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_history_bank"));
        params.put("post", "12");
        params.put("page", page + "");
        // The request runs asynchronously. The activity is handed to HistoryCallback so the
        // response can be handled against it after onCreate has returned.
        ApiService.instance.postWithdrawalHistoryBank(params).enqueue(
            new HistoryCallback(this)
        );
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The extra is checked for null before equals is called on it. Only the exact
                // value "deeplink" takes the first branch.
                if (getIntent().getStringExtra("source_activity") != null && getIntent().getStringExtra(
                    "source_activity")
                    .equals("deeplink")) {
                    // For a deep-link launch, up starts RutTien and forwards the "deeplink" marker
                    // instead of finishing, so this activity stays on the back stack.
                    Intent intent = new Intent(this, RutTien.class);
                    intent.putExtra("source_activity", "deeplink");
                    startActivity(intent);
                } else
                    finish();
                // Returning true marks the home press as handled, so the superclass does not
                // process it as well.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
