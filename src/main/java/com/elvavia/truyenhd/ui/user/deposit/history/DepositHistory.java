/*
 * Shows the user's deposit history in tabs. onCreate links a ViewPager2 to the TabLayout through a
 * DepositPagerAdapter that starts with no data. It then jumps to a tab if the intent asks for one.
 * If the user is logged in, it requests the card history asynchronously, with
 * DepositHistoryCallback receiving this activity. The up button returns to Deposit, closes this
 * screen or falls back to the default handling, depending on the source_activity extra.
 */
package com.elvavia.truyenhd.ui.user.deposit.history;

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
import com.elvavia.truyenhd.ui.user.deposit.Deposit;

import app.network.AppHelper;
import app.network.ApiService;
import app.network.UserHelper;

import deposit2.DepositHistoryCallback;
import deposit2.DepositPagerAdapter;
import deposit2.DepositTabConfigurator;

import util.HashUtil;

import java.util.HashMap;

public class DepositHistory extends AppCompatActivity {

    /**
     * Public, like progressBar and tabLayout, so code that holds this activity can reach them; the
     * adapter is created with null data.
     */
    public DepositPagerAdapter pagerAdapter;
    public ProgressBar progressBar;

    public TabLayout tabLayout;

    /**
     * Sent as the post parameter, as the string "12".
     */
    public int historyLimit = 12;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.applyTheme(this);

        setContentView(R.layout.user_deposit_history);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        progressBar = findViewById(R.id.user_deposit_history_progressbar);

        tabLayout = findViewById(R.id.user_deposit_history_tablayout);
        pagerAdapter = new DepositPagerAdapter(this, null);
        ViewPager2 viewPager2 = findViewById(R.id.user_deposit_history_pager);
        // Keeps the pager from saving and restoring its state as part of the parent's hierarchy
        // state.
        viewPager2.setSaveFromParentEnabled(false);
        viewPager2.setAdapter(pagerAdapter);

        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, new DepositTabConfigurator(this));
        // Attaching creates the tabs from the adapter, so the tab selection below has to come
        // after this call.
        mediator.attach();

        int tab = getIntent().getIntExtra("tab", -1);
        // Only tabs 0 to 3 are selected; a missing extra gives -1 and leaves the default tab.
        if( tab == 0 || tab == 1 || tab == 2 || tab == 3) {
            tabLayout.getTabAt(tab).select();
        }

        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = findViewById(R.id.truyen_toolbar_title);
        toolbarTitle.setText("Lịch sử nạp tiền");

        // For a logged-out user no request is sent and the pager stays empty.
        if (UserHelper.isLoggedIn(this)) {
            HashMap<String, String> params = new HashMap<>();

            String userID = UserHelper.getUserId(this);

            params.put("ID", userID);

            // The hash covers a fixed prefix, the user id and the action name
            // user_deposit_history_card.
            String auth = HashUtil.hash("YOUR_AUTH_SALT" + userID + "user_deposit_history_card");
            params.put("auth", auth);

            params.put("post", historyLimit + "");

            ApiService.instance.postDepositHistoryCard(params).enqueue(new DepositHistoryCallback(this));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // state handle deposit
                String sourceActivity = getIntent().getStringExtra("source_activity");
                // With no source_activity extra, as in DepositCard's intents, up just finishes;
                // any source other than user_deposit_p2p defers to the default handling.
                if (sourceActivity != null) {
                    if (sourceActivity.equals("user_deposit_p2p")) {
                        Intent intent = new Intent(this, Deposit.class);
                        // CLEAR_TOP with SINGLE_TOP returns to an existing Deposit instance and
                        // closes the screens above it, instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } else
                        return super.onOptionsItemSelected(item);
                } else
                    finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
