/*
 * A screen listing the tickets given to one story, split across two swiped tabs. onCreate applies
 * the theme and layout, then setupInit reads the story ID and title from the launching intent.
 * setupTabLayout then builds the pager, whose TruyenTicketTabAdapter passes that ID to each tab
 * fragment. The TabLayout is linked to the pager by a TabLayoutMediator. An optional "tab" extra
 * of "1" opens the screen on the second tab.
 */
package com.elvavia.truyenhd.ui.truyen.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

import app.network.AppHelper;
import app.network.AppUtils;

public class TruyenTicket extends AppCompatActivity {

    private ProgressBar _progressbar;
    private TabLayout _tablayout;
    private FontAwesome _back;
    private String truyenId;

    private void setupTabLayout() {
        TruyenTicketTabAdapter adapter = new TruyenTicketTabAdapter(this, truyenId);
        ViewPager2 pager = findViewById(R.id.truyen_ticket_pager);
        pager.setAdapter(adapter);
        // The mediator asks for a title for each tab; positions 0 and 1 are the only ones,
        // matching the adapter's two pages.
        new TabLayoutMediator(_tablayout, pager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                switch (position){
                    case 0:
                        tab.setText("Top 30 Ngày");
                        break;
                    case 1:
                        tab.setText("Vừa Đề Cử");
                        break;
                }
                // A re-layout after each title is set lets the tab strip resize to fit the text.
                _tablayout.requestLayout();
            }
        }).attach();

        // Only the exact string "1" switches tabs; a missing or different extra leaves the first
        // tab selected.
        String tab = getIntent().getStringExtra("tab");
        if(tab != null && tab.equals("1")) {
            _tablayout.getTabAt(1).select();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.truyen_ticket);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        AppUtils.setTransparentStatusBar(this);
        // setupInit must run first, because setupTabLayout reads both _tablayout and truyenId,
        // which it sets.
        setupInit();
        setupTabLayout();
    }

    public void setupInit() {
        _progressbar = findViewById(R.id.truyen_ticket_progressbar);
        _tablayout = findViewById(R.id.truyen_ticket_tablayout);
        _back = findViewById(R.id.truyen_ticket_back);
        _back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView _title = findViewById(R.id.truyen_ticket_title);
        Intent intent = getIntent();
        // The story ID comes from the "ID" extra and is handed to both tabs; if it is absent, they
        // receive null.
        truyenId = intent.getStringExtra("ID");
        _title.setText(intent.getStringExtra("truyen_title"));
    }
}
