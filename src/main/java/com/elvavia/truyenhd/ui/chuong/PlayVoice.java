/*
 * A background service that reads a novel chapter aloud with Android TextToSpeech. It splits the
 * chapter HTML into plain-text sentences and feeds them to the engine one at a time from a polling
 * loop on its Handler, tracked by currentIndex and the playing flag. It keeps a foreground media
 * notification whose buttons send actions back through onStartCommand. When a chapter ends, or
 * Pre/Next is pressed, it fetches the adjacent chapter and runs it through playChapter, which
 * decides from the VIP order and password status whether to play directly or request unlocking
 * first. Bound clients reach the service through PlayVoiceBinder and receive numbered events via
 * playbackListener.
 */
package com.elvavia.truyenhd.ui.chuong;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.chap.ChapParam;

import app.network.AppHelper;
import app.network.AppUtils;
import app.network.ApiService;
import app.network.UserHelper;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import app.reader.callbacks.ChapViewHelper;
import app.reader.callbacks.PlaybackControls;
import app.reader.callbacks.VipChapCheckedCallback;
import app.reader.callbacks.VipChapPlainCallback;
import app.reader.callbacks.VipChapSafeCallback;

import html.HtmlParser;

import util.HashUtil;
import util.LoadingOverlay;

import text.StringBuilderUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

import dom.DocumentTextVisitor;
import dom.HtmlDocument;

import androidx.media.app.NotificationCompat.MediaStyle;

import androidx.core.app.NotificationCompat;

public class PlayVoice extends Service implements TextToSpeech.OnInitListener {
    public static final int DEFAULT_INDEX = 0;
    public TextToSpeech tts;
    /**
     * Created while the service is constructed on the main thread, so every posted step of the
     * reading loop runs there; removing all its callbacks is how playback is halted.
     */
    public Handler handler = new Handler();
    /**
     * Index of the sentence last handed to the engine; -1 means none yet, so the next speak call
     * reads sentences[0].
     */
    public int currentIndex = -1;
    public String[] sentences;
    /**
     * Set only by splitContent and must match the length of sentences, because the polling loop
     * compares currentIndex against it.
     */
    public int sentenceCount;
    /**
     * Drives both the polling loop, which stops re-posting once this is false, and whether the
     * notification shows Pause or Play.
     */
    public boolean playing = false;

    public PlayVoiceBinder binder = new PlayVoiceBinder();
    public int replayCount = 0;

    public String chapId;
    public String chapTitle;
    public String truyenTitle;
    public String chapContent;
    public String chapNextId;
    public String chapPreId;

    public PlaybackControls playbackListener;
    private MediaSessionCompat mediaSessionCompat;


