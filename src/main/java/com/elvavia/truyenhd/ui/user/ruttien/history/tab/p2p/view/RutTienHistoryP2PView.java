/*
 * Activity that shows a single P2P withdrawal order, looked up by the "token" string extra.
 * onCreate sets up the toolbar. When a token is present, it shows the progress bar and enqueues
 * getP2PView. P2PHistoryResponseCallback, which receives this activity, handles the reply. Taps on
 * the avatar go to HistoryAuthorClickListener, which is also bound to this activity.
 */
package com.elvavia.truyenhd.ui.user.ruttien.history.tab.p2p.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elvavia.truyenhd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.ApiService;
import app.network.AppHelper;
import withdrawal.HistoryAuthorClickListener;
import withdrawal.P2PHistoryResponseCallback;

/**
 * The seller's view of one P2P order (found by the "token" extra), showing the buyer.
 */
public class RutTienHistoryP2PView extends AppCompatActivity {
    public ProgressBar progressBar;
    public CircleImageView avatar;
    /**
     * The buyer's user id once the order has loaded.
     */
    public String pendingToken;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any theme it sets is already in place when the layout
        // inflates.
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_deposit_history_p2p_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        progressBar = findViewById(R.id.p2pview_progressbar);
        avatar = findViewById(R.id.p2pview_avatar);
        avatar.setOnClickListener(new HistoryAuthorClickListener(this));
        setSupportActionBar((Toolbar) findViewById(R.id.truyen_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.truyen_toolbar_title)).setText("Thông tin đơn hàng P2P");
        String token = getIntent().getStringExtra("token");
        // With no token no request is made, so the progress bar stays hidden and the views keep
        // their layout defaults.
        if (token != null) {
            progressBar.setVisibility(View.VISIBLE);
            ApiService.instance.getP2PView(token).enqueue(new P2PHistoryResponseCallback(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
