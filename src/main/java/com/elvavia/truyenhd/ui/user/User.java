/*
 * Runs the user profile screen as a fragment. It first shows cached name, email, ID and avatar
 * from the "user" shared preferences, then asks the API for gold, tickets, badges and ban state
 * and paints those over the cached values. One click handler debounces taps, opens pages anyone
 * may use, sends signed-out users to login, blocks banned users with a popup, and only then opens
 * account pages. Screens that must report back are started through one launcher, whose result code
 * picks a reload, a preferences reread or a full sign-out. The isLoaded flag is shared by
 * onCreateView, callApi, the launcher and onResume, and decides whether a resume fetches again.
 */
package com.elvavia.truyenhd.ui.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.general.BadgeParam;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.about.UserAbout;
import com.elvavia.truyenhd.ui.user.comment.UserComment;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;
import com.elvavia.truyenhd.ui.user.edit.UserEdit;
import com.elvavia.truyenhd.ui.user.member.UserMember;
import com.elvavia.truyenhd.ui.user.mission.Mission;
import com.elvavia.truyenhd.ui.user.qa.SelriLia;
import com.elvavia.truyenhd.ui.user.ruttien.RutTien;
import com.elvavia.truyenhd.ui.user.setting.UserSettings;
import com.elvavia.truyenhd.ui.user.peldarel.PeldaRel;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.SmsBadgeUpdater;
import app.network.UserHelper;

import refresh.UserRefreshListener;
import refresh.UserReloadTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.HashUtil;

