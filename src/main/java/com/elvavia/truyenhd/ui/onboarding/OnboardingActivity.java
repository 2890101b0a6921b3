/*
 * Entry activity that shows a splash screen and then routes the launch intent. handleDeeplink,
 * called from onCreate and onNewIntent, matches the intent URI against withdrawal, chapter and
 * story patterns. Withdrawal links open their screen and finish this one; slug links ask the API
 * for an ID and hand the reply to DeeplinkResponseCallback; anything else goes to
 * showOnboardingOrHome. That method shows a five-page onboarding pager when the stored flag is
 * true, or opens MainActivity, while splashVisible is shared between the splash keep condition and
 * hideSplashRunnable.
 */
package com.elvavia.truyenhd.ui.onboarding;

import app.category.TabPagerAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.ruttien.RutTien;
import com.elvavia.truyenhd.ui.user.ruttien.bank.RutTienBank;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view.RutTienBankView;
import com.elvavia.truyenhd.ui.user.ruttien.paypal.RutTienPaypal;

import app.network.ApiService;
import app.network.DomainCheckCallback;
import retrofit2.Call;
import app.onboarding.DeeplinkResponseCallback;
import app.onboarding.Onboarding1Fragment;
import app.onboarding.Onboarding2Fragment;
import app.onboarding.Onboarding3Fragment;
import app.onboarding.Onboarding4Fragment;
import app.onboarding.Onboarding5Fragment;
import app.onboarding.NextButtonListener;
import app.onboarding.OnboardingPageChangeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import splash.SplashKeepCondition;
import splash.SplashScreenHelper;
import splash.SplashScreenHelperApi31;

import me.relex.circleindicator.CircleIndicator3;

public class OnboardingActivity extends AppCompatActivity {
    public static final int START_POSITION = 0;
    public ViewPager2 viewPager;
    public LinearLayout nextButton;
    /**
     * Starts true; the splash keep condition reads it, and hideSplashRunnable sets it to false so
     * the splash can close.
     */
    public boolean splashVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SplashScreenHelper splashScreenHelper;
        // API 31 and later get their own helper; older versions use the base SplashScreenHelper.
        if (Build.VERSION.SDK_INT >= 31) {
            splashScreenHelper = new SplashScreenHelperApi31(this);
        } else {
            splashScreenHelper = new SplashScreenHelper(this);
        }

        // Installed before super.onCreate and before any layout is set or routing happens.
        splashScreenHelper.install();
        super.onCreate(savedInstanceState);

        // Routing runs before the domain check is queued and before the keep condition is set, so
        // a withdrawal link may already have called finish by this point.
        handleDeeplink();

        // Queued asynchronously; DomainCheckCallback receives the response later, separately from
        // the deeplink routing.
        ApiService.instance.checkDomain().enqueue(new DomainCheckCallback(this));

