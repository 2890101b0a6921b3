/*
 * Shows one story chapter in a WebView, loads its details from the API when online or from local
 * storage when offline, and drives a bound text-to-speech service that reads the chapter aloud
 * with a sentence slider. Prev/next taps, the WebView's JavaScript bridge and service callbacks
 * call navigateChapter, which passes an id to loadChapter and then to fetchChapter; an offline
 * load sets chapParam and chapId there, and later navigation, the chapter-list drawer and the
 * service intent read them. Playback state lives in playVoice and isBound, which serviceConnection
 * sets only after bindService completes, so code running before that must check them. At creation
 * and on every resume it scans enabled accessibility services and hides the text behind a
 * non-cancelable dialog when a matching non-system one is on.
 */
package com.elvavia.truyenhd.ui.chuong;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.Voice;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.chuong.navigationview.ChuongDscParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;
import com.elvavia.truyenhd.ui.truyen.TruyenClass;
import com.elvavia.truyenhd.ui.truyen.tab.dsc.TruyenTabDscParam;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.chapter.ChapterActionCallback;
import app.chapter.ReaderSettingsListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;

import app.reader.callbacks.ChapContentViewModel;
import app.reader.callbacks.ChapLoadCallback;
import app.reader.callbacks.ChapLockHelper;
import app.reader.callbacks.ChapPasswordHelper;
import app.reader.callbacks.ChapVipHelper;
import app.reader.callbacks.ChapViewHelper;
import app.reader.callbacks.ChuongDrawerListener;
import app.reader.callbacks.ChuongLabelFormatter;
import app.reader.callbacks.PlaybackControls;
import app.reader.callbacks.SettingsClickListener;
import app.reader.callbacks.VoiceSliderListener;

import util.LoadingOverlay;

import settings.ChapSettingsSheet;

import chapterlist.ChuongDscAdapter;
import chapterlist.ChuongEventListener;