public class User extends Fragment implements View.OnClickListener {
    public final static int DEFAULT_CODE = 0;
    /**
     * Holds the elapsedRealtime of the last accepted click. Rejected clicks leave it unchanged, so
     * a burst of taps cannot keep stretching the one-second window.
     */
    public long lastClickTime = 0;
    /**
     * Set in onAttach, which runs before onCreateView, so every method here depends on the
     * fragment being attached.
     */
    public Context context;
    public TextView ticket,gold,displayName,email,role;
    public CircleImageView avatar;
    public SwipeRefreshLayout refreshLayout;
    public FontAwesome ticketIcon,goldIcon;
    public LinearLayout badgeLayout;
    /**
     * isBanned is set only from a response whose status is 2 and is cleared on sign-out. isLoaded
     * true means onResume skips the refetch.
     */
    public boolean isBanned = false, isLoaded = false;
    public LinearLayout banLayout;
    public TextView banReason,banCountdown;

    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the fragment is created. One callback serves login, profile edit and the logout popup, and
     * it tells them apart only by result code.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Log.e("loglog","callback user:" +result.getResultCode());
            if (result.getResultCode() == Activity.RESULT_OK) {
                // A zero delay still defers the reload task to a later pass of the main loop. Each
                // task is handed the handler it was posted on.
                Handler handler = new Handler();
                handler.postDelayed(new UserReloadTask(User.this, handler), 0);
                Handler badgeHandler = new Handler();
                // The SMS badge refresh is posted one second after the reload task.
                badgeHandler.postDelayed(new SmsBadgeUpdater(context, badgeHandler), 1000);
            }
            // Code 111 rereads the cached preferences only and makes no API call.
            if(result.getResultCode()==111){
                loadUserFromPrefs();
            }
            // Code 105 comes back from the logout confirmation popup. The view is reset to the
            // signed-out look, both preference files are cleared and the SMS badge is zeroed.
            // isLoaded is then set false, so the next resume runs loadUserFromPrefs and callApi
            // again.
            if (result.getResultCode() == 105) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();

                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(context, gso);
                // The completion listener is empty and tied to the activity, so the reset below
                // runs at once without waiting for the sign-out to finish.
                mGoogleSignInClient.signOut().addOnCompleteListener(getActivity(), task -> { });
                avatar.setImageResource(R.drawable.png_avatar_150);
                // getDimension returns pixels as a float, and the cast drops the fraction. The
                // same size is used when a response carries a badge but none is added.
                int noBadgeSize = (int) context.getResources().getDimension(R.dimen.user_avatar_no_badge);
                avatar.getLayoutParams().height = noBadgeSize;
                avatar.getLayoutParams().width = noBadgeSize;
                avatar.requestLayout();
                badgeLayout.removeAllViews();
                badgeLayout.setVisibility(View.GONE);
                banLayout.setVisibility(View.GONE);
                isBanned = false;
                ticket.setText("0");
                gold.setText("0");
                displayName.setText(R.string.trans_anonymous);
                email.setText("");
                email.setVisibility(View.GONE);
                role.setText("Bạn chưa đăng nhập");
                SharedPreferences userPref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                // apply writes to disk in the background, and the in-memory preferences are empty
                // at once.
                userPref.edit().clear().apply();
                SharedPreferences libraryPref = context.getSharedPreferences("truyenhd_library", Context.MODE_PRIVATE);
                libraryPref.edit().clear().apply();
                // The bottom navigation lives in the host activity, so this needs the fragment to
                // still be attached when the result arrives.
                BottomNavigationView mainMenu = getActivity().findViewById(R.id.nav_view);
                BadgeDrawable smsBadge = mainMenu.getOrCreateBadge(R.id.navigation_sms);
                smsBadge.setNumber(0);
                isLoaded = false;
            }
        }
    });
    public User() {
        // Required empty public constructor
    }

    /**
     * Resource ids are not compile-time constants in library modules, which is why this lint check
     * is suppressed for the switches.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            // For example, with the last accepted click at 4000 ms, a click at 4600 ms is dropped
            // and one at 5100 ms goes through.
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        Intent intent;

        // These entries need no account. Each one returns early, so they never reach the login or
        // ban checks below.
        switch (v.getId()){
            case R.id.user_channel:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/groups/novelsite.authors.editors"));
                startActivity(intent);
                return;
            case R.id.user_facebook:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/NovelSite/"));
                startActivity(intent);
                return;
            case R.id.user_support_qa:
                intent = new Intent(context, SelriLia.class);
                startActivity(intent);
                return;
            case R.id.user_list_settingapp:
                intent = new Intent(context, UserSettings.class);
                startActivity(intent);
                return;
            case R.id.user_support_bot:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/novelsite_chat"));
                startActivity(intent);
                return;
            case R.id.user_list_ratingapp:
                // Started through the context rather than the launcher, so whatever the rating
                // popup returns is never seen here.
                Intent ratingIntent = new Intent(context, Popup.class);
                ratingIntent.putExtra("code",113);
                ratingIntent.putExtra("status","Nếu bạn cảm thấy không hài lòng, đừng vội gửi đánh giá thấp, hãy liên hệ với chúng tôi về lỗi hoặc trải nghiệm không tốt của ứng dụng. Đội ngũ NovelSite sẽ khắc phục và hoàn thiện hơn trong bản cập nhật tiếp theo. \n\n Chúc bạn đọc truyện vui vẻ!");
                ratingIntent.putExtra("title","Đánh giá ứng dụng");
                context.startActivity(ratingIntent);
                return;
            case R.id.user_list_about:
                intent = new Intent(context, UserAbout.class);
                startActivity(intent);
                return;
            case R.id.user_list_mission:
                intent = new Intent(context, Mission.class);
                startActivity(intent);
                return;
        }

        // Anything not handled above needs an account. Login goes through the launcher, so a
        // RESULT_OK from it reloads the user and the badge.
        if(!UserHelper.isLoggedIn(context)){
            resultLauncher.launch(new Intent(context, Login.class),null);
            return;
        }

        // A banned user gets the locked-account popup, and the check below then stops every
        // account action.
        if(isBanned){
            Intent banIntent = new Intent(context, Popup.class);
            banIntent.putExtra("code",104);
            banIntent.putExtra("status","Tài khoản đang bị khoá. Nếu bạn thấy đây là sự nhầm lẫn vui lòng liên hệ admin qua telegram https://t.me/novelsite_admin");
            startActivity(banIntent);
        }

        if(isBanned){
            return;
        }

        // Only signed-in, unbanned users get this far.
        switch (v.getId()){
            case R.id.user_list_members:
                intent = new Intent(context, UserMember.class);
                startActivity(intent);
                return;
            case R.id.user_list_publish:
                intent = new Intent(context, Popup.class);
                intent.putExtra("status","Hiện tại tính năng này chỉ có trên nền tảng web. Chúng tôi sẽ sớm ra mắt tại App trong phiên bản mới.<br><br>Website chính thức: <br><br> <b> https://novelsite.example </b>");
                intent.putExtra("code",116);
                intent.putExtra("link","https://novelsite-alt.example/user/dang-truyen/");
                startActivity(intent);
                return;
            case R.id.user_list_deposit:
                intent = new Intent(context, Deposit.class);
                startActivity(intent);
                return;
            case R.id.user_list_withdrawal:
                intent = new Intent(context, RutTien.class);
                startActivity(intent);
                return;
            case R.id.user_list_comments:
                intent = new Intent(context, UserComment.class);
                startActivity(intent);
                return;
            case R.id.user_action_settings:
                intent = new Intent(context, PeldaRel.class);
                startActivity(intent);
                return;
            case R.id.user_action_edit:
                // Edit goes through the launcher, so its result code 111 or RESULT_OK refreshes
                // this screen.
                resultLauncher.launch(new Intent(context, UserEdit.class),null);
                return;
            case R.id.user_list_logout:
                // This only asks for confirmation. The actual sign-out happens in the launcher's
                // 105 branch when the popup returns that code.
                intent = new Intent(context, Popup.class);
                intent.putExtra("code",105);
                intent.putExtra("status","Bạn có chắc chắn muốn đăng xuất khỏi tài khoản này không?");
                resultLauncher.launch(intent,null);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.user, container, false);
        // Every clickable row shares this fragment as its listener, and onClick tells them apart
        // by view id.
        root.findViewById(R.id.user_list_publish).setOnClickListener(this);
        root.findViewById(R.id.user_list_ratingapp).setOnClickListener(this);
        root.findViewById(R.id.user_list_comments).setOnClickListener(this);
        root.findViewById(R.id.user_list_mission).setOnClickListener(this);
        root.findViewById(R.id.user_list_deposit).setOnClickListener(this);
        root.findViewById(R.id.user_list_withdrawal).setOnClickListener(this);
        root.findViewById(R.id.user_list_members).setOnClickListener(this);
        root.findViewById(R.id.user_list_logout).setOnClickListener(this);
        root.findViewById(R.id.user_support_bot).setOnClickListener(this);
        root.findViewById(R.id.user_action_settings).setOnClickListener(this);
        root.findViewById(R.id.user_action_edit).setOnClickListener(this);
        root.findViewById(R.id.user_channel).setOnClickListener(this);
        root.findViewById(R.id.user_facebook).setOnClickListener(this);
        root.findViewById(R.id.user_support_qa).setOnClickListener(this);
        root.findViewById(R.id.user_list_settingapp).setOnClickListener(this);
        root.findViewById(R.id.user_list_about).setOnClickListener(this);

        displayName = root.findViewById(R.id.user_displayname);
        email = root.findViewById(R.id.user_email);
        role = root.findViewById(R.id.user_role);
        avatar = root.findViewById(R.id.user_avatar);
        refreshLayout = root.findViewById(R.id.user_refresh);
        gold = root.findViewById(R.id.user_gold);
        ticket = root.findViewById(R.id.user_ticket);
        goldIcon = root.findViewById(R.id.user_icon_gold);
        ticketIcon = root.findViewById(R.id.user_icon_ticket);
        badgeLayout = root.findViewById(R.id.user_badge_layout);
        banLayout = root.findViewById(R.id.user_ban_layout);
        banCountdown = root.findViewById(R.id.user_ban_countdown);
        banReason = root.findViewById(R.id.user_ban_reason);

        // At most one guide set shows per creation. The gold, ticket and mission chain takes
        // priority, and the publish and withdrawal guide shows only when the first setting is off.
        if(AppHelper.isSettingEnabled(context,"user_gold")){
            LinearLayout goldLayout = root.findViewById(R.id.user_gold_layout);
            LinearLayout ticketLayout = root.findViewById(R.id.user_ticket_layout);
            RelativeLayout missionLayout = root.findViewById(R.id.user_list_mission);
            AppHelper.showGuideDialogChain(context,
                    "user_gold", "Vàng", "Vàng là tiền tệ lưu hành trong app, được sử dụng trong nhiều tính năng", goldLayout,
                    "user_ticket", "Ánh Kim", "Khi nạp Vàng bạn sẽ được tặng Ánh Kim. Ánh Kim chỉ dùng trong 1 mục đích duy nhất là đề cử truyện", ticketLayout,
                    "user_nhiemvu", "Nhiệm Vụ", "Nhiệm vụ hàng ngày tặng Vàng tri ân quý độc giả", missionLayout
            );
        }
        else if(AppHelper.isSettingEnabled(context,"user_dangtruyen")){
            RelativeLayout publishLayout = root.findViewById(R.id.user_list_publish);
            RelativeLayout withdrawalLayout = root.findViewById(R.id.user_list_withdrawal);
            AppHelper.showGuideDialogWithDismiss(context,
                    "user_dangtruyen", "Có thể bạn chưa biết?", "Đăng truyện có kiếm được Vàng", publishLayout,
                    "user_ruttien", "Có thể bạn chưa biết?", "Bạn có thể rút Vàng thành tiền, ứng với 1 triệu Vàng bạn sẽ rút được 1 triệu VNĐ", withdrawalLayout
            );
        }

        // Cached values appear at once, and callApi then overwrites gold, ticket, badge and ban
        // state once the request answers.
        loadUserFromPrefs();
        callApi();

        // Marked loaded before the API answers so the onResume that follows does not fire a second
        // request. A failed request clears it again, so the next resume retries.
        if(UserHelper.isLoggedIn(context)){
            isLoaded = true;
        }

        // Pull-to-refresh is handed this fragment so the listener can drive the same reload.
        refreshLayout.setOnRefreshListener(new UserRefreshListener(this));

        return root;
    }

    /**
     * Only non-empty stored values overwrite the views. A missing key leaves the current text, so
     * after a sign-out the reset placeholders stay as they are.
     */
    public final void loadUserFromPrefs() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String imageURL = sharedPreferences.getString("user_avatar", "");

        if (!imageURL.isEmpty()) {
            // Point the stored avatar URL at the current image host
            imageURL = imageURL.replaceAll("https:\\/\\/.*?\\/", HashUtil.getBaseUrl()+"/");
            // Glide loads the image in the background and sets it on the avatar when it arrives.
            Glide.with(context).load(imageURL).into(avatar);
        }

        String emailText = sharedPreferences.getString("user_email", "");
        if (!emailText.isEmpty()) {
            email.setVisibility(View.VISIBLE);
            email.setText(emailText);
        }

        String nameText = sharedPreferences.getString("user_name", "");
        if (!nameText.isEmpty()) {
            displayName.setText(nameText);
        }

        String idText = sharedPreferences.getString("user_id", "");
        if (!idText.isEmpty()) {
            role.setText("ID Thành Viên: " + idText);
        }

    }

    /**
     * Does nothing when the user is signed out, leaving the icons and counters untouched.
     */
    public final void callApi() {
        if (UserHelper.isLoggedIn(context)) {
            String userId = UserHelper.getUserId(context);
            // The icons spin until a non-null body arrives or the request fails. On an empty body
            // they keep spinning and isLoaded is not set here.
            IconAnimator.startLoadingAnimation(goldIcon);
            IconAnimator.startLoadingAnimation(ticketIcon);
            // enqueue runs the request off the main thread, and Retrofit on Android delivers both
            // callbacks on the main thread, so the views can be touched directly.
            ApiService.instance.getUserInfo(userId).enqueue(new Callback<UserParam>() {
                @Override
                public void onResponse(@NonNull Call<UserParam> call, @NonNull Response<UserParam> response) {
                    UserParam user = response.body();
                    if (user != null) {
                        // Gold passes through the number formatter, while the ticket count is
                        // shown exactly as the server sent it.
                        gold.setText(NumberFormatter.formatNumberString(user.getGold()));
                        ticket.setText(user.getTicket());
                        Log.e("loglog", "user ticket:" + user.getTicket());

                        // Stopping the animation and setting the glyph again restores the plain
                        // icon after the loading spin.
                        goldIcon.clearAnimation();
                        goldIcon.setText(R.string.fa_money);
                        ticketIcon.clearAnimation();
                        ticketIcon.setText(R.string.fa_ticket);

                        // A null badge leaves the badge row and the avatar size as they were
                        // before the response.
                        if (user.getBadge() != null) {
                            badgeLayout.setVisibility(View.VISIBLE);
                            BadgeParam badge = user.getBadge();
                            boolean badgeAdded = UserHelper.addBadges(badge, context, badgeLayout);

                            // addBadges reports whether any badge was added, and that picks the
                            // smaller badge-sized avatar or the larger plain one.
                            float newSize = badgeAdded
                                    ? context.getResources().getDimension(R.dimen.user_avatar_badge)
                                    : context.getResources().getDimension(R.dimen.user_avatar_no_badge);


                            avatar.getLayoutParams().height = (int) newSize;
                            avatar.getLayoutParams().width = (int) newSize;
                            avatar.requestLayout();
                        }

                        // Status 2 means banned, and it shows the countdown and the reason. Any
                        // other status hides the ban panel and re-enables account actions.
                        if (user.getStatus() == 2) {
                            banLayout.setVisibility(View.VISIBLE);
                            banCountdown.setText(user.getBan_time_countdown());
                            banReason.setText("Lý do: " + user.getBan_reason());
                            isBanned = true;
                        } else {
                            banLayout.setVisibility(View.GONE);
                            isBanned = false;
                        }

                        // Set only for a non-null body, so a response without a body leaves the
                        // flag as it was.
                        isLoaded = true;
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserParam> call, @NonNull Throwable t) {
                    // Failure restores the icons the same way a successful response does.
                    Log.e("loglog", "user info failed", t);
                    goldIcon.clearAnimation();
                    goldIcon.setText(R.string.fa_money);
                    ticketIcon.clearAnimation();
                    ticketIcon.setText(R.string.fa_ticket);
                    // Cleared so that the next onResume retries the request.
                    isLoaded = false;
                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stored for the whole lifetime of the fragment and used by every method here.
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onCreateView for a signed-in user, isLoaded is already true, so this first resume
        // does not send a duplicate request. After a sign-out or a failed request it reloads both
        // the cached values and the API data.
        if(!isLoaded){
            loadUserFromPrefs();
            callApi();
        }
    }


}
