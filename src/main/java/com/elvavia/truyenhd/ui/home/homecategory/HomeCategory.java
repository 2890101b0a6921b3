/*
 * Hosts a tabbed category browser: a ViewPager2 filled by TabPagerAdapter is linked to the
 * TabLayout through TabLayoutMediator, with CategoryTabConfigurator setting up each tab and
 * CategoryTabListener reacting to tab selection. The activity also acts as the TabBadgeListener,
 * so code given this instance can set a number badge on a tab by position. The toolbar's up arrow
 * finishes the activity.
 */
package com.elvavia.truyenhd.ui.home.homecategory;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.category.CategoryTabConfigurator;
import app.category.CategoryTabListener;
import app.category.TabPagerAdapter;
import app.network.AppHelper;
import app.sms.TabBadgeListener;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;

import java.util.Objects;

public class HomeCategory extends AppCompatActivity implements TabBadgeListener {

    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.home_category);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        tabLayout = findViewById(R.id.home_category_tablayout);
        // mũi tên quay lại
        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // tên ở toolbar
        TextView title = findViewById(R.id.truyen_toolbar_title);
        title.setText("Thể Loại");

        // create adapter
        TabPagerAdapter adapter = new TabPagerAdapter(this);

        // receive adapter
        ViewPager2 pager = findViewById(R.id.home_category_pager);
        pager.setAdapter(adapter);

        // attach links tabs and pages, creating one tab per adapter page; tabLayout must be
        // assigned before this and before badges are updated.
        new TabLayoutMediator(tabLayout, pager, new CategoryTabConfigurator(this)).attach();

        // callback
        tabLayout.addOnTabSelectedListener(new CategoryTabListener(HomeCategory.this));
    }

    @Override
    public void updateBadge(int position, int count) {
        // getTabAt returns null for a position outside the tab range, so position must name an
        // existing tab.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // The badge is created on the first call and reused afterwards, so repeated calls only
        // change its number.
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