    /**
     * A null param, such as an empty response body, leaves all state untouched and nothing plays.
     */
    public final void playChapter(ChapParam param) {
        if (param != null) {
            // NEW chap duoc play -> setup lai data
            chapId = param.getID();
            chapTitle = param.getPost_title();
            truyenTitle = param.getTruyen_title();
            chapPreId = param.getId_pre();
            chapNextId = param.getId_next();

            // Refreshes the notification with the new titles before any network request, so it
            // never shows the previous chapter while loading.
            updateNotification();
            // VIP chapter, phai yeu cau buy
            if (param.getMenu_order() > 0) {
                // dang yeu cau KHONG propaply setting hoac la emulator -> ngung play o day
                if (!isAutoRadioEnabled() || AppUtils.isEmulator()) {
                    return;
                }
                // Zero when the cooldown has expired; otherwise the request waits the configured
                // interval before it is sent.
                long delay = 0;
                if (AppHelper.isBuyCooldownOver(this)) {
                    AppHelper.saveLastBuyTime(this);
                } else {
                    // The buy time is recorded in both branches, so the cooldown always runs from
                    // this request. The request is posted to run after the returned delay.
                    //cap nhat delaytime de chap tiep theo gap ko delay/ co delay
                    AppHelper.saveLastBuyTime(this);

                    Log.e("loglog", "delay " + AppHelper.getAudioRequestMillis(this) + "milisecond");
                    delay = AppHelper.getAudioRequestMillis(this);
                }
                // The request carries the user parameters, the chapter id, a version of 5 and an
                // auth value hashed from a fixed prefix, the user's email, the chapter id and the
                // registered field.
                handler.postDelayed(() -> {
                    HashMap<String, String> params = new HashMap<>();
                    params = UserHelper.buildUserParams(this);
                    params.put("id", chapId);
                    String authStr = "YOUR_AUTH_SALT"
                            + params.get("email") + chapId
                            + params.get("registered");
                    String auth = HashUtil.hash(authStr);
                    params.put("auth", auth);
                    params.put("version", "5");

                    ApiService.instance.postChapVip(params).enqueue(new VipChapPlainCallback(this));
                }, delay);
            } else {

                // The "yes" branch starts nothing by itself; playback only follows if the password
                // request's callback handles it, and with no stored password for this chapter
                // nothing is sent.
                String passStatus = param.getPassword();
                switch (passStatus) {
                    case "no":
                        chapContent = chapTitle+"<br>"+param.getPost_content();
                        this.sentences = splitContent(chapContent);
                        resumeAutoPlay();
                        break;

                    case "yes":
                        SharedPreferences sharedPreferences = getSharedPreferences("truyenhd_chap_password", Context.MODE_PRIVATE);
                        String password = sharedPreferences.getString(chapId, "");
                        if (!password.isEmpty()) {
                            HashMap<String, String> params1 = new HashMap<>();
                            params1.put("ID", chapId);
                            params1.put("password", password);
                            ApiService.instance.postChapPass(params1).enqueue(new VipChapSafeCallback(this));
                        }
                        break;
                    default:

                        // A post_password of "1" is treated as already unlocked and is read at
                        // once; any other value needs the auto-buy check and a lock request.
                        if (param.getPost_password().equals("1")) {
                            chapContent = chapTitle+"<br>"+param.getPost_content();
                            this.sentences = splitContent(chapContent);

                            resumeAutoPlay();
                        } else {
                            //now play auto => check and buy
                            if (!isAutoRadioEnabled()) {
                                // Without auto radio the chapter is not bought, and the
                                // notification flips to the Play button.
                                playing = false;
                                updateNotification();
                                return;
                            }

                            HashMap<String, String> params = new HashMap<>();
                            params = UserHelper.buildUserParams(this);

                            params.put("ID", chapId);
                            ApiService.instance.postChapLock(params).enqueue(new VipChapCheckedCallback(this));
                        }
                        break;
                }
            }
        }
    }
    /**
     * Returns the sentence array and, as a side effect, sets sentenceCount, so callers must assign
     * the result to sentences to keep the two in step.
     */
    public final String[] splitContent(String content) {
        //text san sang de doc
        String prepareContent = "Nghe audio tại app Sách Mẫu. Website chính thức sách mẫu chấm example xin cảm ơn<br>";
        prepareContent = prepareContent + content;
        // line breaks become a marker so they survive the conversion to plain text
        String newContent = prepareContent.replaceAll("(<br>){1,}", "LBUBYGLQDNMJLTYRHKGXAAK");
        // The parser and visitor reduce the HTML to plain text, and the marker text carries the
        // original line breaks through as split points; for example, "A<br><br>B" collapses to one
        // marker and gives three entries: the intro, A and B.
        HtmlDocument doc = HtmlParser.parse(newContent);
        StringBuilder accum = StringBuilderUtils.obtain();
        HashUtil.traverse(new DocumentTextVisitor(doc, accum), doc);

        String[] mSentences=StringBuilderUtils.release(accum).trim().split("LBUBYGLQDNMJLTYRHKGXAAK");
        sentenceCount = mSentences.length;
        return mSentences;
    }

    public final void updateNotification() {
        // Below API 23 no notification is built and startForeground is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String chapTitle, songName, chapNo;
            chapTitle = this.truyenTitle;
            songName = this.chapTitle;
            chapNo = this.chapId;

            String CHANNEL_ID = "my_channel_02";
            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created on each call; recreating a channel with the same id keeps its
            // existing importance and sound settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Audio", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("This is my channel");
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                channel.setShowBadge(false);
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
            }

            Bitmap res = BitmapFactory.decodeResource(getResources(), R.drawable.png_truyenhd_primary_white_200);
            // A single media session is created lazily, reused by later notifications, and
            // released in onDestroy.
            if (mediaSessionCompat == null) {
                mediaSessionCompat = new MediaSessionCompat(this, "MediaSessionCompat");
            }
            NotificationCompat.Builder m = new NotificationCompat.Builder(this, CHANNEL_ID);
            m.setLargeIcon(res);
            m.setSmallIcon(R.drawable.ic_headphones_24);
            m.setColor(getResources().getColor(R.color.primary1));
            m.setContentTitle(chapTitle);
            m.setContentText(songName);
            m.setOngoing(true);

