/*
 * Shows a search screen with a text box, clear and settings buttons, and a ViewPager2 of result
 * tabs linked to a TabLayout. Key presses in the box go to SearchKeyListener, and the activity
 * serves as SearchTabCountListener so tab badges can show result counts per position. The theme
 * setting read in onCreate is compared again in onResume, and the activity is recreated when it
 * changed, so a theme picked on the settings screen takes effect on return.
 */
package com.elvavia.truyenhd.ui.home.search;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import app.network.AppHelper;
import app.search.SearchClearClickListener;
import app.search.SearchKeyListener;
import app.search.SearchPagerAdapter;
import app.search.SearchSettingsClickListener;
import app.search.SearchTabConfigurator;
import app.search.SearchTabCountListener;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

public class HomeSearch extends AppCompatActivity implements SearchTabCountListener {

    public EditText searchEditText;
    public TabLayout tabLayout;

    /**
     * Theme preference value as of onCreate, with "light" as the default; onResume compares
     * against it.
     */
    public String theme;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.home_search);
        theme = PreferenceManager.getDefaultSharedPreferences(this).getString("truyenhd_setting_theme", "light");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // setting intent
        LinearLayout settingIcon = findViewById(R.id.home_search_toolbar_setting);
        settingIcon.setOnClickListener(new SearchSettingsClickListener(HomeSearch.this));

        // search editext
        searchEditText = findViewById(R.id.home_search_editext);
        searchEditText.setOnKeyListener(new SearchKeyListener(HomeSearch.this));

        FontAwesome closeIcon = findViewById(R.id.home_search_close_icon);
        closeIcon.setOnClickListener(new SearchClearClickListener(HomeSearch.this));

        // mũi tên đầu
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // create adapter
        SearchPagerAdapter adapter = new SearchPagerAdapter(this);

        // receive adapter
        ViewPager2 pager = findViewById(R.id.home_search_pager);
        pager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive, so neighbouring result tabs
        // are not rebuilt when swiping.
        pager.setOffscreenPageLimit(2);

        tabLayout = findViewById(R.id.home_search_tablayout);

        // Must run after tabLayout is assigned, because setTabCount reads that field.
        new TabLayoutMediator(tabLayout, pager, new SearchTabConfigurator(this)).attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // recreate when the theme setting has changed
        if (theme != null) {
            String nowTheme = PreferenceManager.getDefaultSharedPreferences(this).getString("truyenhd_setting_theme", "light");
            if (theme.equals(nowTheme) == false) {
                recreate();
            }
        }
    }

    // callback
    @Override
    public void setTabCount(int position, int count) {
        // position must name an existing tab, since getTabAt returns null otherwise; the badge is
        // created once and then only its number changes.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        BadgeDrawable badgeDrawable = tab.getOrCreateBadge();
        badgeDrawable.setNumber(count);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mi) {
        int id = mi.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(mi);
    }
}
