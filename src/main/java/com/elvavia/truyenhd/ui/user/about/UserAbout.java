/*
 * Shows an about screen made of tappable rows, each with a companion "textmore" TextView that a
 * tap shows or hides. onCreate applies the theme, inflates the layout and registers the activity
 * itself as the click listener for every row. It then installs the toolbar with an up arrow and a
 * custom title. onClick maps the tapped row's id to its own text view and hands it to
 * toggleVisibility, and onOptionsItemSelected closes the screen when the up arrow is pressed.
 */
package com.elvavia.truyenhd.ui.user.about;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.elvavia.truyenhd.R;

import app.network.AppHelper;

import java.util.Objects;

/**
 * The switch in onClick uses R.id values as case labels, which lint flags because resource ids may
 * not be compile-time constants; this suppresses that warning for the class.
 */
@SuppressLint("NonConstantResourceId")
public class UserAbout extends AppCompatActivity
        implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is inflated, so anything it changes in the theme is already in
        // place when the views are built.
        AppHelper.applyTheme(this);

        // The returned binding is not kept; every later lookup goes through findViewById on the
        // hierarchy inflated here.
        DataBindingUtil.setContentView(this, R.layout.user_about);

        // Lets the window paint the status and navigation bar backgrounds itself, which bar
        // colours from the theme need in order to show.
        getWindow()
            .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // All rows share one listener and onClick tells them apart only by view id, so a new row
        // needs both a registration here and a matching case there.
        findViewById(R.id.user_about_item_statistic)
            .setOnClickListener(this);
        findViewById(R.id.user_about_item_manage)
            .setOnClickListener(this);
        findViewById(R.id.user_about_item_referral)
            .setOnClickListener(this);
        findViewById(R.id.user_about_item_withdrawal)
            .setOnClickListener(this);
        findViewById(R.id.user_about_item_numberstory)
            .setOnClickListener(this);
        findViewById(R.id.user_about_item_support).setOnClickListener(this);
        findViewById(R.id.user_about_item_p2p).setOnClickListener(this);
        findViewById(R.id.user_about_item_mission).setOnClickListener(this);
        findViewById(R.id.user_about_item_event)
            .setOnClickListener(this);
        findViewById(R.id.user_about_item_copy).setOnClickListener(this);
        findViewById(R.id.user_about_item_explicit).setOnClickListener(this);
        findViewById(R.id.user_about_item_revenuesharing).setOnClickListener(this);
        findViewById(R.id.user_about_item_community).setOnClickListener(this);
        findViewById(R.id.user_about_item_truyenhd).setOnClickListener(this);
        // The toolbar must be installed first, because getSupportActionBar returns null before
        // that and requireNonNull would throw.
        setSupportActionBar(
            (Toolbar) findViewById(R.id.truyen_toolbar));
        Objects.requireNonNull(getSupportActionBar())
            .setDisplayHomeAsUpEnabled(true);

        // The built-in title is hidden so that only the custom TextView in the toolbar shows the
        // screen name.
        Objects.requireNonNull(getSupportActionBar())
            .setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.truyen_toolbar_title);
        title.setText("Giới Thiệu TruyenHD");
    }

    //Function ----------
    public final void toggleVisibility(TextView textView) {
        // Only VISIBLE counts as shown, so a view that is GONE or INVISIBLE becomes VISIBLE, while
        // a visible one becomes GONE and frees its space so the rows below move up.
        if (textView.getVisibility() == View.VISIBLE) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    //Click ----------
    @Override
    public void onClick(View view) {
        // Each case casts its lookup to TextView, so a textmore id bound to another view type
        // throws ClassCastException, and an id missing from the layout gives null and fails inside
        // toggleVisibility.
        switch (view.getId()) {
            case R.id.user_about_item_statistic:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_statistic_textmore));
                break;
            case R.id.user_about_item_manage:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_manage_textmore));
                break;
            case R.id.user_about_item_referral:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_referral_textmore));
                break;
            case R.id.user_about_item_withdrawal:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_withdrawal_textmore));
                break;
            case R.id.user_about_item_numberstory:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_numberstory_textmore));
                break;
            case R.id.user_about_item_support:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_support_textmore));
                break;
            case R.id.user_about_item_p2p:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_p2p_textmore));
                break;
            case R.id.user_about_item_mission:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_mission_textmore));
                break;
            case R.id.user_about_item_event:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_event_textmore));
                break;
            case R.id.user_about_item_copy:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_copy_textmore));
                break;
            case R.id.user_about_item_explicit:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_explicit_textmore));
                break;
            case R.id.user_about_item_revenuesharing:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_revenuesharing_textmore));

                break;
            case R.id.user_about_item_community:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_community_textmore));
                break;
            // As the last case it needs no break; control simply leaves the switch.
            case R.id.user_about_item_truyenhd:
                toggleVisibility((TextView) findViewById(R.id.user_about_item_truyenhd_textmore));

        }
    }

    //Actionbar ----------
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // android.R.id.home is the up arrow enabled in onCreate; finish drops this screen and
        // returns to whatever was beneath it on the back stack.
        if (menuItemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