            MediaStyle s = new MediaStyle();
            // Action indices follow insertion order (0 Pre, 1 Play or Pause, 2 Next, 3 Close), so
            // the compact view shows Play or Pause and Next.
            s.setShowActionsInCompactView(1, 2);
            s.setMediaSession(mediaSessionCompat.getSessionToken());
            m.setStyle(s);
            if (playing) {
                m.addAction(R.drawable.ic_previous_24, "Pre", buildActionIntent(1));
                m.addAction(R.drawable.ic_pause_circle_24, "Pause", buildActionIntent(2));
            } else {
                m.addAction(R.drawable.ic_previous_24, "Pre", buildActionIntent(1));
                m.addAction(R.drawable.ic_play_circle_24, "Play", buildActionIntent(2));
            }
            m.addAction(R.drawable.ic_next_24, "Next", buildActionIntent(3));
            m.addAction(R.drawable.ic_close_24, "Close", buildActionIntent(4));

            // Tapping the notification opens the reader screen for the current chapter id as a
            // single-top activity.
            Intent nextScreen = new Intent(this, ChuongPlay.class);
            nextScreen.putExtra("chap_id", chapNo);
            nextScreen.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            nextScreen.putExtra("openAfterRemoveVoice", 1);
            nextScreen.putExtra("source_activity", "deeplink");
            m.setContentIntent(PendingIntent.getActivity(this, 0, nextScreen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));

