/*
 * Shows the mission screen: a ViewPager2 tied to a TabLayout and filled from a MissionParam
 * fetched by callAjax. onCreate wires the toolbar, pager and tabs first and then calls callAjax.
 * The response is passed to listener, which is this activity, and stored in adapter.param before
 * the adapter is told to rebind. The activity also implements MissionCallback, and its reload
 * keeps polling until a user is logged in before fetching again.
 */
package com.elvavia.truyenhd.ui.user.mission;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;

import mission.MissionCallback;
import mission.MissionPagerAdapter;
import mission.MissionTabConfigurator;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;

import java.util.HashMap;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class Mission extends AppCompatActivity implements MissionCallback {
    public static final int DEFAULT_POSITION = 0;

    public ProgressBar progressBar;
    public TabLayout tabLayout;
    public MissionCallback listener;
    public MissionPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);

        setContentView(R.layout.user_mission);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        progressBar = findViewById(R.id.user_mission_progressbar);
        tabLayout = findViewById(R.id.user_mission_tablayout);
        // Hidden from the start; nothing in this class shows it again.
        progressBar.setVisibility(View.GONE);

        listener = this;

        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView)findViewById(R.id.truyen_toolbar_title)).setText("Nhiệm Vụ");

        // Setup Adapter
        adapter = new MissionPagerAdapter(this, null);
        // The adapter above starts with no data; callAjax later assigns adapter.param.
        ViewPager2 vp = findViewById(R.id.user_mission_pager);
        // Opts the pager out of its parent's state save and restore, so it is not restored from
        // the saved instance state.
        vp.setSaveFromParentEnabled(false);
        vp.setAdapter(adapter);

        new TabLayoutMediator(tabLayout, vp, new MissionTabConfigurator(this)).attach();

        callAjax();

    }

    /**
     * Call Ajax
     */
    public final void callAjax() {

        // Call Ajax
        HashMap<String, String> data = new HashMap<>();
        // Logged-out users still send the request, just with an empty parameter map.
        if(UserHelper.isLoggedIn(Mission.this)) {
            data = UserHelper.buildUserParams(Mission.this);
        }

        ApiService.instance.postMission(data).enqueue(new Callback<MissionParam>() {
            @Override
            public void onResponse(Call<MissionParam> call, Response<MissionParam> response) {
                MissionParam param = response.body();
                // A null body, as Retrofit gives for a non-2xx response, shows an error and leaves
                // the adapter's current data in place.
                if(param == null) {
                    AppHelper.showDataError(getApplicationContext());
                }else {
                    // Loaded
                    listener.onMissionLoaded(param);

                    // Call Notify To Refresh
                    adapter.param = param;
                    // param must be assigned before this call so the rebind reads the new data.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<MissionParam> call, Throwable t) {

            }
        });

    }


    @Override
    public void onMissionLoaded(MissionParam param) {

    }


    @Override
    public void reload() {
        // A Handler built with no arguments uses the calling thread's Looper, so reload must be
        // called on a thread that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if(UserHelper.isLoggedIn(getApplication())) {

                    callAjax();

                }else {
                    // Not logged in yet: this waits 200 ms and calls reload, which waits another
                    // 200 ms, so the check repeats about every 400 ms until login.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reload();
                        }
                    }, 200);
                }

            }
        }, 200);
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