public class ChuongPlay extends AppCompatActivity implements View.OnClickListener, ChapterActionCallback, ReaderSettingsListener, ChuongEventListener, PlaybackControls
{
    /**
     * Theme index used when the saved chapter color preference has never been written.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Metadata of the chapter on screen. It stays null until a load assigns it, and
     * navigateChapter, showChapterList, startVoiceService and onLoadingChanged check for null
     * before using it.
     */
    public ChapParam chapParam;
    public ChapContentViewModel contentModel;
    /**
     * Flipped only by showBars and hideBars; onClick and onRetry read it to decide which of the
     * two to call.
     */
    public boolean barsVisible = true;
    public TextView titleText, prevLinkTop, nextLinkTop, prevLinkBottom, nextLinkBottom, paragraphLabel;
    public FontAwesome prevFooterIcon, nextFooterIcon, playIcon, settingButton, dscTitleIcon;
    public RelativeLayout barLayout;
    public LinearLayout directLayout, vipLayout, freeLayout, passLayout, lockLayout;
    public WebView webView;
    public Dialog copyWarningDialog;
    public Slider paragraphSlider;
    /**
     * Null until the chapter list is loaded. showChapterList treats a non-null list as already
     * loaded and does not fetch it again.
     */
    public List<ChuongDscParam> dscList;
    public ChuongDscAdapter dscAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Set only by the offline branch of fetchChapter; the online branch clears it and leaves the
     * result to the asynchronous callback.
     */
    public boolean loadFailed;
    /**
     * Read from the "chap_id" extra in onCreate and replaced on an offline load. It is sent to the
     * service, marked in the list adapter and returned in the activity result.
     */
    public String chapId;
    public DrawerLayout drawerLayout;
    /**
     * Set by serviceConnection when binding completes; onStopPlayback clears isBound but leaves
     * this reference in place.
     */
    public PlayVoice playVoice;
    public boolean isBound = false;
    /**
     * On connection it stores the service and registers the activity as its playbackListener, so
     * service callbacks such as onScrollUpdate, next and pause reach this class.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection()
    {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service)
        {
            // The cast assumes the binder comes from PlayVoice in the same process.
            PlayVoice.PlayVoiceBinder binder = (PlayVoice.PlayVoiceBinder) service;
            playVoice = binder.getService();
            playVoice.playbackListener = ChuongPlay.this;
            isBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name)
        {
            // Clearing both makes the null and isBound checks elsewhere treat the service as
            // absent.
            playVoice = null;
            isBound = false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated views pick it up.
        AppHelper.applyTheme(this);
        setContentView(R.layout.chuong);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        prevLinkTop = findViewById(R.id.chap_pre2);
        nextLinkTop = findViewById(R.id.chap_next2);
        prevLinkBottom = findViewById(R.id.chap_pre1);
        nextLinkBottom = findViewById(R.id.chap_next1);
        prevLinkTop.setOnClickListener(this);
        nextLinkTop.setOnClickListener(this);
        prevLinkBottom.setOnClickListener(this);
        nextLinkBottom.setOnClickListener(this);
        prevFooterIcon = findViewById(R.id.chap_footer_pre);
        nextFooterIcon = findViewById(R.id.chap_footer_next);
        playIcon = findViewById(R.id.chap_footer_play);
        directLayout = findViewById(R.id.chap_direct1);
        titleText = findViewById(R.id.chap_title);
        barLayout = findViewById(R.id.chap_relativelayout);
        settingButton = findViewById(R.id.chap_footer_setting);
        webView = findViewById(R.id.chap_free_webview);
        findViewById(R.id.chap_action_open).setOnClickListener(this);
        findViewById(R.id.chap_lock_action_open).setOnClickListener(this);
        findViewById(R.id.chap_pass_click).setOnClickListener(this);
        vipLayout = findViewById(R.id.chuong_vip_layout);
        freeLayout = findViewById(R.id.chuong_free_layout);
        passLayout = findViewById(R.id.chuong_pass_layout);
        lockLayout = findViewById(R.id.chuong_lock_layout);
        prevFooterIcon.setOnClickListener(this);
        nextFooterIcon.setOnClickListener(this);
        passLayout.setOnClickListener(this);
        settingButton.setOnClickListener(this);
        findViewById(R.id.chap_linearlayout).setOnClickListener(this);
        findViewById(R.id.chap_footer_dsc).setOnClickListener(this);
        playIcon.setOnClickListener(this);
        findViewById(R.id.chap_footer_play_pre).setOnClickListener(this);
        findViewById(R.id.chap_footer_play_next).setOnClickListener(this);
        paragraphLabel = findViewById(R.id.chuong_paragraph);
        paragraphSlider = findViewById(R.id.slider_paragraph);
        // Dragging the slider is handled by VoiceSliderListener, which receives this activity.
        paragraphSlider.addOnChangeListener(new VoiceSliderListener(this));
        drawerLayout = findViewById(R.id.drawer_layout);
        dscTitleIcon = findViewById(R.id.chuong_dsc_title_icon_check);
        layoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = findViewById(R.id.chuong_dsc_recyclerview);
        recyclerView.setLayoutManager(layoutManager);
        // dscList and chapId are both still null at this point; the adapter gets real contents
        // later through setData.
        dscAdapter = new ChuongDscAdapter(this, dscList, chapId, layoutManager);
        recyclerView.setAdapter(dscAdapter);
        drawerLayout.addDrawerListener(new ChuongDrawerListener(this));
        // One dialog instance is built here and reused by every checkAccessibilityServices call;
        // the transparent background lets the custom layout draw its own shape.
        copyWarningDialog = new Dialog(this);
        copyWarningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = copyWarningDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setSupportActionBar(findViewById(R.id.truyen_toolbar));
        AppHelper.showGuideDialogWithDismiss(this, "audio",
                "Nghe Truyện", "Bật/Tắt tính năng Nghe Truyện", playIcon, "setting_chap",
                "Cài Đặt Hiển Thị", "Bạn có thể tuỳ chỉnh Màu Nền và Màu Chữ tại đây", settingButton);
        // Theme index comes from the "truyenhd_setting_chap_color" preference, defaulting to
        // DEFAULT_INDEX.
        ChapViewHelper.applyTheme(this, titleText, androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getInt("truyenhd_setting_chap_color", DEFAULT_INDEX), webView);
        // The ViewModel holds the chapter content and survives configuration changes, unlike the
        // fields of the activity.
        contentModel = new ViewModelProvider(this).get(ChapContentViewModel.class);
        chapId = getIntent().getStringExtra("chap_id");

        // An extra of 1 restarts and binds the voice service with "reOpenActivityWhenKill" and
        // loads the chapter with action false; any other value loads it with action true.
        if (getIntent().getIntExtra("openAfterRemoveVoice", 0) == 1)
        {
            if (!isBound)
            {
                Intent intent = new Intent(this, PlayVoice.class);
                intent.putExtra("reOpenActivityWhenKill", 1);
                startService(intent);
                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            }

            fetchChapter(chapId, false);
        }
        else
        {
            fetchChapter(chapId, true);
        }

        // Runs last because it touches webView and copyWarningDialog, which are set up above.
        checkAccessibilityServices();
    }

    /**
     * Closes the drawer with animation and loads the chapter id the list handed over, as a user
     * action.
     */
    @Override
    public void openDrawerChapter(String back)
    {
        drawerLayout.closeDrawer(GravityCompat.START, true);
        loadChapter(back, true);
    }

