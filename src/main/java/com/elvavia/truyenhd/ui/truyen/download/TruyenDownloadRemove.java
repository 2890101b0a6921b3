/*
 * Runs the screen for one downloaded story. onCreate reads the story from the "truyen" JSON extra,
 * counts its chapters stored on the device and passes both to setupInit for display, then lets
 * TruyenDownloadClass check the device. Every button routes through onClick. Delete opens a Popup
 * whose result comes back through activityResultLauncher, and download starts a network request.
 * The mDisposable field is written by TruyenDownloadObserver and disposed in onDestroy.
 */
package com.elvavia.truyenhd.ui.truyen.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;
import app.network.IconAnimator;
import app.network.UserHelper;

import util.HashUtil;
import util.LoadingOverlay;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.ChapDatabase;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.truyen.TruyenParam;

import java.util.HashMap;
import java.util.List;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class TruyenDownloadRemove extends AppCompatActivity implements View.OnClickListener {
    TruyenDownloadParam param;
    private TruyenParam truyen;
    private Handler handler;
    private int numberRun = 0;
    private LinearLayout _download;
    private FontAwesome _download_icon;
    private int totalDscDownloadDevice;
    private TextView _progress_total_dsc;
    private ProgressBar _progressbar;
    private TextView _progress_percent;

    /**
     * Registered at field initialisation because the result API only accepts registration before
     * the activity reaches STARTED. The callback reads truyen, which onCreate has set by the time
     * any result can arrive.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // 105 is the same code clickDelete sends to the Popup, so only a
                            // confirmed delete prompt removes the story. Any other result, such as
                            // the user backing out, does nothing.
                            if(result.getResultCode() == 105 ){
                                TruyenDownloadClass.clickDeleteConfirm(TruyenDownloadRemove.this,truyen.getID());
                            }
                        }
                    }
            );

    /**
     * The order here matters: truyen must be parsed and the device chapter count fetched before
     * setupInit, which shows both. The layout must also be set before any findViewById call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.truyen_download);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        AppUtils.setTransparentStatusBar(this);

        String value = getIntent().getStringExtra("truyen");
        truyen = new Gson().fromJson(value, TruyenParam.class);

        // This is the number of this story's chapters already stored locally. It becomes the left
        // side of the "stored/downloadable" progress text.
        totalDscDownloadDevice = ChapDatabase.getInstance(this).chapDao().getTotalChap(truyen.getID());

        setupInit();
        TruyenDownloadClass.checkDevice(this, this.truyen);
        setupHandler();
    }

    private void callAjax() {
        HashMap map = UserHelper.buildUserParams(this);
        map.put("ID", truyen.getID());
        // request signature expected by the server
        map.put("auth", HashUtil.hash("YOUR_AUTH_SALT" + truyen.getID() + "truyen_download"));
        ApiService.instance.postTruyenDownload(map);
        Scheduler scheduler = Schedulers.io();
        throw null;
    }


    private void onNEXT(TruyenDownloadParam param) {

        if (param != null) {
            if (param.getError() == 0) {
                param.getListdsc();
                List<ChapParam> listchap = param.getListchap();

                Log.e("loglog", "listchap size:" + listchap.size());

                for (int i = 0; i < listchap.size(); i++) {
                    _progress_total_dsc.setText(i + "/" + truyen.getTotalchapDownload());
                    int progress_realtime = Math.round(i / truyen.getTotalchapDownload() * 100);
                    Log.e("loglog", "progress_realtime" + progress_realtime);
                    _progressbar.setProgress(progress_realtime);
                }

            } else {
                AppHelper.showPopupError(this, param.getStatus());
            }
        } else {
            AppHelper.showDataError(this);
        }
    }
    private void setupHandler() {
        handler = new Handler();
    }
    /**
     * Cancels any subscription that TruyenDownloadObserver saved. The null check covers the case
     * where no download was ever started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) mDisposable.dispose();
    }
    /**
     * Every id handled here gets this activity as its listener in setupInit. Clicks from any other
     * view fall through and are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.truyen_download_reading:
                TruyenDownloadClass.clickReading(this, truyen);
                break;
            case R.id.truyen_download_back:
                finish();
                break;
            case R.id.truyen_download_download:
                clickDownload();
                break;
            case R.id.truyen_download_delete:
                clickDelete();
                break;
        }
    }

    /**
     * The question and code 105 travel to the Popup in the intent. The answer arrives in the
     * activityResultLauncher callback rather than here.
     */
    private void clickDelete() {
        Intent intent = new Intent(TruyenDownloadRemove.this, Popup.class);
        intent.putExtra("code", 105);
        intent.putExtra ( "status", "Bạn có muốn chắc chắn xoá truyện này chứ?" );
        activityResultLauncher.launch ( intent, null );
    }


    /**
     * When offline, only the no-connection overlay is shown. The icon, the label and the button's
     * clickability stay as they were.
     */
    private void clickDownload() {
        if (LoadingOverlay.isNetworkAvailable(this)) {
            IconAnimator.startLoadingAnimation(_download_icon);
            TextView _download_icon_text = findViewById(R.id.truyen_download_download_text);
            _download_icon_text.setText("Đang tải...");

            // The download button is disabled before the request, so further taps cannot start a
            // second download.
            _download.setClickable(false);
            callAjax();


        } else {
            LoadingOverlay.showNoConnection(this);
        }
    }
    /**
     * This must run after setContentView, because it finds every view by id and fills it from
     * truyen. The reading, back, delete and download views get this activity as their click
     * listener.
     */
    public void setupInit() {
        findViewById(R.id.truyen_download_reading).setOnClickListener(this);

        findViewById(R.id.truyen_download_back).setOnClickListener(this);
        findViewById(R.id.truyen_download_delete).setOnClickListener(this);
        TextView _title = (TextView) findViewById(R.id.truyen_download_title);
        _title.setText(truyen.getPost_title());
        ImageView _thumbnail = (ImageView) findViewById(R.id.truyen_download_thumbnail);
        Glide.with(this).load(this.truyen.getThumbnail()).into(_thumbnail);
        TextView _total_dsc = (TextView) findViewById(R.id.truyen_download_total_dsc);
        // Empty-string concatenation turns the chapter counts into text. Used directly, an int
        // would be taken by setText as a string resource id.
        _total_dsc.setText(truyen.getTotalchap() + "");
        TextView _total_dsc_download = (TextView) findViewById(R.id.truyen_download_total_dsc_download);
        _total_dsc_download.setText(truyen.getTotalchapDownload() + "");

        _progress_total_dsc = (TextView) findViewById(R.id.truyen_download_progress_total_dsc);
        // Starts the progress label at the stored count over the downloadable count, for example
        // 3/10 when three of ten downloadable chapters are on the device.
        _progress_total_dsc.setText(totalDscDownloadDevice + "/" + truyen.getTotalchapDownload());


        _download = findViewById(R.id.truyen_download_download);
        _download_icon = findViewById(R.id.truyen_download_download_icon);
        _download.setOnClickListener(this);
        _download.setClickable (true);

        _progressbar = (ProgressBar) findViewById(R.id.truyen_download_progress);

        _progress_percent = (TextView) findViewById(R.id.truyen_download_progress_percent);


    }
    /**
     * Runs on every return to the screen, including after the delete Popup closes, so
     * TruyenDownloadClass can refresh state for this story id.
     */
    @Override
    public void onResume() {
        super.onResume();
        TruyenDownloadClass.onResume(this, truyen.getID());
    }

    /**
     * Package-private so TruyenDownloadObserver, in the same package, can assign it.
     */
    Disposable mDisposable;

}
