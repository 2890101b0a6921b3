package com.elvavia.truyenhd.ui.author;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.sms.person.send.LanroDor;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.UserHelper;

import app.author.AuthorCallback;
import app.author.AuthorViewModel;
import app.author.DonateDialog;
import app.author.FollowCallback;

import util.HashUtil;
import util.LoadingOverlay;

import java.util.HashMap;

public class Author extends AppCompatActivity implements View.OnClickListener {
    public AuthorViewModel viewModel;
    public TextView authorName, followingText, numberFollowing, numberFollower, numberTruyen;
    public CircleImageView avatarView;
    public LinearLayout followingButton, sendSmsButton, badgeLayout;
    public FontAwesome followingIcon;
    public String userId;
    public ViewPager2 pager;
    public ProgressBar progressBar;
    public TabLayout tabLayout;
    public boolean followRequested = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.author);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        progressBar = findViewById(R.id.author_progressbar);
        tabLayout = findViewById(R.id.author_tablayout);
        avatarView = findViewById(R.id.author_avatar);
        authorName = findViewById(R.id.author_name);
        followingButton = findViewById(R.id.author_following);
        sendSmsButton = findViewById(R.id.author_sendsms);

        sendSmsButton.setOnClickListener(this);
        followingButton.setOnClickListener(this);

        followingText = findViewById(R.id.author_following_text);
        followingIcon = findViewById(R.id.author_following_icon);
        numberFollowing = findViewById(R.id.author_number_following);
        numberFollower = findViewById(R.id.author_number_follower);
        numberTruyen = findViewById(R.id.author_number_truyen);
        badgeLayout = findViewById(R.id.author_badge_layout);

        findViewById(android.R.id.content).getRootView();

        Intent data = getIntent();
        userId = data.getStringExtra("USER_ID");

        viewModel = new ViewModelProvider(this).get(AuthorViewModel.class);
        pager = findViewById(R.id.author_pager);

        setSupportActionBar((Toolbar) findViewById(R.id.author_toolbar));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        ((TextView) findViewById(R.id.author_toolbar_title)).setText("Trang Cá Nhân");

        if (LoadingOverlay.isNetworkAvailable(this)) {
            HashMap<String, String> body = new HashMap<>();
            body.put("ID", userId);
            body.put("auth", HashUtil.hash("TruyenHD" + userId + "author"));
            body.put("post", "7");
            if (UserHelper.isLoggedIn(this)) {
                body.put("user_id", UserHelper.getUserId(this));
            }

            progressBar.setVisibility(View.VISIBLE);
            ApiService.instance.postAuthor(body).enqueue(new AuthorCallback(this));
        } else {
            LoadingOverlay.showNoConnection(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getStringExtra("source_activity") != null) {
            if (getIntent().getStringExtra("source_activity").equals("deeplink")) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.author_menu, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel = null;
        pager.setAdapter(null);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.author_menu_donate:
                if (UserHelper.isLoggedIn(this)) {
                    String currentUserId = UserHelper.getUserId(this);
                    if (userId.equals(currentUserId)) {
                        intent = new Intent(this, Popup.class);
                        intent.putExtra("code", 104);
                        intent.putExtra("status", "Bạn không thể donate cho chính bản thân mình");
                        startActivity(intent);
                        return true;
                    } else {
                        new DonateDialog(userId).show(getSupportFragmentManager(), "donate");
                    }
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                return true;
            case R.id.author_menu_home:
                if (getIntent().getStringExtra("source_activity") != null) {
                    if (getIntent().getStringExtra("source_activity").equals("deeplink")) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        intent = new Intent(this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                return true;
            case android.R.id.home:
                if (getIntent().getStringExtra("source_activity") != null) {
                    if (getIntent().getStringExtra("source_activity").equals("deeplink")) {
                        startActivity(new Intent(this, MainActivity.class));
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static void showError(Author activity) {
        Intent intent = new Intent(activity, Popup.class);
        intent.putExtra("code", 104);
        intent.putExtra("status", "Lỗi bất ngờ, vui lòng thử lại sau");
        activity.startActivity(intent);

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.author_following:
                if (UserHelper.isLoggedIn(this)) {
                    if (!followRequested) {
                        followRequested = true;
                        IconAnimator.startLoadingAnimation(followingIcon);

                        HashMap body = UserHelper.buildUserParams(this);
                        body.put("ID", userId);
                        body.put("auth", HashUtil.hash("TruyenHD" + userId + "author_follow"));
                        Log.e("loglog", body.toString());
                        ApiService.instance.postAuthorFollow(body).enqueue(new FollowCallback(this));
                    }
                } else {
                    intent = new Intent(this, Login.class);
                    startActivity(intent);
                }
                break;
            case R.id.author_sendsms:
                if (UserHelper.isLoggedIn(this)) {
                    intent = new Intent(this, LanroDor.class);
                    intent.putExtra("USER_ID", userId);
                } else {
                    intent = new Intent(this, Login.class);
                }
                startActivity(intent);
                break;
        }
    }

    public final void updateFollowButton(boolean isFollowing) {
        if (isFollowing) {
            followingText.setText("Bỏ Theo Dõi");
            followingButton.setBackgroundResource(R.drawable.btn_danger);
        } else {
            followingText.setText("Theo Dõi");
            followingButton.setBackgroundResource(R.drawable.btn_primary);
        }
    }
}
