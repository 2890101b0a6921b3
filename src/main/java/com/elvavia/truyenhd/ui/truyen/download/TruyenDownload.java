/*
 * Shows one story's offline download screen and drives its download. The story arrives as JSON in
 * the "truyen" intent extra, and its stored chapter count is read from ChapDatabase.
 * TruyenDownloadClass then sets the starting views. Tapping download, for a logged-in user, can
 * start a simulated progress ticker and also posts the download request. The reply goes to
 * TruyenDownloadClass.DownloadAllChap, which writes chapters on a background thread while a
 * handler loop polls the stored count to show real progress. numberRun and flagAjax are shared by
 * both loops, and onDestroy cancels them.
 */
package com.elvavia.truyenhd.ui.truyen.download;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.ChapDatabase;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.truyen.TruyenParam;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;
import app.network.UserHelper;
import util.HashUtil;
import util.LoadingOverlay;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the four buttons wired in setupInit.
 */
public class TruyenDownload extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created in onCreate on the main thread and runs both progress loops, so all their view
     * updates happen on that thread.
     */
    private Handler handler;
    /**
     * Last percent shown on the bar, shared by the ticker and the polling loop. The polling loop
     * only ever raises it, so a lower real percent never pulls the bar back below what the ticker
     * already showed.
     */
    private int numberRun = 0;
    private TruyenParam truyen;
    /**
     * Snapshot taken once in onCreate and never refreshed; clickDownload uses it to choose between
     * resuming and starting fresh.
     */
    private int totalChapDevice;
    /**
     * Reset to false when a download starts and set when any response arrives; the ticker checks
     * it on each step and stops once it is true.
     */
    private boolean flagAjax = false;
    private TextView _progress_total_dsc, _progress_percent;
    private LinearLayout _download;
    private FontAwesome _download_icon;
    private ProgressBar _progressbar;
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult o) {
            // Only result code 105, the same number sent as the popup's "code" extra, deletes the
            // stored book and chapters and restores the default alert text.
            if (o.getResultCode() == 105) {
                TruyenDownloadClass.clickDeleteConfirm(TruyenDownload.this, truyen.getID());
                ((TextView) findViewById(R.id.truyen_download_alert_1)).setText(R.string.trans_truyen_download_alert_1);
            }
        }
    });

    /**
     * Deletion is not done here; it waits for the popup's result through activityResultLauncher.
     */
    private void clickDelete() {
        Intent popupDelete = new Intent(this, Popup.class);
        popupDelete.putExtra("code", 105);
        popupDelete.putExtra("status", "Bạn có muốn chắc chắn xoá truyện này chứ?");
        activityResultLauncher.launch(popupDelete, null);
    }

    /**
     * A null body or a nonzero error code shows an error and stops here, so nothing is stored in
     * either case.
     */
    private void afterCallAjax(TruyenDownloadParam param) {
        if (param == null) {
            AppHelper.showDataError(this);
            return;
        }
        if (param.getError() != 0) {
            AppHelper.showPopupError(this, param.getStatus());
            return;
        }
        // Runs before the listchap null check, so the listdsc data is saved even when no chapter
        // list came back.
        TruyenDownloadClass.DownloadUpdateDSC(this, param.getListdsc(), truyen.getID());
        List<ChapParam> listchap = param.getListchap();
        if (listchap == null) {
            return;
        }
        // DownloadAllChap returns at once and inserts on its own thread, so the loop below learns
        // progress only by counting rows in ChapDatabase.
        TruyenDownloadClass.DownloadAllChap(TruyenDownload.this, listchap, truyen.getID());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<ChapParam> listchap = param.getListchap();
                int totalChapDevice = ChapDatabase.getInstance(TruyenDownload.this).chapDao().getTotalChap(truyen.getID());
                // Integer percent of the server's downloadable total: for example, 37 rows of 120
                // gives 3700 / 120 = 30.
                int percentChap = (totalChapDevice * 100 / truyen.getTotalchapDownload());
                if (percentChap >= numberRun) {
                    numberRun = percentChap;
                }
                // Finishes once the stored count reaches the size of this response's list, not
                // getTotalchapDownload. Until then it reposts itself with no delay and re-reads
                // the count on each pass.
                if (totalChapDevice < listchap.size()) {
                    _progressbar.setProgress(numberRun);
                    _progress_percent.setText((numberRun) + "%");
                    _progress_total_dsc.setText(totalChapDevice + "/" + truyen.getTotalchapDownload());
                    handler.postDelayed(this, 0);
                } else {
                    // Stops the spinning icon started by DownloadStart, and downloadCompleted
                    // switches the views to the finished state.
                    _download_icon.clearAnimation();
                    _download_icon.setText(R.string.fa_download);
                    TruyenDownloadClass.downloadCompleted(TruyenDownload.this);
                    ((TextView) findViewById(R.id.truyen_download_alert_1)).setText(R.string.trans_truyen_download_alert_1_download_success);
                }
            }
        }, 0);
    }

    private void callAjax() {
        HashMap<String, String> params = UserHelper.buildUserParams(this);
        params.put("ID", truyen.getID());
        // The auth value is HashUtil.hash of a fixed prefix, the story ID and a fixed suffix, so
        // it differs for each story.
        params.put("auth", HashUtil.hash("TruyenHD" + truyen.getID() + "truyen_download"));
        ApiService.instance.postTruyenDownload(params).enqueue(new Callback<TruyenDownloadParam>() {
            @Override
            public void onResponse(Call<TruyenDownloadParam> call, Response<TruyenDownloadParam> response) {
                // Set on any HTTP response, even one with a null body, so the ticker stops before
                // the body is checked. onFailure leaves it false, so the ticker keeps running up
                // to 99.
                flagAjax = true;
                afterCallAjax(response.body());
            }

            @Override
            public void onFailure(Call<TruyenDownloadParam> call, Throwable t) {
                AppHelper.showConnectionError(TruyenDownload.this);
            }
        });
    }

    /**
     * A download starts only with a network connection and at least one downloadable chapter.
     */
    private void clickDownload() {
        if (LoadingOverlay.isNetworkAvailable(this)) {
            if (truyen.getTotalchapDownload() == 0) {
                Toast.makeText(this, "Truyện này chưa có chương", Toast.LENGTH_SHORT).show();
                return;
            }
            TruyenDownloadClass.DownloadStart(this, truyen);
            flagAjax = false;
            // Partial download: no ticker runs. numberRun resumes from the percent label set by
            // checkDevice, so "30%" becomes 30, and the polling loop only moves forward from
            // there.
            if (totalChapDevice > 0 && totalChapDevice < truyen.getTotalchapDownload()) {
                numberRun = Integer.parseInt(_progress_percent.getText().toString().replaceAll("%", ""));
            } else {
                // edge case: device total chap greater than server total chap
                if (totalChapDevice > truyen.getTotalchapDownload()) {
                    // When more chapters are stored than the server lists, the bar is reset and
                    // every stored chapter of this story is deleted before the new download.
                    TruyenDownloadClass.DownloadOver(this, truyen);
                }
                // Simulated ticker: while no response has arrived, it adds one percent per step.
                // Each step waits delayMillis of the chapter total, so 250 chapters waits 60 ms.
                // At 99 it gives up, restores the idle views and shows a warning toast.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!flagAjax) {
                            if (numberRun < 99) {
                                numberRun += 1;
                                _progressbar.setProgress(numberRun);
                                _progress_percent.setText((numberRun) + "%");
                                int d = TruyenDownloadClass.delayMillis(truyen.getTotalchapDownload());
                                handler.postDelayed(this, d);
                            } else if (numberRun == 99) {
                                _download_icon.clearAnimation();
                                _download_icon.setText(R.string.fa_download);
                                TruyenDownloadClass.theme0percent(TruyenDownload.this);
                                Toast.makeText(TruyenDownload.this, "Tải xuống có thể đã bị lỗi", Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }, 0);
            }
            // Sent after the ticker is queued. Retrofit delivers the callback on the main thread,
            // the same thread as the ticker, so the two never run at the same moment.
            callAjax();
        } else {
            LoadingOverlay.showNoConnection(this);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.truyen_download_reading:
                TruyenDownloadClass.clickReading(TruyenDownload.this, truyen);
                break;
            case R.id.truyen_download_back:
                finish();
                break;
            case R.id.truyen_download_delete:
                clickDelete();
                break;
            case R.id.truyen_download_download:
                // Download requires a logged-in user; otherwise the login screen opens and nothing
                // starts.
                if (UserHelper.isLoggedIn(this)) {
                    clickDownload();
                } else {
                    startActivity(new Intent(this, Login.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.truyen_download);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        AppUtils.setTransparentStatusBar(this);
        String json_truyen = getIntent().getStringExtra("truyen");
        // The "truyen" extra must hold the story JSON, because its ID is used right away for the
        // chapter count.
        truyen = new Gson().fromJson(json_truyen, TruyenParam.class);
        totalChapDevice = ChapDatabase.getInstance(this).chapDao().getTotalChap(truyen.getID());
        // Views are bound before checkDevice writes its starting state into them. The handler is
        // created last, and clicks can only arrive after onCreate returns.
        setupInit();
        TruyenDownloadClass.checkDevice(this, truyen);
        handler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on every resume, so the reading button picks up history saved while the
        // reader was open.
        TruyenDownloadClass.onResume(this, truyen.getID());
    }

    @Override
    protected void onDestroy() {
        // Removes every pending ticker and polling callback so neither loop touches views after
        // the screen closes. A chapter-insert thread already started keeps running.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Fills the fields used by both progress loops, so it must run before any click is handled.
     */
    public void setupInit() {
        findViewById(R.id.truyen_download_reading).setOnClickListener(this);
        findViewById(R.id.truyen_download_back).setOnClickListener(this);
        findViewById(R.id.truyen_download_delete).setOnClickListener(this);
        _progress_total_dsc = findViewById(R.id.truyen_download_progress_total_dsc);
        _download = findViewById(R.id.truyen_download_download);
        _download_icon = findViewById(R.id.truyen_download_download_icon);
        _download.setOnClickListener(this);
        _download.setClickable(true);
        _progressbar = findViewById(R.id.truyen_download_progress);
        _progress_percent = findViewById(R.id.truyen_download_progress_percent);
        // setup post
        ((TextView) findViewById(R.id.truyen_download_title)).setText(truyen.getPost_title());
        Glide.with(this)
                .load(truyen.getThumbnail())
                .into((ImageView) findViewById(R.id.truyen_download_thumbnail));
        // setup total
        ((TextView) findViewById(R.id.truyen_download_total_dsc)).setText(truyen.getTotalchap() + "");
        ((TextView) findViewById(R.id.truyen_download_total_dsc_download)).setText(truyen.getTotalchapDownload() + "");
        // Shows stored chapters over downloadable chapters, for example "30/120".
        _progress_total_dsc.setText(totalChapDevice + "/" + truyen.getTotalchapDownload());
    }
}
