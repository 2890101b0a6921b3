/*
 * Activity for the detail screen of the item whose id arrives in the "ID" intent extra. onCreate
 * wires the clicks and toolbar. With a network it fetches the data through ApiService; without one
 * it loads a stored copy via TruyenClass.getDownload. Either way the resulting TruyenParam goes
 * into the shared TruyenTabAdapter, and tabs 1 and 2 get badge numbers. The `book` field is the
 * shared state handed to every TruyenClass helper on clicks, menu actions and resume. onPause and
 * onDestroy both release the BookDatabase instance.
 */
package com.elvavia.truyenhd.ui.truyen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.google.android.material.tabs.TabLayout;
import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.ui.truyen.tab.TruyenTabAdapter;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import util.LoadingOverlay;

import java.util.HashMap;
import java.util.Objects;

public class Truyen extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ProgressBar progressBar;
    private TruyenParam book;
    private TruyenTabAdapter adapterLayout;
    /**
     * Assigned from the "ID" extra in setupInit and stays null before that, so every step that
     * sends it must run after setupInit.
     */
    private String truyenId;
    /**
     * Time from SystemClock.elapsedRealtime of the last accepted click; starting at 0 lets the
     * first click through.
     */
    private long mLastClickTime = 0;

    public Truyen() {
        // Starts as an empty object so setupInit can build the adapter around a non-null value
        // before any data arrives.
        this.book = new TruyenParam();
    }

    /**
     * Requests info for truyenId; user_id is sent only when logged in. The progress bar is shown
     * here and hidden when a response arrives or the request fails.
     */
    private void callAjax() {
        progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("ID", truyenId);
        if (UserHelper.isLoggedIn(this)) {
            params.put("user_id", UserHelper.getUserId(this));
        }

        Call<TruyenParam> call;
        call = ApiService.instance.getTruyenInfo(params);
        // The callback changes views directly, which relies on Retrofit on Android running
        // callbacks on the main thread.
        call.enqueue(new Callback<TruyenParam>() {
            @Override
            public void onResponse(Call<TruyenParam> call, Response<TruyenParam> response) {
                // The body is null when the response is not successful or has no body; then only
                // the progress bar is hidden below.
                book = response.body();
                if (book != null) {
                    // An error value of 0 takes the success path; any other value shows
                    // status_error in a popup and leaves the tabs as they were.
                    if (book.getError() == 0) {
                        TruyenClass.showHtmlWhenCallAjax(Truyen.this ,book);
                        TruyenClass.setTitleToolbarScrolling(Truyen.this, book.getPost_title());

                        progressBar.setVisibility(View.GONE);

                        adapterLayout.update(book);

                        // Tab 1 shows the chapter total and tab 2 the comment count, so
                        // setupTabLayout must have created at least three tabs.
                        TabLayout tabLayout = findViewById(R.id.truyen_layout);
                        tabLayout.getTabAt(1).getOrCreateBadge().setNumber(book.getTotalchap());
                        tabLayout.getTabAt(2).getOrCreateBadge().setNumber(book.getComment_count());

                        TruyenClass.checkColorMenuDownload(Truyen.this, truyenId, book);
                        TruyenClass.updateDownload(Truyen.this, book);
                    } else {
                        AppHelper.showPopupError(Truyen.this, book.getStatus_error());
                    }
                }
                // Runs for every response, so the bar is hidden on the null-body and error
                // branches too.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<TruyenParam> call, Throwable t) {
                AppHelper.showConnectionError(Truyen.this);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Every listener registered here routes to onClick, and each of these ids needs a matching
     * case there.
     */
    private void setupInit() {
        (findViewById(R.id.truyen_button_read)).setOnClickListener(this);
        (findViewById(R.id.truyen_footer_follow)).setOnClickListener(this);
        (findViewById(R.id.truyen_footer_library)).setOnClickListener(this);
        (findViewById(R.id.truyen_rating_layout)).setOnClickListener(this);
        (findViewById(R.id.truyen_author_name)).setOnClickListener(this);
        (findViewById(R.id.truyen_static_ticket_layout)).setOnClickListener(this);

        progressBar = findViewById(R.id.truyen_progressbar);
        truyenId = getIntent().getStringExtra("ID");

        // Built around the current placeholder; later calls to update() swap in the loaded data.
        adapterLayout = new TruyenTabAdapter(this, book);
    }

    @Override
    public void onBackPressed() {
        // When opened with source_activity "deeplink", back opens MainActivity instead of the
        // default back behaviour; the null check keeps equals from being called on null.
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

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Debounce: after a click accepted at 5000 ms, a click at 5600 ms is ignored and one at
        // 6000 ms is accepted. Only accepted clicks move the timestamp.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();

        // Switching on resource ids is why NonConstantResourceId is suppressed.
        switch (v.getId()) {
            case R.id.truyen_button_read:
                TruyenClass.clickReading(this, truyenId, book);
                break;
            case R.id.truyen_footer_follow:
                TruyenClass.clickFollow(this, truyenId, book);
                break;
            case R.id.truyen_footer_library:
                TruyenClass.clickLibrary(this, truyenId, book);
                break;
            case R.id.truyen_rating_layout:
                TruyenClass.clickRating(this, truyenId);
                break;
            case R.id.truyen_author_name:
                TruyenClass.clicTacGia(this, book);
                break;
            case R.id.truyen_static_ticket_layout:
                TruyenClass.clickTicketStatics(this, book);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the layout inflates with it.
        AppHelper.applyTheme(this);
        setContentView(R.layout.truyen);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setupInit must come first because the steps below read truyenId, progressBar and
        // adapterLayout.
        setupInit();
        setupToolBar();

        TruyenClass.setupGuide(this);

        TruyenClass.getCacheDevice(this, truyenId);

        // Online, the tabs start from the placeholder and callAjax fills them later. Offline, the
        // stored copy is used at once, repeating the adapter and badge steps from onResponse.
        if (LoadingOverlay.isNetworkAvailable(this)) {
            TruyenClass.setupTabLayout(this, book, adapterLayout);
            callAjax();
        } else {
            book = TruyenClass.getDownload(this, truyenId);
            TruyenClass.setupTabLayout(this, book, adapterLayout);

            adapterLayout.update(book);
            TabLayout tabLayout = findViewById(R.id.truyen_layout);
            tabLayout.getTabAt(1).getOrCreateBadge().setNumber(book.getTotalchap());
            tabLayout.getTabAt(2).getOrCreateBadge().setNumber(book.getComment_count());
        }

        // A stored value of 0 means none was saved yet, so one is recorded now.
        long lastByTime = PreferenceManager.getDefaultSharedPreferences(this).getLong("truyenhd_last_buy_chap", 0);
        if (lastByTime == 0) {
            AppHelper.saveLastBuyTime(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.truyen_menu, menu);

        // Offline only, because online the response handler does the recolouring; the null check
        // covers a stored copy that was not found.
        if (!LoadingOverlay.isNetworkAvailable(this)) {
            if (book != null) {
                TruyenClass.checkColorMenuDownload(this, truyenId, book);
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's data when the screen is destroyed.
        adapterLayout.update(null);

        BookDatabase.destroyInstance();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Matches onBackPressed for deeplinks, but otherwise calls finish() directly.
        if (itemId == android.R.id.home) {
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
        } else if (itemId == R.id.truyen_menu_home) {
            Intent intent = new Intent(this, MainActivity.class);
            // If MainActivity is already in the task, the activities above it are cleared and the
            // existing instance receives the intent instead of a new one being created.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);

            return true;
        } else if (itemId == R.id.truyen_menu_share) {
            // Logged-in users get a short toast; for others nothing visible happens, yet the item
            // is still reported as handled.
            if (UserHelper.isLoggedIn(this)) {
                Toast.makeText(this, "Tính năng đang phát triển", Toast.LENGTH_SHORT).show();
            }

            return true;
        } else if (itemId == R.id.truyen_menu_download) {
            TruyenClass.clickDownload(this, book);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        BookDatabase.destroyInstance();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-checked on each resume with whatever book currently holds, which may still be the
        // placeholder if the request is pending.
        TruyenClass.checkColorMenuDownload(this, truyenId, book);
        TruyenClass.onResume(this, truyenId);
    }

    public void setupToolBar() {
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);

        // requireNonNull throws if there is no action bar; setSupportActionBar just installed one.
        // The title is hidden here and set later by TruyenClass.setTitleToolbarScrolling.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }
}
