/*
 * Shows a centered popup whose content fragment is picked by the integer "code" extra of the
 * starting intent. onCreate wires the close and rating buttons to onClick, copies the intent
 * extras into the shared args bundle, and then fills the popup_fragment container with the
 * fragment class chosen for that code. Some codes add more keys to args first, and code 113 also
 * swaps the second close row for the rating row. onClick either finishes the activity or starts
 * another app to view a page or this app's store listing.
 */
package com.elvavia.truyenhd.ui.popup;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elvavia.truyenhd.R;

import app.popup.PopupBasic1Fragment;
import app.popup.PopupBasic2Fragment;
import app.popup.PopupDepositHistoryCardFragment;
import app.popup.PopupImageFragment;
import app.popup.PopupNotifySpinnerAdultFragment;
import app.popup.PopupRuttienBankReportFragment;

public class Popup extends AppCompatActivity implements View.OnClickListener {
    /**
     * Filled in onCreate from the intent extras and handed to the fragment that the code selects;
     * code 110 is the one case that passes null instead.
     */
    public Bundle args = new Bundle();
    public FragmentManager fragmentManager;
    public RelativeLayout ratingAppLayout, close2Layout;
    public TextView titleView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close buttons end the activity with no result.
            case R.id.popup_close2:
            case R.id.popup_close1:
                finish();
                break;
            case R.id.popup_ratingapp_contact:
                Intent intentFacebook = new Intent(Intent.ACTION_VIEW);
                PackageManager packageManager = getPackageManager();
                String url = "https://www.facebook.com/StoryApp";
                try {
                    // getPackageInfo throws NameNotFoundException when that package is not
                    // installed; the empty catch then leaves url as the web address, so the view
                    // intent goes to whatever app handles web links.
                    int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
                    // At or above this version code the web address is wrapped in a facewebmodal
                    // link; below it, a fixed page link replaces the address entirely.
                    if (versionCode >= 3002850) { //newer versions of fb app
                        url = "fb://facewebmodal/f?href=" + url;
                    } else { //older versions of fb app
                        url = "fb://page/100000000000000";
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                intentFacebook.setData(Uri.parse(url));
                startActivity(intentFacebook);
                break;
            // Opens this app's own listing through a market: URI; when no installed app handles
            // that scheme, startActivity throws ActivityNotFoundException and a toast is shown
            // instead of a crash.
            case R.id.popup_ratingapp_rating:
                Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
                Intent intentAppStore = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intentAppStore);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.popup);
        final Window window = this.getWindow();

        // The window is centered by editing its current attributes and writing them back; the
        // change only applies once setAttributes is called.
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        findViewById(R.id.popup_close1).setOnClickListener(this);
        findViewById(R.id.popup_close2).setOnClickListener(this);
        findViewById(R.id.popup_ratingapp_rating).setOnClickListener(this);
        findViewById(R.id.popup_ratingapp_contact).setOnClickListener(this);

        titleView = findViewById(R.id.popup_title);
        ratingAppLayout = findViewById(R.id.popup_ratingapp_layout);
        // Default state: rating row hidden and second close row shown; only code 113 reverses
        // this.
        ratingAppLayout.setVisibility(View.GONE);
        close2Layout = findViewById(R.id.popup_close2_layout);
        close2Layout.setVisibility(View.VISIBLE);

        this.fragmentManager = getSupportFragmentManager();

        Intent intent = getIntent();
        // A missing code extra yields 0, which matches no case below, so the popup then shows only
        // its layout and title with no content fragment.
        int code = intent.getIntExtra("code", 0);
        String status = intent.getStringExtra("status");
        String image = intent.getStringExtra("image");
        String title = intent.getStringExtra("title");
        String link = intent.getStringExtra("link");

        // Without a title extra the layout's own text stays in place.
        if (title != null) {
            titleView.setText(title);
        }