    /**
     * Opens the drawer, then shows the list from cache, from the API or from the downloaded copy.
     * If the list is cached or no chapter is loaded yet, it only resets the icon and falls through
     * to setData with whatever dscList holds.
     */
    public final void showChapterList()
    {
        drawerLayout.openDrawer(Gravity.LEFT, true);

        if (dscList != null || chapParam == null)
        {
            dscTitleIcon.clearAnimation();
            dscTitleIcon.setText(R.string.fa_refresh);
        }
        else
        {
            IconAnimator.startLoadingAnimation(dscTitleIcon);
            dscTitleIcon.setVisibility(View.VISIBLE);

            // Online, the request finishes asynchronously, so the method returns and the callback
            // fills the adapter.
            if (LoadingOverlay.isNetworkAvailable(this))
            {
                // The online request finishes asynchronously, so the method returns here and the
                // callback fills the adapter; on failure the loading icon stops and a message shows.
                ApiService.instance.getChapterList(chapParam.getTruyen_id()).enqueue(new Callback<List<ChuongDscParam>>()
                {
                    @Override
                    public void onResponse(Call<List<ChuongDscParam>> call, Response<List<ChuongDscParam>> response)
                    {
                        dscTitleIcon.clearAnimation();
                        dscTitleIcon.setText(R.string.fa_refresh);
                        dscTitleIcon.setVisibility(View.GONE);
                        // Retrofit gives a null body for a non-success response, leaving dscList
                        // null so the next open fetches again.
                        dscList = response.body();
                        dscAdapter.setData(dscList, chapId);
                    }

                    @Override
                    public void onFailure(Call<List<ChuongDscParam>> call, Throwable t)
                    {
                        dscTitleIcon.clearAnimation();
                        dscTitleIcon.setText(R.string.fa_refresh);
                        dscTitleIcon.setVisibility(View.GONE);
                        Toast.makeText(ChuongPlay.this, "Không tải được danh sách chương", Toast.LENGTH_SHORT).show();
                    }
                });

                return;
            }
            else
            {
                // The early returns here and below skip the final two lines, so the icon keeps its
                // loading animation and the adapter gets no data.
                if (!TruyenClass.isDownload(this, chapParam.getTruyen_id()))
                {
                    return;
                }

                // The stored list is a JSON string that Gson turns into TruyenTabDscParam objects;
                // an empty or null string yields null and the method returns.
                String dsc = BookDatabase.getInstance(ChuongPlay.this).bookDao().getDSC(chapParam.getTruyen_id());
                Type listType = new TypeToken<List<TruyenTabDscParam>>()
                {
                }.getType();
                List<TruyenTabDscParam> dsc1 = new Gson().fromJson(dsc, listType);

                if (dsc1 == null)
                {
                    return;
                }

                dscList = new ArrayList<>();

                for (int i = 0; i < dsc1.size(); i++)
                {
                    // Each value is turned into a string by concatenation, so a null title becomes
                    // the text "null".
                    dscList.add(new ChuongDscParam(dsc1.get(i).getID() + "", dsc1.get(i).getGold() + "", dsc1.get(i).getPost_title() + ""));
                }
            }
        }

        dscTitleIcon.setVisibility(View.GONE);
        dscAdapter.setData(dscList, chapId);
    }

