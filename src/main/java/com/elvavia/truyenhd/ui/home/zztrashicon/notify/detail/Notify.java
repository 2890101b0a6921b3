/*
 * Shows one notice, identified by the POST_ID string extra, in a ViewPager2 whose tabs are linked
 * by TabLayoutMediator. Through the listener methods, setCommentCount puts a count badge on a tab
 * and setCommentParam sets up paging on the comment fragment. The reader-setting and chapter
 * callbacks have empty bodies here. The menu closes the screen, goes home, or opens the notice
 * list, depending on the source_activity extra.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.chapter.ChapterActionCallback;
import app.chapter.ReaderSettingsListener;
import app.network.AppHelper;
import app.network.NumberFormatter;
import app.network.Pagination;
import app.notify.CommentPageClickListener;
import app.notify.NotifyCommentFragment;
import app.notify.NotifyDetailListener;
import notifytab.NotifyPagerAdapter;
import notifytab.NotifyTabConfigurationStrategy;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.HomeNews;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.tab.NotifyListenerParam;

import java.util.Objects;

public class Notify extends AppCompatActivity implements ReaderSettingsListener,
        ChapterActionCallback, NotifyDetailListener {

    public TabLayout tabLayout;
    public String postId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.notify);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // getStringExtra returns null when the extra is absent, and that value is passed to the
        // pager adapter as it is.
        postId = getIntent().getStringExtra("POST_ID");

        Toolbar myToolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(myToolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.truyen_toolbar_title)).setText("Thông Báo từ BQT");

        NotifyPagerAdapter adapter = new NotifyPagerAdapter(this, postId);
        tabLayout = findViewById(R.id.notify_tablayout);
        ViewPager2 viewPager2 = findViewById(R.id.notify_pager);
        viewPager2.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, instead of creating them
        // only when shown.
        viewPager2.setOffscreenPageLimit(3);
        // attach() needs the pager's adapter already set, so this must come after setAdapter.
        new TabLayoutMediator(tabLayout, viewPager2, new NotifyTabConfigurationStrategy(this)).attach();
    }

    /**
     * These empty overrides exist only to satisfy the implemented interfaces; this screen ignores
     * the reader, retry and loading events.
     */
    @Override
    public void onBackgroundColor(int color) {
    }

    @Override
    public void onTextColor(int color) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onFontSize(int size) {
    }

    @Override
    public void onLineSpacing(int size) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.notify_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        switch (item.getItemId()) {
            case R.id.notify_menu_lists:
                // A source_activity of "user_comment" or "sms_system" starts a new HomeNews. Any
                // other value breaks out to the superclass handler. With no extra, the screen just
                // finishes, returning to whatever started it.
                if (getIntent().getStringExtra("source_activity") != null) {
                    String sourceActivity = getIntent().getStringExtra("source_activity");
                    boolean isNeedToReload = Objects.requireNonNull(sourceActivity).equals("user_comment") || sourceActivity.equals("sms_system");

                    if (isNeedToReload) {
                        intent = new Intent(this, HomeNews.class);
                        startActivity(intent);
                        return true;
                    }
                } else {
                    finish();
                    return true;
                }
                break;
            case android.R.id.home:
                finish();
                return true;
            case R.id.notify_menu_home:
                intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onChapterTitle(String chapter_post_name) {

    }

    @Override
    public void setCommentCount(int tabIndex, int totalComment) {
        // getOrCreateBadge adds the badge the first time and reuses it after that, so repeated
        // calls overwrite the number, e.g. 5 then 7 shows 7.
        tabLayout.getTabAt(tabIndex).getOrCreateBadge().setNumber(totalComment);
    }

    @Override
    public void setCommentParam(NotifyListenerParam param) {
        // The cast requires the fragment manager's second fragment to be the comment fragment, so
        // it depends on the order in which the pager's fragments were added.
        NotifyCommentFragment fragment = (NotifyCommentFragment) getSupportFragmentManager().getFragments().get(1);
        Objects.requireNonNull(fragment).postAuthor = param.getPost_author();

        int totalComment = param.getTotalCommentNoParent();
        // With a count of zero or less, nothing is fetched and no page bar is built.
        if (totalComment > 0) {
            // For example, 45 comments with a pageSize of 10 gives 4.5, which ceilToInt turns into
            // the page count; callAjax then runs, and the Pagination bar starts at the fragment's
            // currentPage.
            fragment.pageNumber = NumberFormatter.ceilToInt((float) totalComment / fragment.pageSize);
            fragment.callAjax();
            new Pagination(fragment.currentPage, fragment.pageNumber, fragment.paginationLayout, fragment.context, new CommentPageClickListener(fragment));
        }
    }
}