        // The splash stays on screen for as long as this returns true.
        splashScreenHelper.setKeepCondition(new SplashKeepCondition() {
            @Override
            public boolean shouldKeep() {
                return splashVisible;
            }
        });
        // Even with a zero delay, the flag change is deferred to a later pass of this thread's
        // looper, after onCreate has returned.
        new Handler().postDelayed(hideSplashRunnable, 0);
    }

    /**
     * source is only compared with "home". Every call in this file passes "home", and with
     * onboarding off any other value would open nothing and leave the activity as it is.
     */
    public final void showOnboardingOrHome(String source) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to true, so the pager shows whenever no value has been stored under this key.
        boolean isOnboardingVisible = sharedPreferences.getBoolean("truyenhd_setting_onboarding_show", true);
        if (isOnboardingVisible) {
            setContentView(R.layout.activity_onboarding);
            Window window = getWindow();
            // Lets the window draw the backgrounds of the system bars itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            nextButton = findViewById(R.id.onboarding_next);
            viewPager = findViewById(R.id.onboarding_viewpager2);
            CircleIndicator3 indicator = findViewById(R.id.onboarding_circleindicator);

            // The same list goes to the adapter, the next-button listener and the page-change
            // listener, so all three see the pages in the same order and count.
            ArrayList<Fragment> fragments = new ArrayList<>();

            Fragment introduce = new Onboarding1Fragment();
            Fragment how2read = new Onboarding2Fragment();
            Fragment noads = new Onboarding3Fragment();
            Fragment color = new Onboarding4Fragment();
            Fragment comment = new Onboarding5Fragment();

            fragments.add(introduce);
            fragments.add(how2read);
            fragments.add(noads);
            fragments.add(color);
            fragments.add(comment);

            // Hosts the five pages with this activity's fragment manager and lifecycle.
            TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
            viewPager.setAdapter(adapter);

            // Bound after setAdapter, so the indicator picks up the five pages.
            indicator.setViewPager(viewPager);

            TextView nextTextView = findViewById(R.id.onboarding_next_text);
            FontAwesome nextIcon = findViewById(R.id.onboarding_next_icon);

            nextButton.setOnClickListener(new NextButtonListener(this, fragments));

            viewPager.registerOnPageChangeCallback(new OnboardingPageChangeListener(this, fragments, nextTextView, nextIcon));

        } else {
            if (source.equals("home")) {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP reuses a MainActivity already in the task and clears activities above
                // it; finish then removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        }
    }


    public final Runnable hideSplashRunnable = new Runnable() {
        @Override
        public void run() {
            splashVisible = false;
        }
    };


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come first because handleDeeplink reads getIntent(); without it, the
        // previous URI would be routed again.
        setIntent(intent);
        handleDeeplink();
    }


    public final void handleDeeplink() {
        // A launch without a data URI, such as a normal start, takes the final else branch.
        Uri data = this.getIntent().getData();
        Log.e("loglog2", "data:" + data);
        if (data != null) {

            // Sử dụng biểu thức chính quy để trích xuất slug từ URL
            Matcher matcher_store_bank_view = Pattern.compile("/user/withdrawal/history/bank/view/\\?id=([0-9]{1,})", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(data.toString());
            // These patterns have no anchors and match anywhere in the URI, ignoring case.
            Matcher matcher_store_bank = Pattern.compile("user/withdrawal/bank", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(data.toString());
            Matcher matcher_store_paypal = Pattern.compile("user/withdrawal/paypal", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(data.toString());
            Matcher matcher_store = Pattern.compile("user/withdrawal", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(data.toString());

            // Captures the last path segment after /chap/, allowing one trailing slash; for
            // .../chap/abc-12/ the slug is abc-12.
            Matcher matcher_c = Pattern.compile("/chap/([^/]*)/?$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(data.toString());
            // Captures a type word and the segment after it; for .../story/foo/bar, group 1 is
            // story and group 2 is foo.
            Matcher matcher_d = Pattern.compile("/(truyen|keyword|tac-gia|story|author)/([^/]*)/?", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(data.toString());

            // Withdrawal links are tested most specific first: bank view, bank, paypal, then plain
            // user/withdrawal. The last one also matches the other three, so moving it earlier
            // would take over their links.
            if (matcher_store_bank_view.find()) {
                Intent intent = new Intent(this.getApplicationContext(), RutTienBankView.class);
                // Passes the digits captured after ?id=, for example 42 from .../view/?id=42.
                intent.putExtra("id", matcher_store_bank_view.group(1));
                // Each withdrawal branch tags its intent with source_activity = deeplink and then
                // finishes this activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("source_activity", "deeplink");
                startActivity(intent);
                finish();
            } else if (matcher_store_bank.find()) {
                Intent intent = new Intent(this.getApplicationContext(), RutTienBank.class);
                intent.putExtra("source_activity", "deeplink");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (matcher_store_paypal.find()) {
                Intent intent = new Intent(this.getApplicationContext(), RutTienPaypal.class);
                intent.putExtra("source_activity", "deeplink");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (matcher_store.find()) {
                Intent intent = new Intent(this.getApplicationContext(), RutTien.class);
                intent.putExtra("source_activity", "deeplink");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } else if (matcher_c.find()) {
                String slug = matcher_c.group(1);
                HashMap<String, String> params = new HashMap<>();
                params.put("chap", slug);
                // Sends the single-entry map {chap: slug} to resolve an ID;
                // DeeplinkResponseCallback handles the reply with the type and slug, and this
                // activity stays open while it waits.
                Call<GetIDFromSLugParam> call = ApiService.instance.getIdFromSlug(params);
                call.enqueue(new DeeplinkResponseCallback(this, "chap", slug));

            } else if (matcher_d.find()) {
                // Lowercases the matched type, so "author" in any case is renamed to "user".
                String type = matcher_d.group(1).toLowerCase(Locale.ROOT);
                if (type.equals("author")) {
                    type = "user";
                }
                Log.e("loglog2", type + "|" + matcher_d.group(2));

                String slug = matcher_d.group(2);
                HashMap<String, String> params = new HashMap<>();
                // The map holds one entry keyed by the lowercased type, e.g. {tac-gia: some-slug}
                // for /TAC-GIA/some-slug.
                params.put(type, slug);
                Call<GetIDFromSLugParam> call = ApiService.instance.getIdFromSlug(params);
                call.enqueue(new DeeplinkResponseCallback(this, type, slug));
            } else {
                Log.e("loglog2", "deeplink: ko regex ");
                // No pattern matched, so this falls back to onboarding or home exactly as a launch
                // without data does.
                showOnboardingOrHome("home");
            }
        } else {
            Log.e("loglog2", "deeplink: data null ");
            showOnboardingOrHome("home");
        }

    }
}