    /**
     * Picks the first installed voice whose locale is vi-VN and whose name equals the argument;
     * with no match the current voice stays.
     */
    @Override
    public void onChapterTitle(String date)
    {
        PlayVoice voice = playVoice;

        for (Voice item : voice.tts.getVoices())
        {
            if (item.getLocale().equals(Locale.forLanguageTag("vi-VN")) && item.getName().equals(date))
            {
                voice.tts.setVoice(item);
                break;
            }
        }
    }

    /**
     * Called by the service to sync the view with speech. It does nothing when the service is not
     * playing, and only logs when the service is missing.
     */
    @Override
    public void onScrollUpdate()
    {
        Log.e("loglog", "broadcast_receiver: 6 ACTION_UPDATE_SCROLL");

        if (playVoice == null)
        {
            Log.e("loglog", "UpdateUIScroll playvoice null");
        }
        else if (playVoice.playing)
        {
            // While speaking, currentIndex already points one past the sentence being heard, so
            // currentIndex 5 highlights sentence 4; when idle, 5 highlights 5.
            ChapViewHelper.highlightSentence(this, webView, playVoice.tts.isSpeaking() ? playVoice.currentIndex - 1 : playVoice.currentIndex, playVoice.sentenceCount);
            paragraphLabel.setVisibility(View.VISIBLE);
            paragraphSlider.setVisibility(View.VISIBLE);
            playIcon.setText(R.string.fa_pause_circle);
            // The slider range is 0 to sentenceCount - 1. With sentenceCount 21 and currentIndex 4
            // the label reads "5/20" and the slider sits at 4.
            paragraphSlider.setValueTo(playVoice.sentenceCount - 1);
            paragraphSlider.setLabelFormatter(new ChuongLabelFormatter(this));
            paragraphLabel.setText((playVoice.currentIndex + 1) + "/" + (playVoice.sentenceCount - 1));
            // A negative index, which loadChapter sets as -1, is raised to 0 so the slider value
            // stays inside its range.
            int i = playVoice.currentIndex >= 0 ? playVoice.currentIndex : 0;
            paragraphSlider.setValue(i);
        }
    }

