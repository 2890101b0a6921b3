/*
 * Builds the member-list screen: it inflates the layout, sets up the toolbar with a fixed title
 * and a back arrow, and, only when a user is logged in, posts a signed request for that user's
 * following list. The response is handled asynchronously by UserMemberCallback, which receives
 * this activity. The progress bar, tab layout and view model are public fields, all assigned in
 * onCreate before that request is queued.
 */
package com.elvavia.truyenhd.ui.user.member;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.elvavia.truyenhd.R;

import member.UserMemberCallback;
import member.UserMemberViewModel;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;

import util.HashUtil;

import java.util.HashMap;

public class UserMember extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;

    public UserMemberViewModel viewModel;
    public ProgressBar progressBar;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);

        setContentView(R.layout.user_member);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        progressBar = findViewById(R.id.user_member_progressbar);
        tabLayout = findViewById(R.id.user_member_tablayout);
        // Scoped to this activity through ViewModelProvider, so the same instance comes back after
        // a configuration change.
        viewModel = new ViewModelProvider(this).get(UserMemberViewModel.class);

        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns the toolbar after the setSupportActionBar call above,
        // so these two calls must stay after it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)findViewById(R.id.truyen_toolbar_title)).setText("Danh Sách Thành Viên");

        // Call Ajax
        if(UserHelper.isLoggedIn(UserMember.this)) {

            // Reached only when logged in; a logged-out user gets no request, and the screen shows
            // just the toolbar.
            HashMap<String, String> data = new HashMap<>();

            String userId = UserHelper.getUserId(UserMember.this);
            data.put("ID", userId);

            String key = userId+"user_member_following";
            // The auth value hashes a constant prefix followed by the key, so for user id 42 the
            // hashed input ends in 42user_member_following.
            data.put("auth", HashUtil.hash("YOUR_AUTH_SALT" + key));

            data.put("post", "12");

            ApiService.instance.postMemberFollowing(data).enqueue(new UserMemberCallback(UserMember.this));

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
