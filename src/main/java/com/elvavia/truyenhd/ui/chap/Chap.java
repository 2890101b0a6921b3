/*
 * Shows one chapter of a story fetched by id from ApiService, picks a reader fragment from the
 * chapter's access fields, and moves to the previous or next chapter using the ids each response
 * carries. loadChapter is the only place that fills chapParam. onClick, the options menu, back
 * handling and onSaveInstanceState all read that shared field and treat null as nothing loaded
 * yet. Tapping the content area toggles the action bar and the top panel together through
 * barVisible and hideActionBar. Each loaded chapter is written to the "history" preferences under
 * its story id. Leaving through the back key, or through the up button when no source extra is
 * set, returns result 107 with the chapter id.
 */
package com.elvavia.truyenhd.ui.chap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.google.gson.Gson;
import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;

import app.zensabex.ZensaBexSheet;
import app.chapter.ChapterActionCallback;
import app.chapter.FreeChapterFragment;
import app.chapter.LockFragment;
import app.chapter.PasswordFragment;
import app.chapter.ReaderSettingsListener;
import app.chapter.VipChapterFragment;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.AppHelper;

import util.HashUtil;
import util.LoadingOverlay;

import org.json.JSONException;
import org.json.JSONObject;

public class Chap extends AppCompatActivity implements View.OnClickListener,
        ChapterActionCallback, ReaderSettingsListener {
    /**
     * Top panel that is hidden and shown together with the action bar; see hideActionBar.
     */
    public RelativeLayout contentLayout;
    /**
     * titleView is colored from the reader color setting at start and on each onBackgroundColor
     * call, and the four arrow buttons are enabled or disabled after each response.
     */
    public TextView titleView, preButtonBottom, nextButtonBottom;
    public TextView preButtonTop, nextButtonTop;
    public FragmentManager fragmentManager;
    /**
     * Last chapter returned with a body; null until the first response and never set back to null
     * afterwards.
     */
    public ChapParam chapParam;
    public FontAwesome footerPreIcon, footerNextIcon;
    /**
     * Mirrors whether the action bar and contentLayout are shown; only hideActionBar sets it
     * false, and the show branches set it true.
     */
    public boolean barVisible = true;
    /**
     * Copied from each response and reused for the toolbar title and the history entry.
     */
    public String truyenTitle;
    public String truyenThumbnail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated views pick it up.
        AppHelper.applyTheme(this);
         setContentView(R.layout.chap);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        preButtonBottom = findViewById(R.id.chap_pre2);
        nextButtonBottom = findViewById(R.id.chap_next2);
        preButtonTop = findViewById(R.id.chap_pre1);
        nextButtonTop = findViewById(R.id.chap_next1);
        titleView = findViewById(R.id.chap_title);
        contentLayout = findViewById(R.id.chap_relativelayout);
        footerPreIcon = findViewById(R.id.chap_footer_pre);
        footerNextIcon = findViewById(R.id.chap_footer_next);

        findViewById(R.id.chap_footer_setting).setOnClickListener(this);
        findViewById(R.id.chap_linearlayout).setOnClickListener(this);
        findViewById(R.id.chap_footer_dsc).setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();

        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Color index 0 is the default when no value is stored; AppHelper maps the index to a text
        // color resource, the same mapping onBackgroundColor uses.
        int color = sharedPreferences.getInt("truyenhd_setting_chap_color", 0);
        titleView.setTextColor(getResources().getColor(AppHelper.getTextColorRes(color)));

        // Offline, no chapter is requested and the navigation buttons get no
        // listener. chapParam then stays null.
        if (LoadingOverlay.isNetworkAvailable(this)) {

            // A saved id from a recreated activity wins over the launch extra, so after rotation
            // the last chapter shown reloads rather than the first one opened.
            String savedId = savedInstanceState != null ? savedInstanceState.getString("chap_id") : null;
            loadChapter(savedId != null ? savedId : getIntent().getStringExtra("chap_id"));

            // The navigation listeners are set right after the first request is queued, so onClick
            // still checks chapParam in case the response has not arrived.
            preButtonBottom.setOnClickListener(this);
            nextButtonBottom.setOnClickListener(this);
            preButtonTop.setOnClickListener(this);
            nextButtonTop.setOnClickListener(this);
            footerPreIcon.setOnClickListener(this);
            footerNextIcon.setOnClickListener(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the current chapter id so onCreate can reload it after recreation; nothing is
        // saved before the first response.
        super.onSaveInstanceState(outState);
        if (chapParam != null) outState.putString("chap_id", chapParam.getID());
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onBackgroundColor(int color) {
        titleView.setTextColor(getResources().getColor(AppHelper.getTextColorRes(color)));
    }

    @Override
    public void onTextColor(int color) {

    }

    @Override
    public void onFontSize(int size) {

    }

    @Override
    public void onLineSpacing(int spacing) {

    }

    @Override
    public void onChapterTitle(String title) {

    }

    @Override
    public void onRetry() {
        // Toggles the action bar and contentLayout exactly as a tap on chap_linearlayout does.
        if (barVisible) {
            hideActionBar();
        } else {
            getSupportActionBar().show();
            contentLayout.setVisibility(View.VISIBLE);
            barVisible = true;
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chap_footer_dsc:
                Toast.makeText(this, "Tính năng đang được phát triển", Toast.LENGTH_SHORT).show();
                break;
            case R.id.chap_footer_setting:
                new ZensaBexSheet().show(getSupportFragmentManager(), "combo");
                break;
            case R.id.chap_footer_pre:
            case R.id.chap_pre1:
            case R.id.chap_pre2:
                // Without a loaded chapter or a previous id the method returns early, so the bars
                // stay as they are.
                if (chapParam != null && chapParam.getId_pre() != null) {
                    loadChapter(chapParam.getId_pre());
                } else {
                    return;
                }
                // The bars hide as soon as the request is queued, not when the new chapter
                // arrives.
                hideActionBar();
                break;
            case R.id.chap_footer_next:
            case R.id.chap_next1:
            case R.id.chap_next2:
                if (chapParam != null && chapParam.getId_next() != null) {
                    loadChapter(chapParam.getId_next());
                } else {
                    return;
                }
                hideActionBar();
                break;
            case R.id.chap_linearlayout:
                // A tap on the content area hides both bars if they are shown, otherwise shows the
                // action bar and contentLayout again.
                if (barVisible) {
                    hideActionBar();
                } else {
                    getSupportActionBar().show();
                    contentLayout.setVisibility(View.VISIBLE);
                    barVisible = true;
                }
                break;
        }
    }

    public final void hideActionBar() {
        getSupportActionBar().hide();
        // GONE rather than INVISIBLE, so the panel takes no space while hidden.
        contentLayout.setVisibility(View.GONE);
        barVisible = false;
    }

    @Override
    public void onBackPressed() {
        // When opened from a deeplink and a chapter has loaded, back opens the story screen
        // instead of returning. This activity is not finished here.
        if (chapParam != null && getIntent().getStringExtra("source_activity") != null
                && getIntent().getStringExtra("source_activity").equals("deeplink")) {
            // The story id comes from the loaded chapter, which is why the condition requires
            // chapParam to be non-null.
            Intent intent = new Intent(this, Truyen.class);
            intent.putExtra("ID", chapParam.getTruyen_id());
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.chap_menu, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Any non-null source returns here without finishing or setting a result. Only
                // "deeplink" opens the story screen, once a chapter has loaded.
                if (getIntent().getStringExtra("source_activity") != null) {
                    String source = getIntent().getStringExtra("source_activity");
                    if (source.equals("deeplink") && chapParam != null) {
                        Intent intent = new Intent(this, Truyen.class);
                        intent.putExtra("ID", chapParam.getTruyen_id());
                        startActivity(intent);
                    }
                    return true;
                }

                // Without a source, the caller receives result 107 and the launching intent, plus
                // "chapId" once a chapter has loaded.
                Intent i = getIntent();
                if (chapParam != null) i.putExtra("chapId", chapParam.getID());
                setResult(107, i);
                Chap.this.finish();
                return true;

            case R.id.chap_menu_home:
                // If a MainActivity is already in the task, CLEAR_TOP with SINGLE_TOP brings that
                // instance forward and finishes the activities above it, this one included;
                // otherwise a new one starts.
                Intent homeIntent = new Intent(Chap.this, MainActivity.class);
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(homeIntent);
                return true;

            case R.id.chap_menu_truyen:
                if (getIntent().getStringExtra("source_activity") != null) {
                    String source = getIntent().getStringExtra("source_activity");
                    // "sms_system" and "deeplink" open the story screen once a chapter has loaded.
                    // Otherwise a non-null source falls through to the default handling.
                    if ((source.equals("sms_system") || source.equals("deeplink")) && chapParam != null) {
                        Intent intent = new Intent(Chap.this, Truyen.class);
                        intent.putExtra("ID", chapParam.getTruyen_id());
                        startActivity(intent);
                        return true;
                    }
                    return super.onOptionsItemSelected(item);
                }

                // With no source this matches the up button: result 107, "chapId" when loaded,
                // then finish.
                Intent intent = getIntent();
                if (chapParam != null) intent.putExtra("chapId", chapParam.getID());
                setResult(107, intent);
                Chap.this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any back key press finishes with result 107 and the current chapter id under "chapId",
        // then still passes the event to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("loglog", "back button pressed");
            Intent i = getIntent();
            if (chapParam != null) i.putExtra("chapId", chapParam.getID());
            setResult(107, i);
            Chap.this.finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asynchronous. Each response with a body replaces chapParam and redraws the title, fragment,
     * navigation state and history. Calls are not cancelled, so the response that arrives last wins.
     */
    public final void loadChapter(String id) {
        Call<ChapParam> call = ApiService.instance.getChapDetail(id);
        call.enqueue(new Callback<ChapParam>() {
            @Override
            public void onResponse(Call<ChapParam> call, Response<ChapParam> response) {
                // Assigned after the null check, so an empty body keeps the previous chapter and
                // leaves the screen unchanged.
                ChapParam body = response.body();
                // The isDestroyed check stops fragment commits once the activity is gone, since
                // the callback can run after destruction.
                if (body == null || fragmentManager.isDestroyed()) return;
                chapParam = body;
                truyenTitle = chapParam.getTruyen_title();
                truyenThumbnail = chapParam.getTruyen_thumbnail();
                titleView.setText(chapParam.getPost_title());

                Bundle bundle = new Bundle();

                // The checks run in order, so any menu_order above 0 picks the VIP fragment even
                // when password is "no"; for example, menu_order 5 is passed on as chap_gold 5.
                if (chapParam.getMenu_order() > 0) {
                    bundle.putString("chap_id", chapParam.getID());
                    bundle.putInt("chap_gold", chapParam.getMenu_order());
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setReorderingAllowed(true);
                    fragmentTransaction.replace(R.id.chap_fragment, VipChapterFragment.class, bundle);
                    // commitAllowingStateLoss lets the replace go through when the response
                    // arrives after the state was saved, but then the transaction is not part of
                    // that saved state.
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (chapParam.getPassword().equals("no")) {
                    // With password "no" and null content, no fragment is replaced, so the
                    // previous chapter's fragment stays while the title already shows the new one.
                    if (chapParam.getPost_content() != null) {
                        bundle.putString("content", chapParam.getPost_content());
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setReorderingAllowed(true);
                        fragmentTransaction.replace(R.id.chap_fragment, FreeChapterFragment.class, bundle);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                } else if (chapParam.getPassword().equals("yes")) {
                    // A null excerpt becomes an empty suggestion, so the bundle always carries a
                    // string.
                    if (chapParam.getPost_excerpt() == null) chapParam.setPost_excerpt("");
                    bundle.putString("chap_id", chapParam.getID());
                    bundle.putString("suggest", chapParam.getPost_excerpt());
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setReorderingAllowed(true);
                    fragmentTransaction.replace(R.id.chap_fragment, PasswordFragment.class, bundle);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    // Any password value other than "no" or "yes" lands here: post_password "1"
                    // shows the content as a free chapter, and every other value shows the lock
                    // fragment with only the chapter id.
                    if (!chapParam.getPost_password().equals("1")) {
                        bundle.putString("chap_id", chapParam.getID());
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setReorderingAllowed(true);
                        fragmentTransaction.replace(R.id.chap_fragment, LockFragment.class, bundle);
                        fragmentTransaction.commitAllowingStateLoss();
                    } else {
                        bundle.putString("content", chapParam.getPost_content());
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.setReorderingAllowed(true);
                        fragmentTransaction.replace(R.id.chap_fragment, FreeChapterFragment.class, bundle);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }

                // The toolbar shows the story title shortened by LoadingOverlay.truncate with
                // limit 15, then " - " and the chapter title.
                String title = LoadingOverlay.truncate(truyenTitle, 15) + " - " + chapParam.getPost_title();
                ((TextView) findViewById(R.id.truyen_toolbar_title))
                        .setText(title);

                // A null neighbor id greys out and disables all three controls for that direction,
                // and a present id restores them, so state from the previous chapter never
                // lingers.
                if (chapParam.getId_pre() == null) {
                    disableButton(preButtonBottom);
                    disableButton(preButtonTop);
                    footerPreIcon.setClickable(false);
                    footerPreIcon.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    enableButton(preButtonBottom);
                    enableButton(preButtonTop);
                    footerPreIcon.setClickable(true);
                    footerPreIcon.setTextColor(getResources().getColor(R.color.white));
                }

                if (chapParam.getId_next() == null) {
                    disableButton(nextButtonBottom);
                    disableButton(nextButtonTop);
                    footerNextIcon.setClickable(false);
                    footerNextIcon.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    enableButton(nextButtonBottom);
                    enableButton(nextButtonTop);
                    footerNextIcon.setClickable(true);
                    footerNextIcon.setTextColor(getResources().getColor(R.color.white));
                }

                // History
                HistoryParam historyParam = new HistoryParam(
                        chapParam.getID(),
                        truyenThumbnail,
                        chapParam.getPost_title(),
                        truyenTitle,
                        "" + HashUtil.now(),
                        chapParam.getTruyen_id()
                );

                // One entry per story: the key is the story id, so reading another chapter of the
                // same story overwrites the earlier entry, stamped with HashUtil.now() as a
                // string.
                SharedPreferences sharedPreferences = getSharedPreferences("history", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                try {
                    // The Gson JSON is parsed into a JSONObject and written back out; on a
                    // JSONException nothing is stored and only the stack trace is printed.
                    JSONObject jsonObject = new JSONObject(new Gson().toJson(historyParam));
                    editor.putString(chapParam.getTruyen_id(), jsonObject.toString());
                    editor.apply();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ChapParam> call, Throwable t) {
                // A failed request only logs; chapParam, the fragment and the buttons keep showing
                // the previous chapter.
                Log.d("loglog", "looxi");
            }
        });
    }

    public final void enableButton(TextView button) {
        // setTextAppearance(int) exists only from API 23 (M), so older devices keep their text
        // style and change only background and clickability.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setTextAppearance(R.style.btn);
        }
        button.setBackgroundResource(R.drawable.btn_primary);
        button.setClickable(true);
    }

    /**
     * Mirror of enableButton with the disabled style and drawable; clickable false stops taps from
     * reaching onClick.
     */
    public final void disableButton(TextView button) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setTextAppearance(R.style.btn_disable);
        }
        button.setBackgroundResource(R.drawable.btn_disable);
        button.setClickable(false);
    }
}