    /**
     * The title row shows only when there is no content. The null check matters because onDestroy
     * clears contentModel.
     */
    public final void showBars()
    {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.show();
        barLayout.setVisibility(View.VISIBLE);
        barsVisible = true;

        if (contentModel != null)
        {
            titleText.setVisibility(contentModel.content != null ? View.GONE : View.VISIBLE);
            directLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showBars this reads contentModel without a null check. With no content the title and
     * direction row stay visible even though the bars hide.
     */
    public final void hideBars()
    {
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.hide();
        barLayout.setVisibility(View.GONE);
        barsVisible = false;

        if (contentModel.content != null)
        {
            titleText.setVisibility(View.GONE);
            directLayout.setVisibility(View.GONE);
        }
        else
        {
            titleText.setVisibility(View.VISIBLE);
            directLayout.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.chap_footer_setting:
                new ChapSettingsSheet().show(getSupportFragmentManager(), "combo");
                break;
            case R.id.chap_footer_pre:
            case R.id.chap_pre1:
            case R.id.chap_pre2:
                navigateChapter("pre", true);
                break;
            case R.id.chap_footer_next:
            case R.id.chap_next1:
            case R.id.chap_next2:
                navigateChapter("next", true);
                break;
            case R.id.chap_linearlayout:
            case R.id.chuong_pass_layout:
                // A tap on the reading area or the password layout toggles the bars.
                if (barsVisible)
                {
                    hideBars();
                }
                else
                {
                    showBars();
                }
                break;
            case R.id.chap_footer_dsc:
                showChapterList();
                break;
            case R.id.chap_footer_play:
                togglePlayback();
                break;
            case R.id.chap_footer_play_pre:
                // If the service is not bound yet, it is started now and playVoice may still be
                // null, so the index change below is skipped.
                startVoiceService();
                playIcon.setText(R.string.fa_pause_circle);

                if (playVoice != null)
                {
                    playVoice.stopSpeaking();
                    // Back moves the index two places down and forward leaves it as is; with
                    // currentIndex 5 these pass 3 and 5. This matches currentIndex running one
                    // past the sentence being spoken.
                    playVoice.setCurrentIndex(playVoice.currentIndex - 1 - 1);
                    playVoice.playAudio();
                }
                break;
            case R.id.chap_footer_play_next:
                startVoiceService();
                playIcon.setText(R.string.fa_pause_circle);

                if (playVoice != null)
                {
                    playVoice.stopSpeaking();
                    playVoice.setCurrentIndex(playVoice.currentIndex + 1 - 1);
                    playVoice.playAudio();
                }
                break;
            case R.id.chap_action_open:
                // The VIP, lock and password helpers all receive the id of the loaded chapter and
                // true.
                ChapVipHelper.openVipChapter(this, true, chapParam.getID());
                break;
            case R.id.chap_lock_action_open:
                ChapLockHelper.openLockedChapter(this, true, chapParam.getID());
                break;
            case R.id.chap_pass_click:
                ChapPasswordHelper.openPasswordChapter(this, true, chapParam.getID());
                break;
        }
    }

    /**
     * Starts and binds the voice service only when not already bound and a chapter is loaded.
     * Starting before binding keeps the service alive after unbind; the binding itself completes
     * later through serviceConnection.
     */
    public final void startVoiceService()
    {
        if (!isBound && chapParam != null && contentModel != null)
        {
            Intent intent = new Intent(this, PlayVoice.class);
            intent.putExtra("truyenTitle", chapParam.getTruyen_title());
            intent.putExtra("chapTitle", chapParam.getPost_title());
            intent.putExtra("chapId", chapId);
            intent.putExtra("chapNextId", chapParam.getId_next());
            intent.putExtra("chapPreId", chapParam.getId_pre());
            intent.putExtra("chapContent", contentModel.content);

            // playVoice can still be set after onStopPlayback, which clears only isBound, so a
            // restart resumes from the previous index through "replayStt".
            if (playVoice != null)
            {
                intent.putExtra("replayWhenRemove", true);
                intent.putExtra("replayStt", playVoice.currentIndex);
            }

            startService(intent);
            bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * A null id, as when there is no previous or next chapter, does nothing.
     */
    public final void loadChapter(String chapter, boolean action)
    {
        if (chapter != null)
        {
            findViewById(R.id.chap_direct2).setVisibility(View.VISIBLE);

            if (contentModel != null)
            {
                contentModel.setContent(null);
            }

            // The slider goes back to the first sentence before new content arrives.
            paragraphSlider.setValue(0);

            // Player controls stay visible only for a load that is not a user action while the
            // "truyenhd_setting_auto_radio" preference is on, such as the service moving to the
            // next chapter.
            if (action || !androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("truyenhd_setting_auto_radio", false))
            {
                paragraphLabel.setVisibility(View.GONE);
                paragraphSlider.setVisibility(View.GONE);
                playIcon.setText(R.string.fa_play_circle);
            }

            PlayVoice voice = playVoice;

            // The service is passed as the Context for the network check. Setting the index to -1
            // and dropping the content and sentences makes it start fresh on the new chapter.
            if (voice != null && LoadingOverlay.isNetworkAvailable(voice))
            {
                voice.currentIndex = -1;
                voice.stopSpeaking();
                voice.chapContent = null;
                voice.sentences = null;
            }

            // FLAG_SECURE is cleared so the window can be captured again until something sets the
            // flag anew.
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
            fetchChapter(chapter, action);

            // When online, fetchChapter only enqueues the request, so loadFailed is still false
            // here and the bars are shown at once.
            if (!loadFailed)
            {
                showBars();
            }
        }
    }

    /**
     * Online it hides all four access layouts (VIP, free, password, lock) and leaves showing the
     * result to ChapLoadCallback with the same action flag. Offline it reads the saved chapter or
     * reports no connection.
     */
    public final void fetchChapter(String chap_id, boolean action)
    {
        loadFailed = false;

        if (LoadingOverlay.isNetworkAvailable(this))
        {
            vipLayout.setVisibility(View.GONE);
            freeLayout.setVisibility(View.GONE);
            passLayout.setVisibility(View.GONE);
            lockLayout.setVisibility(View.GONE);
            ApiService.instance.getChapDetailNew(chap_id).enqueue(new ChapLoadCallback(this, action));
        }
        else
        {
            ChapParam param = ChapViewHelper.loadChapParam(this, chap_id);

            if (param != null)
            {
                chapParam = param;
                // The id is taken from the loaded record rather than the argument, so chapId
                // matches what is displayed.
                chapId = chapParam.getID();
                ChapViewHelper.showChapter(this, action, nextLinkBottom, nextLinkTop, prevLinkBottom, prevLinkTop, chapParam, nextFooterIcon, prevFooterIcon);
            }
            else
            {
                LoadingOverlay.showNoConnection(this);
                loadFailed = true;
            }
        }
    }

    /**
     * Called from page JavaScript on a WebView background thread, so the navigation is posted to
     * the UI thread.
     */
    @JavascriptInterface
    public void onClickNext()
    {
        runOnUiThread(() -> navigateChapter("next", true));
    }

    @JavascriptInterface
    public void onClickPrevious()
    {
        runOnUiThread(() -> navigateChapter("pre", true));
    }

    public final void checkAccessibilityServices()
    {
        AccessibilityManager manager = (AccessibilityManager) getSystemService(ACCESSIBILITY_SERVICE);
        // FEEDBACK_ALL_MASK returns every enabled service whatever feedback type it gives.
        List<AccessibilityServiceInfo> enabledServiceInfos = manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        ArrayList<String> packageNames = new ArrayList<>();
        boolean isadmin = false;

        for (AccessibilityServiceInfo service : enabledServiceInfos)
        {
            int flags = service.flags;
            String packageName = service.getResolveInfo().serviceInfo.packageName;
            Log.d("TAG", "isAccessibilityServiceEnabled: packageName::" + packageName + "flags" + flags);

            // Non-system services with these flag sets are treated as apps that can copy the chapter text
            if (flags == 64 || flags == 66 || flags == 65)
            {
                // The flag values are matched by exact equality, so a service whose flags hold any
                // other combination goes to the else branch.
                ApplicationInfo appInfo = service.getResolveInfo().serviceInfo.applicationInfo;

                if (appInfo != null && (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                {
                    packageNames.add(packageName);
                }
                else
                {
                    Log.d("TAG", "isAccessibilityServiceEnabled: System App Found Ignoring , Name:: " + service.getResolveInfo().serviceInfo.packageName);
                }
            }
            else
            {
                Log.d("TAG", "isAccessibilityServiceEnabled: App Found but not using recorder");
                Log.d("TAG", "isAccessibilityServiceEnabled:Name:: " + service.getResolveInfo().serviceInfo.packageName);
            }
        }

        // True exactly when at least one non-system package was collected.
        isadmin = !enabledServiceInfos.isEmpty() && !packageNames.isEmpty();

        if (isadmin)
        {
            // The text is hidden and the dialog cannot be cancelled, so only the button, which
            // goes to settings through SettingsClickListener, leads on. onResume runs this again,
            // so turning the services off and coming back dismisses the dialog and shows the text.
            webView.setVisibility(View.GONE);
            copyWarningDialog.setCancelable(false);
            copyWarningDialog.setContentView(R.layout.dialog_layout);
            ((TextView) copyWarningDialog.findViewById(R.id.dialog_title)).setText("Phát hiện ứng dụng copy");
            ((TextView) copyWarningDialog.findViewById(R.id.dialog_body)).setText("Để tiếp tục đọc truyện ấn vào nút [Tắt Ngay] bên dưới >> chọn [Ứng dụng đã cài đặt] >> Tắt những ứng dụng copy");
            Button positiveButton = copyWarningDialog.findViewById(R.id.dialog_button_positive);
            positiveButton.setText("Tắt Ngay");
            positiveButton.setOnClickListener(new SettingsClickListener(this));
            copyWarningDialog.show();
        }
        else
        {
            webView.setVisibility(View.VISIBLE);
            copyWarningDialog.dismiss();
        }
    }

    /**
     * Sets the speech pitch to the value divided by 100, so 150 gives 1.5.
     */
    @Override
    public void onFontSize(int size)
    {
        playVoice.tts.setPitch((float) (size / 100.0));
    }

    /**
     * Recolors the current sentence using the same index offset as onScrollUpdate.
     */
    @Override
    public void onLineSpacing(int value)
    {
        ChapViewHelper.colorSentence(webView, playVoice.tts.isSpeaking() ? playVoice.currentIndex - 1 : playVoice.currentIndex, value);
    }

    /**
     * Sets the speech rate to the value divided by 100, so 80 gives 0.8.
     */
    @Override
    public void onTextColor(int color)
    {
        playVoice.tts.setSpeechRate((float) (color / 100.0));
    }

    @Override
    public void onBackgroundColor(int color)
    {
        ChapViewHelper.applyTheme(this, titleText, color, webView);
    }

    /**
     * Returns the player controls to their idle state and tells the user no content was found.
     */
    @Override
    public void onNoContent()
    {
        paragraphLabel.setVisibility(View.GONE);
        paragraphSlider.setVisibility(View.GONE);
        playIcon.setText(R.string.fa_play_circle);
        Toast.makeText(this, "Không tìm thấy nội dung", Toast.LENGTH_SHORT).show();
    }

    /**
     * With no service connected it leaves the icon and slider as they are; otherwise the slider
     * and label show only while playing.
     */
    public final void updatePlayIcon()
    {
        if (playVoice != null)
        {
            int visibility = View.GONE;

            if (playVoice.playing)
            {
                playIcon.setText(R.string.fa_pause_circle);
                visibility = View.VISIBLE;
            }
            else
            {
                playIcon.setText(R.string.fa_play_circle);
            }

            paragraphSlider.setVisibility(visibility);
            paragraphLabel.setVisibility(visibility);
        }
    }

    /**
     * When true it starts and binds the service for the current chapter without the isBound guard
     * or replay extras of startVoiceService, then refreshes the list so the current chapter is
     * marked.
     */
    @Override
    public void onLoadingChanged(boolean isPlaying)
    {
        if (isPlaying)
        {
            if (chapParam != null && contentModel != null)
            {
                Intent intent = new Intent(this, PlayVoice.class);
                intent.putExtra("truyenTitle", chapParam.getTruyen_title());
                intent.putExtra("chapTitle", chapParam.getPost_title());
                intent.putExtra("chapId", chapId);
                intent.putExtra("chapNextId", chapParam.getId_next());
                intent.putExtra("chapPreId", chapParam.getId_pre());
                intent.putExtra("chapContent", contentModel.content);
                startService(intent);
                bindService(intent, serviceConnection, BIND_AUTO_CREATE);
            }

            Log.e("loglogx", "OpenContent");
            dscAdapter.setData(dscList, chapId);
        }
    }

    /**
     * When not bound, it starts the service first. With auto radio on it shows the pause state and
     * returns; otherwise it polls every 200 ms until the connection sets isBound and then toggles.
     */
    public final void togglePlayback()
    {
        if (!isBound)
        {
            startVoiceService();

            if (androidx.preference.PreferenceManager.getDefaultSharedPreferences(this).getBoolean("truyenhd_setting_auto_radio", false))
            {
                playIcon.setText(R.string.fa_pause_circle);
                paragraphSlider.setVisibility(View.VISIBLE);
                paragraphLabel.setVisibility(View.VISIBLE);
                return;
            }

            // Wait until the voice service is bound before toggling playback
            Handler handler = new Handler();
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    if (!isBound)
                    {
                        // The runnable posts itself again, so polling goes on as long as the
                        // binding has not completed.
                        handler.postDelayed(this, 200);
                    }
                    else if (playVoice != null)
                    {
                        playVoice.togglePlayPause();
                        updatePlayIcon();
                    }
                }
            }, 200);
        }
        else if (playVoice != null)
        {
            playVoice.togglePlayPause();
            updatePlayIcon();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Checked on every resume so changes made in system settings take effect when the user
        // returns.
        checkAccessibilityServices();
    }

    /**
     * Stops the service, then unbinds if bound. playVoice is kept, which lets startVoiceService
     * pass the last index on a restart.
     */
    @Override
    public void onStopPlayback()
    {
        Log.e("loglog", "broadcast_receiver: 4 ACTION_REMOVE");
        stopService(new Intent(this, PlayVoice.class));

        if (isBound)
        {
            unbindService(serviceConnection);
            isBound = false;
        }

        paragraphLabel.setVisibility(View.GONE);
        paragraphSlider.setVisibility(View.GONE);
        playIcon.setText(R.string.fa_play_circle);
    }

    @Override
    public void onRetry()
    {
        if (barsVisible)
        {
            hideBars();
        }
        else
        {
            showBars();
        }
    }

    @Override
    public void next()
    {
        Log.e("loglog", "broadcast_receiver: 3 ACTION_NEXT");
        // Passing false keeps the player controls when auto radio is on, so reading can continue
        // into the next chapter.
        navigateChapter("next", false);
    }

    @Override
    public void pause()
    {
        Log.e("loglog", "broadcast_receiver: 2 ACTION_PAUSE");
        updatePlayIcon();
    }

    @Override
    public void release()
    {
        // Service callback that moves to the previous chapter, again as a non-user action.
        navigateChapter("pre", false);
    }

    /**
     * Any value other than "next" loads the previous chapter. Without loaded metadata it shows the
     * no-connection view instead.
     */
    public final void navigateChapter(String chap, boolean action)
    {
        if (chapParam != null)
        {
            String next = chapParam.getId_pre();

            if (chap.equals("next"))
            {
                next = chapParam.getId_next();
            }

            loadChapter(next, action);
        }
        else
        {
            LoadingOverlay.showNoConnection(this);
        }
    }

    @Override
    public void onBackPressed()
    {
        // For a deeplink launch, back opens the story page, or the main screen if the story id is
        // unknown, instead of the default back action.
        if (getIntent().getStringExtra("source_activity") != null && getIntent().getStringExtra("source_activity").equals("deeplink"))
        {
            Intent intent;

            if (chapParam != null && chapParam.getTruyen_id() != null)
            {
                intent = new Intent(this, Truyen.class);
                intent.putExtra("ID", chapParam.getTruyen_id());
            }
            else
            {
                intent = new Intent(this, MainActivity.class);
            }

            startActivity(intent);
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.chap_menu, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        Intent intent;

        switch (item.getItemId())
        {
            case android.R.id.home:
                // A source other than "deeplink" does nothing here but still consumes the event.
                // With no source, the current chapId goes back to the caller with result code 107
                // and the activity finishes.
                if (getIntent().getStringExtra("source_activity") != null)
                {
                    if (getIntent().getStringExtra("source_activity").equals("deeplink"))
                    {
                        if (chapParam != null && chapParam.getTruyen_id() != null)
                        {
                            intent = new Intent(this, Truyen.class);
                            intent.putExtra("ID", chapParam.getTruyen_id());
                        }
                        else
                        {
                            intent = new Intent(this, MainActivity.class);
                        }
                        startActivity(intent);
                    }
                }
                else
                {
                    intent = getIntent();
                    intent.putExtra("chapId", chapId);
                    setResult(107, intent);
                    finish();
                }
                return true;
            case R.id.chap_menu_truyen:
                if (getIntent().getStringExtra("source_activity") != null)
                {
                    String source = getIntent().getStringExtra("source_activity");

                    // Only the "sms_system" and "deeplink" sources open the story or main screen;
                    // other sources fall to the default handling.
                    if (source.equals("sms_system") || source.equals("deeplink"))
                    {
                        if (chapParam != null && chapParam.getTruyen_id() != null)
                        {
                            intent = new Intent(this, Truyen.class);
                            intent.putExtra("ID", chapParam.getTruyen_id());
                            startActivity(intent);
                        }
                        else
                        {
                            intent = new Intent(this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        }
                    }
                    else
                    {
                        return super.onOptionsItemSelected(item);
                    }
                }
                else
                {
                    intent = getIntent();
                    intent.putExtra("chapId", chapId);
                    setResult(107, intent);
                    finish();
                }
                return true;
            case R.id.chap_menu_home:
                // CLEAR_TOP with SINGLE_TOP returns to an existing main screen and removes the
                // activities above it.
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy()
    {
        // The ViewModel reference and list are dropped before unbinding. The service was also
        // started, so unbinding alone does not stop it.
        contentModel = null;
        dscList = null;

        if (isBound)
        {
            unbindService(serviceConnection);
            isBound = false;
        }

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, such as the source checks in the
        // menu and back handling, see the new extras; the chapter itself is not reloaded.
        setIntent(intent);
        Log.e("loglog", "onNewIntent action" + intent.getAction());
    }
}
