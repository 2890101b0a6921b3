/*
 * Screen that loads one order by a token taken from its launch intent. onCreate applies the theme
 * and layout, attaches click handlers to the avatar and Telegram views, and sets up the toolbar.
 * When a token is present, it shows the progress bar and queues a request whose result goes to a
 * P2PViewCallback built with this activity. The public fields are state that those handlers and
 * the callback can reach through the activity they receive.
 */
package com.elvavia.truyenhd.ui.user.deposit.history.p2p.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.network.ApiService;
import app.network.AppHelper;

import com.elvavia.truyenhd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import p2pview.AvatarClickListener;
import p2pview.P2PViewCallback;
import p2pview.TelegramClickListener;

public class P2PView extends AppCompatActivity {
    public ProgressBar progressBar;
    public String token;

    public CircleImageView avatarView;
    public TextView telegramView;
    public String avatarUrl;
    public String telegram;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so anything it changes is in place when the layout is
        // inflated.
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_deposit_history_p2p_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        progressBar = findViewById(R.id.p2pview_progressbar);
        token = getIntent().getStringExtra("token");
        avatarView = findViewById(R.id.p2pview_avatar);
        telegramView = findViewById(R.id.p2pview_telegram);
        avatarView.setOnClickListener(new AvatarClickListener(this));

        telegramView.setOnClickListener(new TelegramClickListener(this));


        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws a NullPointerException if no action bar exists. After
        // setSupportActionBar one does, and the up arrow enabled here is handled in
        // onOptionsItemSelected.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.truyen_toolbar_title);
        title.setText("Thông tin đơn hàng P2P");



        // With no token extra, no request is made and the progress bar keeps the visibility set by
        // the layout.
        if (token != null) {
            progressBar.setVisibility(View.VISIBLE);
            ApiService.instance.getP2PView(token).enqueue(new P2PViewCallback(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow only finishes this activity, returning to the screen beneath it in the
            // task.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