        // Strings from absent extras are stored as null and the icon defaults to 0, so every
        // fragment given args finds each of these keys.
        args.putInt("code", code);
        args.putString("status", status);
        args.putString("image", image);
        args.putString("link", link);
        args.putString("button_name", intent.getStringExtra("button_name"));
        args.putString("button_background", intent.getStringExtra("button_background"));
        args.putInt("icon", intent.getIntExtra("icon", 0));

        // Each case commits its own transaction that replaces whatever sits in popup_fragment;
        // replace with a class lets the FragmentManager create the fragment and attach args as its
        // arguments, and setReorderingAllowed(true) lets it optimize the operations in the
        // transaction.
        switch (code) {
            case 102:
            case 101:
            case 104:
                FragmentTransaction fragmentTransaction1 = this.fragmentManager.beginTransaction();
                fragmentTransaction1.setReorderingAllowed(true);
                fragmentTransaction1.replace(R.id.popup_fragment, PopupBasic2Fragment.class, args);
                fragmentTransaction1.commit();
                break;
            case 103:
            case 100:
            case 115:
            case 116:
            case 105:
                FragmentTransaction fragmentTransaction2 = this.fragmentManager.beginTransaction();
                fragmentTransaction2.setReorderingAllowed(true);
                fragmentTransaction2.replace(R.id.popup_fragment, PopupBasic1Fragment.class, args);
                fragmentTransaction2.commit();
                break;
            case 110:
                FragmentTransaction fragmentTransaction4 = this.fragmentManager.beginTransaction();
                fragmentTransaction4.setReorderingAllowed(true);
                // This fragment gets no arguments, so nothing placed in args reaches it.
                fragmentTransaction4.replace(R.id.popup_fragment, PopupNotifySpinnerAdultFragment.class, null);
                fragmentTransaction4.commit();
                break;
            case 113:
                // Shows the rating and contact buttons in place of the second close row.
                ratingAppLayout.setVisibility(View.VISIBLE);
                close2Layout.setVisibility(View.GONE);
                FragmentTransaction fragmentTransaction3 = this.fragmentManager.beginTransaction();
                fragmentTransaction3.setReorderingAllowed(true);
                fragmentTransaction3.replace(R.id.popup_fragment, PopupBasic2Fragment.class, args);
                fragmentTransaction3.commit();
                break;
            case 112:
                FragmentTransaction fragmentTransaction5 = this.fragmentManager.beginTransaction();
                fragmentTransaction5.setReorderingAllowed(true);
                fragmentTransaction5.replace(R.id.popup_fragment, PopupImageFragment.class, args);
                fragmentTransaction5.commit();
                break;
            case 109:
                // The card deposit fields must be added to args before replace is called, because
                // that bundle becomes the fragment's arguments.
                args.putString("time", intent.getStringExtra("time"));
                args.putString("gold", intent.getStringExtra("gold"));
                args.putString("pin", intent.getStringExtra("pin"));
                args.putString("seri", intent.getStringExtra("seri"));
                args.putString("vndbefore", intent.getStringExtra("vndbefore"));
                args.putString("vndafter", intent.getStringExtra("vndafter"));
                args.putString("network", intent.getStringExtra("network"));
                FragmentTransaction fragmentTransaction6 = this.fragmentManager.beginTransaction();
                fragmentTransaction6.setReorderingAllowed(true);
                fragmentTransaction6.replace(R.id.popup_fragment, PopupDepositHistoryCardFragment.class, args);
                fragmentTransaction6.commit();
                break;
            case 114:
                // Read with a default of 0, so an absent extra, or one stored under another type,
                // gives 0.
                long vnd = getIntent().getLongExtra("vnd", 0);
                args.putLong("vnd", vnd);
                FragmentTransaction fragmentTransaction7 = this.fragmentManager.beginTransaction();
                fragmentTransaction7.setReorderingAllowed(true);
                fragmentTransaction7.replace(R.id.popup_fragment, PopupRuttienBankReportFragment.class, args);
                fragmentTransaction7.commit();
                break;
        }
    }
}