            Notification notification = m.build();
            // Each call reposts under the same id, replacing the previous notification instead of
            // adding another.
            startForeground(9888, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Zero means a fresh chapter delivered in the intent extras; non-zero values are the
        // notification action codes 1 to 4.
        int actionPlayVoice = intent.getIntExtra("action_broadcast_receiver", 0);
        if (actionPlayVoice == 0) {
            if (intent.getIntExtra("reOpenActivityWhenKill", 0) == 1) {
                return START_NOT_STICKY;
            }
            // Any running speech and pending loop steps from the previous chapter are cancelled
            // before the fields are overwritten.
            tts.stop();
            handler.removeCallbacksAndMessages(null);

            chapContent = intent.getStringExtra("chapContent");
            truyenTitle = intent.getStringExtra("truyenTitle");
            chapTitle = intent.getStringExtra("chapTitle");
            chapId = intent.getStringExtra("chapId");
            chapNextId = intent.getStringExtra("chapNextId");
            chapPreId = intent.getStringExtra("chapPreId");

            Log.e("loglogx", "playvoice onStartCommand"+chapContent);
            if (chapContent != null) {
                boolean replayWhenRemove = intent.getBooleanExtra("replayWhenRemove", false);
                if (!replayWhenRemove) {
                    currentIndex = -1;
                } else {
                    // When resuming, replayStt becomes the last-spoken index, so the loop
                    // continues with the sentence after it; a missing extra falls back to -1.
                    currentIndex = intent.getIntExtra("replayStt", -1);
                }
                this.sentences = splitContent(chapContent);
                if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("truyenhd_setting_auto_radio", false)) {
                    playing = true;
                    updateNotification();
                    playAudio();
                } else {
                    playing = false;
                    updateNotification();
                }
            } else{
                Log.e("loglog","emptyyyyy content");
                playing = false;
                updateNotification();
                // Event 5 tells the listener there is no content to read.
                dispatchPlaybackEvent(5);
            }
        } else {
            switch (actionPlayVoice) {
                case 3:
                    loadAdjacentChapter("next");
                    break;
                case 1:
                    loadAdjacentChapter("pre");
                    break;
                case 2:
                    togglePlayPause();
                    break;
                case 4:
                    if (playing) {
                        // Stepping back while speech is in progress makes a later resume re-read
                        // the interrupted sentence; the index is clamped at -1.
                        if (tts.isSpeaking() && --currentIndex <= -1) {
                            currentIndex = -1;
                        }
                        playing = false;
                    }
                    stopSpeaking();
                    stopForeground(true);
                    stopSelf();
                    break;
            }
            // The same action code is forwarded as an event, so 1 becomes release, 2 pause, 3 next
            // and 4 onStopPlayback on the listener.
            dispatchPlaybackEvent(actionPlayVoice);
        }
        return START_NOT_STICKY;
    }

    /**
     * Starts a loop that wakes every 300 ms and speaks sentences[currentIndex + 1] whenever the
     * engine is idle. It then re-posts itself only while playing is true and currentIndex has not
     * passed the last sentence.
     */
    public void playAudio() {
        Log.e("loglogx", "PlayAudioPrimary");
        if (chapContent == null) {
            playing=false;
            dispatchPlaybackEvent(5);
            return;
        }
        int timeDelay = 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While the engine is still speaking, this pass does nothing except reschedule.
                if (!tts.isSpeaking()) {
                    dispatchPlaybackEvent(6);

                    if (currentIndex <= sentenceCount - 2) {
                        tts.speak(sentences[currentIndex + 1], TextToSpeech.QUEUE_FLUSH, null, "");
                    }
                    // With sentenceCount 3 the loop speaks indices 0, 1 and 2; on the next idle
                    // pass currentIndex equals 2, so reading stops and the next chapter is loaded.
                    if (currentIndex == sentenceCount - 1) {
                        playing = false;
                        Log.e("loglog", "đã đọc xong" + currentIndex+"/"+sentenceCount);

                        // A separate Handler keeps this callback out of reach of
                        // handler.removeCallbacksAndMessages, which loadAdjacentChapter calls
                        // through stopSpeaking while this callback is running.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dispatchPlaybackEvent(3);
                                loadAdjacentChapter("next");
                            }
                        }, 0);

                    }
                    // The index advances only after a sentence was actually queued, so at the end
                    // it stays on the last sentence.
                    if (currentIndex <= sentenceCount - 2)
                        currentIndex++;
                }

                // poll again until the chapter is finished or playback stops
                if (currentIndex <= sentenceCount - 1&&playing)
                    handler.postDelayed(() -> run(), 300);
            }
        }, timeDelay);
    }



    /**
     * Clearing the handler also ends the polling loop, because its next step is removed.
     */
    public void stopSpeaking() {
        tts.stop();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Any direction other than "next" selects the previous chapter; a null target, at either end
     * of the book, leaves playback untouched.
     */
    public final void loadAdjacentChapter(String direction){
        //ACTION_PREVIOUS
        String chapTarget;
        chapTarget = chapPreId;
        if (direction.equals("next")) { //ACTION_NEXT
            chapTarget = chapNextId;
        }
        if (chapTarget != null) {
            // State is reset before fetching, so a late or failed response leaves the service
            // stopped instead of resuming the old chapter.
            stopSpeaking();
            currentIndex = -1;
            playing = false;
            chapContent = null;
            sentences=null;

            if (LoadingOverlay.isNetworkAvailable(PlayVoice.this)) {
                ApiService.instance.getChapDetailNew(chapTarget).enqueue(new Callback<ChapParam>() {
                    @Override
                    public void onResponse(Call<ChapParam> call, Response<ChapParam> response) {
                        playChapter(response.body());
                    }

                    @Override
                    public void onFailure(Call<ChapParam> call, Throwable t) {

                    }
                });
            } else {
                // With no network, the chapter is read from local storage and passed to
                // playChapter in the same way.
                ChapParam offChapParam = ChapViewHelper.loadChapParam(this, chapTarget);
                playChapter(offChapParam);
            }
        }
    }
    /**
     * Checks only the auto-radio preference, not auto-buy or login, because content at this point
     * is already readable.
     */
    public final void resumeAutoPlay() {
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("truyenhd_setting_auto_radio", false)) {
            playing = true;
            updateNotification();
            playAudio();
        }else {
            playing = false;
            updateNotification();
        }
    }

    public void togglePlayPause() {
        if (playing) {
            if (tts.isSpeaking()) {
                // playAudio reads currentIndex + 1, so stepping back here re-reads the sentence
                // that was cut off; for example, pausing during sentence 4 sets the index to 3,
                // and resuming speaks sentence 4.
                currentIndex--;
            }
            playing = false;
            // Stop speaking on tts
            stopSpeaking();
        } else {
            playing = true;
            playAudio();
        }
        // Keeps the index at -1 or above so a pause before anything was spoken cannot go negative
        // past the start marker.
        if (currentIndex <= -1) {
            currentIndex = -1;
        }
        updateNotification();
    }

    public final PendingIntent buildActionIntent(int action) {
        Intent intent = new Intent(this, ChuongBroadcastReceiver.class);
        intent.putExtra("action_playvoice", action);
        // The action code doubles as the request code, so the four buttons get distinct
        // PendingIntents instead of overwriting one another's extras.
        return PendingIntent.getBroadcast(this, action, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }
    public final boolean isAutoRadioEnabled() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        boolean thuongDungVoice = sharedPreferences.getBoolean("truyenhd_setting_auto_radio", false);
        boolean tuDongMuaChapVip = sharedPreferences.getBoolean("truyenhd_setting_auto_chapvip", false);
        // Automatic buying requires voice auto-play, auto-buy of VIP chapters, and a logged-in
        // user all at once.
        return thuongDungVoice && tuDongMuaChapVip && UserHelper.isLoggedIn(this);
    }

    /**
     * Events with no listener set are dropped; unknown codes are ignored.
     */
    public final void dispatchPlaybackEvent(int event) {
        if (playbackListener != null) {
            switch (event) {
                case 1:
                    playbackListener.release();
                    break;
                case 2:
                    playbackListener.pause();
                    break;
                case 3:
                    playbackListener.next();
                    break;
                case 4:
                    playbackListener.onStopPlayback();
                    break;
                case 5:
                    playbackListener.onNoContent();
                    break;
                case 6:
                    playbackListener.onScrollUpdate();
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * Values below -1 are clamped to -1, so passing -5 makes the next loop pass start from
     * sentence 0.
     */
    public void setCurrentIndex(int index) {
        if (index < -1) {
            index = -1;
        }
        this.currentIndex = index;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The engine is built here with this service as its init listener, so the voice, rate and
        // pitch are applied later, in onInit.
        Log.e("loglog", "playvoice onCreate");
        //initialize text-to-speech
        tts = new TextToSpeech(this, this, "com.google.android.tts");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            handler.removeCallbacksAndMessages(null);
        }
        if (mediaSessionCompat != null) {
            mediaSessionCompat.release();
            mediaSessionCompat = null;
        }
    }

    /**
     * On failure nothing is configured and the engine keeps its defaults.
     */
    @Override
    public void onInit(int status) {
        //check for successful instantiation
        if (status == TextToSpeech.SUCCESS) {
            Locale vietnam = new Locale("vi", "VN");
            Voice calfvoice = null;

            try {
                Set<Voice> voices = tts.getVoices();
                SharedPreferences.Editor editor = getSharedPreferences("truyenhd_tts", Context.MODE_PRIVATE).edit();

                int count = 1;

                // Every vi-VN voice is saved under its name with a two-digit ordinal, so the first
                // becomes "01" and the tenth becomes "10".
                for (Voice voice : voices) {
                    if (voice.getLocale().equals(Locale.forLanguageTag("vi-VN"))) {
                        String fvoice;
                        if (count < 10) {
                            fvoice = "0" + count;
                        } else {
                            fvoice = "" + count;
                        }

                        editor.putString(voice.getName(), fvoice);
                        count++;
                    }
                }
                editor.apply();

                //tim voice active
                String activeStr = PreferenceManager.getDefaultSharedPreferences(this).getString("truyenhd_tts_active", "notfound");
                // With no saved choice, the first vi-VN voice is used; otherwise the vi-VN voice
                // matching the saved name is chosen, and the last match wins.
                if (activeStr.equals("notfound")) {
                    for (Voice vc : voices) {
                        if (vc.getLocale().equals(Locale.forLanguageTag("vi-VN"))) {
                            calfvoice = vc;
                            break;
                        }

                    }
                } else {
                    for (Voice vc : voices) {
                        if (vc.getLocale().equals(Locale.forLanguageTag("vi-VN")) && vc.getName().equals(activeStr)) {
                            calfvoice = vc;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If lookup found nothing or threw, the language and voice stay at the engine
            // defaults.
            if (calfvoice!=null) {
                tts.setLanguage(vietnam);
                tts.setVoice(calfvoice);
            }

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

            // Rate and pitch are stored as percentages, so a stored 150 becomes 1.5 and the
            // default 100 becomes normal speed.
            int speak = sharedPreferences.getInt("truyenhd_setting_speechrate", 100);
            tts.setSpeechRate((float) (speak / 100.0));

            int pitch = sharedPreferences.getInt("truyenhd_setting_pitch", 100);
            tts.setPitch((float) (pitch / 100.0));
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Lets a bound client get the running service instance, set playbackListener and call its
     * playback methods directly.
     */
    public class PlayVoiceBinder extends Binder {
        public PlayVoice getService() {
            return PlayVoice.this;
        }
    }
}
