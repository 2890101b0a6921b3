/*
 * Shows one chapter of a story in a WebView and lets the user move to the previous or next chapter
 * or have it read aloud with text-to-speech. Chapters load by id, from the network through a
 * callback when online or from a stored chapter parameter when offline. Reading runs as a handler
 * loop that speaks the view model's pages in order, advances viewModel.pageIndex, and opens the
 * next chapter after the last page. pageIndex is set to -1 when a chapter is opened, so the first
 * step speaks page 0. Once loading finishes, a media-style notification is posted, and its Pre,
 * Pause and Next actions come back through onNewIntent.
 */
package com.elvavia.truyenhd.ui.chuong;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;

import app.network.ApiService;
import app.network.AppHelper;
import app.chapter.ChapterActionCallback;
import app.chapter.ReaderSettingsListener;
import app.reader.callbacks.ChapContentViewModel;
import app.reader.callbacks.ChapParamCallback;
import app.reader.callbacks.ChapViewHelper;
import app.reader.callbacks.ChuongSliderListener;
import settings.ChapSettingsSheet;
import util.LoadingOverlay;

import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public class Chuong
        extends AppCompatActivity
        implements
        View.OnClickListener,
        ChapterActionCallback,
        ReaderSettingsListener,
        TextToSpeech.OnInitListener {

    public static final int DEFAULT_FLAG = 0;
    public WebView webView;
    /**
     * True while the action bar and main layout are shown; the content tap and onRetry use it to
     * choose between hideChrome and showChrome.
     */
    public boolean contentVisible = true;
    public Slider paragraphSlider;
    public ChapParam chapParam; // tham số của chương hiện tại
    public String chapId; // id của chương hiện tại
    public TextToSpeech tts;
    public RelativeLayout mainLayout;
    public TextView titleView;
    public TextView paragraphView;
    public TextView preTopView;
    public TextView nextTopView;
    public TextView preBottomView;
    public TextView nextBottomView;
    public FontAwesome footerPreIcon;
    public FontAwesome footerNextIcon;
    public FontAwesome footerPlayIcon;
    public LinearLayout passLayout;
    public LinearLayout lockLayout;
    public LinearLayout vipLayout;
    public LinearLayout freeLayout;
    public LinearLayout directLayout;
    public ChapContentViewModel viewModel;
    /**
     * Runs the speech loop's steps; removeCallbacksAndMessages(null) is the one way the loop is
     * cancelled.
     */
    public Handler handler = new Handler();
    /**
     * Set only by loadChap's offline branch when nothing is stored for the id; openAdjacentChap
     * reads it right after loadChap returns.
     */
    public boolean loadFailed;
    /**
     * Created on the first finished load and reused after that, so every notification shares one
     * session token; released in onDestroy.
     */
    private MediaSessionCompat mediaSession;

    /**
     * Enters full-screen reading: the action bar and main layout are hidden. The title and
     * direction bar stay visible only while no content is loaded, so the user still has a way to
     * navigate.
     */
    public final void hideChrome() {
        Objects.requireNonNull(getSupportActionBar()).hide();
        mainLayout.setVisibility(View.GONE);
        contentVisible = false;
        if (viewModel.content != null) {
            titleView.setVisibility(View.GONE);
            directLayout.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            directLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike hideChrome, this always shows the direction bar; the title is shown only while no
     * content is loaded.
     */
    public final void showChrome() {
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.show();
        mainLayout.setVisibility(View.VISIBLE);
        contentVisible = true;
        if (viewModel.content != null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        directLayout.setVisibility(View.VISIBLE);
    }




    /**
     * The online branch only enqueues the request and returns, so loadFailed is still false when
     * the caller checks it; whatever ChapParamCallback does happens later. The offline branch sets
     * chapParam and chapId right away, or sets loadFailed and shows the no-connection overlay.
     */
    public final void loadChap(String chapParamId) {
        loadFailed = false;
        if (LoadingOverlay.isNetworkAvailable(this)) {
            // The four access layouts are hidden before the request so none from the previous
            // chapter stays on screen while the new one loads.
            vipLayout.setVisibility(View.GONE);
            freeLayout.setVisibility(View.GONE);
            passLayout.setVisibility(View.GONE);
            lockLayout.setVisibility(View.GONE);
            ApiService.instance.getChapDetail(chapParamId).enqueue(new ChapParamCallback(Chuong.this));
        } else {
            ChapParam loadedParam = ChapViewHelper.loadChapParam(this, chapParamId);
            if (loadedParam != null) {
                chapParam = loadedParam;
                chapId = chapParam.getID();
            } else {
                LoadingOverlay.showNoConnection(this);
                loadFailed = true;
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {
            case R.id.chap_menu_home:
                intent = new Intent(Chuong.this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task and removes
                // the activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            case R.id.chap_menu_truyen:
                // No source_activity means this screen was opened from the story screen. It
                // returns result code 107 with the current chapId so the caller can mark where the
                // reader stopped.
                if (getIntent().getStringExtra("source_activity") == null) {
                    Intent chapTuTruyenIntent = getIntent();
                    chapTuTruyenIntent.putExtra("chapId", chapId);
                    setResult(107, chapTuTruyenIntent);
                    finish();
                    return true;
                } else {
                    String source_activity = getIntent().getStringExtra("source_activity");
                    // From an SMS or deep link there is no caller to return to, so the story
                    // screen is opened by its id once the chapter has loaded.
                    if ((source_activity.equals("sms_system") || source_activity.equals("deeplink")) && chapParam != null) {
                        intent = new Intent(Chuong.this, Truyen.class);
                        intent.putExtra("ID", chapParam.getTruyen_id());
                        startActivity(intent);
                        return true;
                    } else {
                        return super.onOptionsItemSelected(item);
                    }
                }
            // For any other non-null source_activity, or a deep link with no chapter loaded, the
            // click is consumed without navigating.
            case android.R.id.home:
                // A deep link with a loaded chapter opens the story screen; any other non-null
                // source is consumed without navigating. With no source, the screen finishes with
                // the same 107 result as the menu item.
                if (getIntent().getStringExtra("source_activity")!= null){
                    if(getIntent().getStringExtra("source_activity").equals("deeplink") && chapParam != null){
                        Intent truyenIntent = new Intent(Chuong.this, Truyen.class);
                        truyenIntent.putExtra("ID", chapParam.getTruyen_id());
                        startActivity(truyenIntent);
                    }
                }else{
                    Intent chapTuTruyenIntent = getIntent();
                    chapTuTruyenIntent.putExtra("chapId", chapId);
                    setResult(107, chapTuTruyenIntent);
                    finish();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Cancels the running loop, then starts again one page earlier, because startSpeech speaks
     * pages[pageIndex + 1]. The caller sets pageIndex to the page it wants spoken first.
     */
    public final void restartSpeech(){
            handler.removeCallbacksAndMessages(null);
            tts.stop();
            footerPlayIcon.setText(R.string.fa_pause_circle);
            viewModel.setPageIndex(viewModel.pageIndex - 1);
            startSpeech();
    }

    /**
     * The play icon switches to pause before the null check, so if the view model is already gone
     * the icon still shows pause.
     */
    public final void startSpeech() {
        footerPlayIcon.setText(R.string.fa_pause_circle);
        if (viewModel==null){
            return;
        }
        if (viewModel.content != null) {
            paragraphView.setVisibility(View.VISIBLE);
            paragraphSlider.setVisibility(View.VISIBLE);
            // The first step runs at once; later steps are re-posted every 350 ms.
            int speed = 0;
            handler.postDelayed(new Runnable() {
                @SuppressLint({"SetTextI18n", "JavascriptInterface"})
                @Override
                public void run() {
                    // While a page is still being spoken, the step only refreshes the counter text
                    // and the slider; the slider is clamped to 0 because pageIndex is -1 before
                    // the first page.
                    if (tts.isSpeaking()) {
                        paragraphView.setText(viewModel.pageIndex+"/"+(viewModel.pageCount-1));
                        paragraphSlider.setValue((viewModel.pageIndex >= 0) ? viewModel.pageIndex : 0);
                    } else {
                        // Example with pageCount 3: the index goes -1, 0, 1, 2 and pages[0],
                        // pages[1], pages[2] are spoken in turn. Once index 2 equals pageCount - 1
                        // and speech has stopped, the next chapter is opened. highlightSentence
                        // gets the index from before the increment.
                        if (viewModel.pageIndex <= viewModel.pageCount - 2) {
                            tts.speak(viewModel.pages[viewModel.pageIndex + 1], TextToSpeech.QUEUE_FLUSH, null, "");
                            ChapViewHelper.highlightSentence(Chuong.this,webView,viewModel.pageIndex,viewModel.pageCount);

                        }
                        // Reaching the last index ends this loop with return before any re-post;
                        // openAdjacentChap then cancels the handler and resets the index for the
                        // new chapter.
                        if (viewModel.pageIndex == viewModel.pageCount - 1) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Log.e("loglog","đã đọc xong");
                                    openAdjacentChap("next");
                                }
                            }, 0);
                            return;
                        }
                        if (viewModel.pageIndex <= viewModel.pageCount - 2) {
                            viewModel.setPageIndex(viewModel.pageIndex + 1);
                        }
                        Log.e("loglog", "viewModel.getStt():" + viewModel.pageIndex+"/"+viewModel.pageCount);
                    }

                    // run this step again while paragraphs remain
                    if (viewModel.pageIndex <= viewModel.pageCount - 1) {
                        // Inside the anonymous Runnable, run() refers to this same step, so the
                        // lambda re-posts it.
                        handler.postDelayed(() -> run(), 350);
                    }
                }
            }, speed);

        } else {
            // With no loaded content nothing is scheduled, so the icon is switched back to play.
            footerPlayIcon.setText(R.string.fa_play_circle);
            Toast.makeText(this, "Chưa có nội dung",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * The argument is "next" or "pre", not an id; any value other than "next" takes the previous
     * link. Nothing happens when that link is null, and a missing chapParam shows the
     * no-connection overlay.
     */
    public final void openAdjacentChap(String destChapId) {
        if (chapParam !=null){
            String nextOrPre = "";
            if (destChapId.equals("next")) {
                nextOrPre = chapParam.getId_next();
            } else {
                nextOrPre = chapParam.getId_pre();
            }
            if (nextOrPre != null) {
                findViewById(R.id.chap_direct2).setVisibility(View.VISIBLE);
                // Speech is stopped and the index and content are cleared before loading, so no
                // step from the old chapter runs against the new one; -1 makes the next reading
                // start at page 0.
                tts.stop();
                handler.removeCallbacksAndMessages(null);
                footerPlayIcon.setText(R.string.fa_play_circle);
                viewModel.setPageIndex(-1);
                viewModel.setContent(null);
                paragraphSlider.setValue(0F);
                paragraphView.setVisibility(View.GONE);
                paragraphSlider.setVisibility(View.GONE);
                // FLAG_SECURE is cleared so a protection set for the previous chapter does not
                // carry over to the next one.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                loadChap(nextOrPre);
                // Online this is always reached with loadFailed false, so the chrome is shown
                // while the request is pending.
                if (!loadFailed) {
                    showChrome();
                }
            }
        } else {
            LoadingOverlay.showNoConnection(this);
        }
    }



    @Override
    public void onBackPressed() {
        // A deep link has no screen of this app under it, so Back opens the story by its id, or
        // the main screen if the chapter or its story id is not known yet.
        if (getIntent().getStringExtra("source_activity")!= null
                && getIntent().getStringExtra("source_activity").equals("deeplink")){
            Intent intent ;
            if(chapParam != null && chapParam.getTruyen_id() != null){
                intent = new Intent(Chuong.this, Truyen.class);
                intent.putExtra("ID", chapParam.getTruyen_id());
            } else {
                intent = new Intent(Chuong.this, MainActivity.class);
            }
            startActivity(intent);
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Called from page JavaScript on a WebView thread, so the navigation is posted to the UI
     * thread, which owns the views and the TextToSpeech calls.
     */
    @JavascriptInterface
    public void onClickPrevious() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openAdjacentChap("pre");
            }
        });
    }

    @JavascriptInterface
    public void onClickNext() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openAdjacentChap("next");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chap_menu, menu);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.chuong);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Every view is looked up and wired before theming and loading, because later steps and
        // the network callback reach these fields.
        preTopView = findViewById(R.id.chap_pre2);
        nextTopView = findViewById(R.id.chap_next2);
        preBottomView = findViewById(R.id.chap_pre1);
        nextBottomView = findViewById(R.id.chap_next1);
        preTopView.setOnClickListener(this);
        nextTopView.setOnClickListener(this);
        preBottomView.setOnClickListener(this);
        nextBottomView.setOnClickListener(this);
        footerPreIcon = findViewById(R.id.chap_footer_pre);
        footerNextIcon = findViewById(R.id.chap_footer_next);
        footerPlayIcon = findViewById(R.id.chap_footer_play);
        directLayout = findViewById(R.id.chap_direct1);
        titleView = findViewById(R.id.chap_title);
        mainLayout = findViewById(R.id.chap_relativelayout);
        webView = findViewById(R.id.chap_free_webview);
        findViewById(R.id.chap_action_open).setOnClickListener(this);
        findViewById(R.id.chap_lock_action_open).setOnClickListener(this);
        findViewById(R.id.chap_pass_click).setOnClickListener(this);
        vipLayout = findViewById(R.id.chuong_vip_layout);
        freeLayout = findViewById(R.id.chuong_free_layout);
        passLayout = findViewById(R.id.chuong_pass_layout);
        lockLayout = findViewById(R.id.chuong_lock_layout);
        footerPreIcon.setOnClickListener(this);
        footerNextIcon.setOnClickListener(this);
        findViewById(R.id.chap_footer_setting).setOnClickListener(this);
        findViewById(R.id.chap_linearlayout).setOnClickListener(this);
        findViewById(R.id.chap_footer_dsc).setOnClickListener(this);
        footerPlayIcon.setOnClickListener(this);
        findViewById(R.id.chap_footer_play_pre).setOnClickListener(this);
        findViewById(R.id.chap_footer_play_next).setOnClickListener(this);
        paragraphView = findViewById(R.id.chuong_paragraph);
        paragraphSlider =  findViewById(R.id.slider_paragraph);
        paragraphSlider.addOnChangeListener(new ChuongSliderListener(Chuong.this));

        setSupportActionBar((Toolbar) findViewById(R.id.truyen_toolbar));
        ChapViewHelper.applyTheme(this, titleView,
                PreferenceManager.getDefaultSharedPreferences(this).getInt("truyenhd_setting_chap_color", 0), webView);
        // Obtained through ViewModelProvider, so pageIndex, pageCount and pages outlive
        // configuration changes of this activity.
        viewModel = new ViewModelProvider(this).get(ChapContentViewModel.class);
        Intent intent = getIntent();
        // The id comes from the "chap_id" extra; notification intents send the same key.
        chapId = intent.getStringExtra("chap_id");
        loadChap(chapId);
        // The engine is requested by package name and starts asynchronously; voice, rate and pitch
        // are set later in onInit.
        tts = new TextToSpeech(this, this, "com.google.android.tts");
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chap_pre1:
            case R.id.chap_pre2:
                openAdjacentChap("pre");
                return;
            case R.id.chap_next1:
            case R.id.chap_next2:
                openAdjacentChap("next");
                return;
            case R.id.chap_linearlayout:
                if (contentVisible) {
                    hideChrome();
                } else {
                    showChrome();
                }
                return;
            case R.id.chap_footer_pre:
                openAdjacentChap("pre");
                return;
            case R.id.chap_footer_next:
                openAdjacentChap("next");
                return;
            case R.id.chap_footer_setting:
                new ChapSettingsSheet().show(getSupportFragmentManager(), "combo");
                return;
            case R.id.chap_footer_dsc:
                Toast.makeText(this, "Tính năng đang được phát triển", Toast.LENGTH_SHORT).show();
                return;
            case R.id.chap_footer_play:
                // hasMessages(0) also matches the posted Runnables, whose what is 0, so a step
                // waiting between pages counts as playing. Pausing lowers pageIndex by one so that
                // resuming speaks the same page again: after pages[4] is spoken the index is 4,
                // pausing sets 3, and resuming speaks pages[3 + 1].
                if (tts.isSpeaking() || handler.hasMessages(0)) {
                    tts.stop();
                    handler.removeCallbacksAndMessages(null);
                    footerPlayIcon.setText(R.string.fa_play_circle);
                    viewModel.setPageIndex(viewModel.pageIndex - 1);
                    Log.e("loglog","text to speech đang đọc");
                    paragraphSlider.setVisibility(View.GONE);
                    paragraphView.setVisibility(View.GONE);
                } else {
                    paragraphSlider.setVisibility(View.VISIBLE);
                    paragraphView.setVisibility(View.VISIBLE);
                    startSpeech();
                }
                return;
            case R.id.chap_footer_play_next:
                // Clamped to the last page. With pageCount 5: from index 2 it becomes 3 and
                // restartSpeech speaks pages[3]; from index 3, 4 is past pageCount - 2, so it is
                // set to 4 and pages[4] is spoken.
                if (viewModel.pageIndex + 1 > viewModel.pageCount - 2) {
                    viewModel.setPageIndex(viewModel.pageCount-1);
                } else {
                    viewModel.setPageIndex(viewModel.pageIndex + 1);
                }
                restartSpeech();
                return;
            case R.id.chap_footer_play_pre:
                    // restartSpeech lowers the index a second time, so from index 2 this becomes 1
                    // and then 0, and pages[1] is spoken.
                    viewModel.setPageIndex(viewModel.pageIndex - 1);
                restartSpeech();
                return;
        }
    }

    @Override
    public void onDestroy() {
        // The handler callbacks are removed here too, so a pending step cannot call the engine
        // after shutdown.
        if(tts != null){
            tts.stop();
            tts.shutdown();
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaSession != null) {
            mediaSession.release();
        }
        // Clearing the view model makes startSpeech return early if it is reached after destroy.
        viewModel = null;
        super.onDestroy();
    }

    @Override
    public void onInit(int status) {
        // When initialization fails nothing is set, so the engine keeps its defaults.
        if (status == TextToSpeech.SUCCESS) {
            Locale viLocale = new Locale("vi", "VN");
            Voice voice = null;
            try {
                Set<Voice> voices = tts.getVoices();
                // Each Vietnamese voice is stored under its name with a two-digit sequence number:
                // the third match gets "03" and the tenth "10". Numbers follow the order in which
                // getVoices returns them.
                int count = 1;
                SharedPreferences.Editor editor = getSharedPreferences("truyenhd_tts", 0).edit();
                for (Voice v : voices) {
                    Voice finalVoice = v;
                    if (finalVoice.getLocale().equals(Locale.forLanguageTag("vi-VN"))) {
                        if (count < 10) {
                            editor.putString(finalVoice.getName(), "0" + count);
                        } else {
                            editor.putString(finalVoice.getName(), "" + count);
                        }
                        count++;
                    }
                }
                editor.apply();
                String voiceName = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("truyenhd_tts_active", "notfound");
                // With no saved choice, the first Vietnamese voice found is used. Otherwise the
                // saved name must match a Vietnamese voice; if none does, voice stays null and the
                // engine's voice is left as is.
                if (voiceName.equals("notfound")) {
                    for (Voice v : voices) {
                        Voice finalVoice = v;
                        if (finalVoice.getLocale().equals(Locale.forLanguageTag("vi-VN"))) {
                            voice = finalVoice;
                            break;
                        }
                    }
                } else {
                    for (Voice v : voices) {
                        Voice finalVoice = v;
                        if (finalVoice.getLocale().equals(Locale.forLanguageTag("vi-VN")) && finalVoice.getName().equals(voiceName)) {
                            voice = finalVoice;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception while reading voices leaves voice null, but rate and pitch below are
            // still applied.
            if (voice != null) {
                tts.setLanguage(viLocale);
                tts.setVoice(voice);
            }
            // Rate and pitch are stored as percentages: 100 gives 1.0, the normal value, and 150
            // gives 1.5.
            int speechRate = PreferenceManager.getDefaultSharedPreferences(this).getInt("truyenhd_setting_speechrate", 100);
            tts.setSpeechRate((float) (speechRate / 100.0));
            int pitch = PreferenceManager.getDefaultSharedPreferences(this).getInt("truyenhd_setting_pitch", 100);
            tts.setPitch((float) (pitch / 100.0));
        }
    }

    /**
     * Toggles the chrome, the same as tapping the content area.
     */
    @Override
    public void onRetry() {
        if (contentVisible) {
            hideChrome();
        } else {
            showChrome();
        }
    }

    @Override
    public void onBackgroundColor(int i) {
        ChapViewHelper.applyTheme(this, titleView, i, webView);
    }

    @Override
    public void onTextColor(int i) {
        // The value is taken as a percentage and applied as the speech rate, so 80 gives 0.8.
        tts.setSpeechRate((float) (i / 100.0));
    }

    @Override
    public void onFontSize(int i) {
        // The value is taken as a percentage and applied as the pitch.
        tts.setPitch((float) (i / 100.0));
    }

    @Override
    public void onChapterTitle(String str) {
        // Looks up a Vietnamese voice by the given name and applies the first match; an unknown
        // name leaves the voice unchanged.
        for (Voice v : tts.getVoices()) {
            if (v.getLocale().equals(Locale.forLanguageTag("vi-VN")) && v.getName().equals(str)) {
                tts.setVoice(v);
                return;
            }
        }
    }

    @Override
    public void onLineSpacing(int i) {
        WebView webView;
        int stt;
        // While speaking, pageIndex has already moved past the value that highlightSentence
        // received, so one is subtracted to color the same sentence.
        if (tts.isSpeaking()) {
            webView = this.webView;
            stt = viewModel.pageIndex - 1;
        } else {
            webView = this.webView;
            stt = viewModel.pageIndex;
        }
        ChapViewHelper.colorSentence(webView, stt, i);
    }

    @Override
    public void onLoadingChanged(boolean loadType) {
        if (loadType) {
            // With auto-play on, reading starts as soon as a chapter finishes loading; the counter
            // starts at 0 of pageCount - 1.
            boolean isAutoRadio = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("truyenhd_setting_auto_radio", false);
            if (isAutoRadio == true) {
                startSpeech();
                paragraphView.setVisibility(View.VISIBLE);
                if (viewModel != null) {
                    paragraphView.setText("0/" + (viewModel.pageCount-1));
                }
                paragraphSlider.setVisibility(View.VISIBLE);
            }
            // chapParam is read here with no null check, so a finished load is expected to have
            // set it.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                String strTitle = chapParam.getTruyen_title();
                String str2 = chapParam.getPost_title();
                String idChap = chapId;
                String channelId = "my_channel_02";
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

                // Tạo kênh cho Oreo trở lên
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    CharSequence name = "Audio";
                    NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);
                    mChannel.setDescription("This is my channel");
                    mChannel.enableLights(true);
                    mChannel.setLightColor(Color.RED);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    mChannel.setShowBadge(false);
                    mChannel.setSound(null, null);
                    notificationManager.createNotificationChannel(mChannel);
                }
                // Định dạng thông báo

                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.png_truyenhd_primary_white_200);
                // The session is created once, so the MediaStyle below always carries the same
                // token.
                if (mediaSession == null) {
                    mediaSession = new MediaSessionCompat(this, "MediaSessionCompat");
                }
                MediaSessionCompat mMediaSessionCompat = mediaSession;

                // Each action intent gets its own action string. The three PendingIntents may
                // share a millisecond-based request code, but different actions still keep them
                // distinct, so FLAG_UPDATE_CURRENT does not merge them.
                Intent intentPre = new Intent(this, Chuong.class);
                intentPre.putExtra("type", "pre");
                intentPre.putExtra("chap_id", idChap);
                intentPre.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentPre.setAction("pre");

                Intent intentPause = new Intent(this, Chuong.class);
                intentPause.putExtra("type", "pause");
                intentPause.putExtra("chap_id", idChap);
                intentPause.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentPause.setAction("pause");


                Intent intentNext = new Intent(this, Chuong.class);
                intentNext.putExtra("type", "next");
                intentNext.putExtra("chap_id", idChap);
                intentNext.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentNext.setAction("next");

                PendingIntent pendingPreIntent = PendingIntent.getActivity(
                        this,
                        (int) System.currentTimeMillis(),
                        intentPre,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                );
                PendingIntent pendingPauseIntent = PendingIntent.getActivity(
                        this,
                        (int) System.currentTimeMillis(),
                        intentPause,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                );
                PendingIntent pendingNextIntent = PendingIntent.getActivity(
                        this,
                        (int) System.currentTimeMillis(),
                        intentNext,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE
                );

                NotificationCompat.Builder aBuilder = new NotificationCompat.Builder(this, channelId);

                aBuilder.setContentTitle("setContentTitle");
                aBuilder.setLargeIcon(bitmap);
                aBuilder.setSmallIcon(R.drawable.ic_headphones_24);
                aBuilder.setColor(getResources().getColor(R.color.primary1));
                aBuilder.setSubText("setContentTitle");
                aBuilder.setContentTitle(strTitle);
                aBuilder.setContentText(str2);
                aBuilder.setOngoing(true);
                aBuilder.addAction(R.drawable.ic_previous_24, "Pre", pendingPreIntent);
                aBuilder.addAction(R.drawable.ic_pause_circle_24, "Pause", pendingPauseIntent);
                aBuilder.addAction(R.drawable.ic_next_24, "Next", pendingNextIntent);

                androidx.media.app.NotificationCompat.MediaStyle mp3 = new androidx.media.app.NotificationCompat.MediaStyle();
                // Index 1 is the Pause action, the second one added, so only Pause shows in the
                // compact view.
                mp3.setShowActionsInCompactView(1);
                mp3.setMediaSession(mMediaSessionCompat.getSessionToken());
                aBuilder.setStyle(mp3);

                // Khởi động Activity ứng dụng khi nhấn vào thông báo
                Intent intentB = new Intent(this, Chuong.class);
                intentB.putExtra("chap_id", idChap);
                intentB.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                // Tapping the notification reopens the current chapter by id; request code 0 is
                // reused each time, and FLAG_UPDATE_CURRENT refreshes the extra.
                PendingIntent pendingResultIntent = PendingIntent.getActivity(
                        this,
                        0,
                        intentB,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                aBuilder.setContentIntent(pendingResultIntent);

                // A fixed id, so each load replaces the earlier notification instead of adding
                // one; setOngoing keeps it from being swiped away.
                notificationManager.notify(9888, aBuilder.build());
            }
            if (viewModel != null){
                // The slider spans 0 to pageCount - 1, matching pageIndex; with pageCount 12 a
                // value of 4 is labelled "4/11".
                paragraphSlider.setValueTo(viewModel.pageCount-1);
                paragraphSlider.setLabelFormatter(new LabelFormatter() {
                    @Override
                    public String getFormattedValue (float value){
                        return Math.round(value) + "/" + (viewModel.pageCount - 1);
                    }
                });
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the source_activity checks, read the new
        // extras.
        setIntent(intent);
        String s = intent.getStringExtra("type");
        Log.e("loglog", "onNewIntent" + s);
        Log.e("loglog", "onNewIntent action" + intent.getAction());
        // Only notification intents carry "type"; pause stops speech without changing pageIndex,
        // and next or pre open the adjacent chapter.
        if (s != null) {
            if (s.equals("pause")) {
                handler.removeCallbacksAndMessages(null);
                tts.stop();
                footerPlayIcon.setText(R.string.fa_play_circle);
            } else if (s.equals("next")) {
                openAdjacentChap("next");
            } else if (s.equals("pre")) {
                openAdjacentChap("pre");
            }
        }
    }

}
