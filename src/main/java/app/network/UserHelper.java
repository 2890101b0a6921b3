/*
 * Static helpers around the signed-in user stored in the "user" preferences: a login check,
 * request parameter maps, badge counts cached under "user_badge_" keys, throttled server syncs,
 * and UI helpers for badges, role colors, avatars and the SMS badge. registerUser sends a signed
 * registration, stores the profile that comes back, then starts syncSmsCount and a library fetch
 * handled by LibrarySyncCallback. syncSmsCount writes the counts and the fetch flag that
 * updateSmsBadge and SmsBadgeUpdater read back through getBadgeCount.
 */
package app.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.ui.general.BadgeParam;
import com.elvavia.truyenhd.ui.login.LoginParam;

import de.hdodenhof.circleimageview.CircleImageView;

import app.author.BadgeView;
import app.sms.SmsPlaceholder;

import util.HashUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.RequestBody;
import okhttp3.MediaType;

public class UserHelper {

    /**
     * Adds one BadgeView for each flag equal to 1, in the fixed order below, and returns whether
     * any badge was added; when none are set, the layout is collapsed to GONE.
     */
    public static boolean addBadges(BadgeParam param, Context context, LinearLayout layout) {
        // Clearing first lets the method be called again on the same layout without stacking
        // duplicate badges.
        layout.removeAllViews();
        boolean isAdded = false;
        if (param.getMtq1() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_mtq1);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getMtq2() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_mtq1);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getMtq3() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_mtq1);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getMember() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_member);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getInfluencer() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_influencer);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getGive() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_give);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getMask() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_mask);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getLibra() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_libra);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getAuthor() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_author);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getTrader() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_trader);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getPolice() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_police);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getKimthanhbang() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_revenue);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getChienbinh() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_chienbinh);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getTicket() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_ticket);
            layout.addView(badge);
            isAdded = true;
        }
        if (param.getCombo() == 1) {
            BadgeView badge = new BadgeView(context, R.drawable.png_badge_thienvandialy);
            layout.addView(badge);
            isAdded = true;
        }

        if (!isAdded) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        return isAdded;
    }

    /**
     * Needs only a non-empty stored user ID, unlike syncFollowCount, which needs the full login
     * check.
     */
    public static void syncSmsCount(Context context) {
        final String userId = getUserId(context);
        if (!userId.isEmpty()) {
            final SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);

            // Only call the server again once 10 seconds have passed since the last check
            long lastCheck = pref.getLong("truyenhd_time_last_check_smsnumber", 0);
            // In the units HashUtil.now() returns: with the last check at 50,000 and now at
            // 58,000, the gap of 8,000 is under 10,000, so no call is made; at 60,000 the call
            // goes out.
            boolean canCall = lastCheck == 0 || (HashUtil.now() - lastCheck >= 10000);

            if (canCall) {
                ApiService.instance.getSmsNumber(userId).enqueue(new Callback<SmsPlaceholder>() {
                    @Override
                    public void onResponse(Call<SmsPlaceholder> call, Response<SmsPlaceholder> response) {
                        if (response.body() != null) {
                            setBadgeCount(context, "sms_system", response.body().sms_system);
                            setBadgeCount(context, "sms_person", response.body().sms_person);
                            // Setting the flag to 1 is what lets SmsBadgeUpdater stop polling and
                            // show the badge.
                            setBadgeCount(context, "sms_number_callajax", 1);
                            SharedPreferences.Editor editor = pref.edit();
                            // The timestamp is written only when a body arrives, so a failed or
                            // empty response lets the very next call try again.
                            editor.putLong("truyenhd_time_last_check_smsnumber", HashUtil.now());
                            editor.apply();
                        }
                    }

                    @Override
                    public void onFailure(Call<SmsPlaceholder> call, Throwable t) {
                        Log.e("loglog", "getMessage sms: " + t.getMessage());
                    }
                });
            }
        }
    }

    public static void syncFollowCount(Context context) {
        // Requires email, registration and user ID to all be stored (see isLoggedIn).
        if (isLoggedIn(context)) {
            final SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);

            // Only call the server again once 10 seconds have passed since the last check
            long lastCheck = pref.getLong("truyenhd_time_last_check_follow", 0);
            boolean canCall = lastCheck == 0 || (HashUtil.now() - lastCheck >= 10000);

            if (canCall) {
                HashMap params = buildUserParams(context);
                ApiService.instance.postCheckFollow(params).enqueue(new Callback<ResultParam>() {
                    @Override
                    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
                        ResultParam result = response.body();
                        if (result != null) {
                            // The throttle timestamp advances only when error is 0, so a server
                            // error lets the next call retry at once; otherwise the result is only
                            // logged.
                            if (result.getError()==0) {
                                Log.e("loglog", "ajax nhận thông báo");
                                Log.e("loglog", result.getStatus());
                                SharedPreferences.Editor editor = pref.edit();
                                editor.putLong("truyenhd_time_last_check_follow", HashUtil.now());
                                editor.apply();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultParam> call, Throwable t) {
                        Log.e("loglog", "getMessage follow: " + t.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Roles listed below with their own color resource get that color, and every other role,
     * including editor, member and any unknown value, uses the theme_color1 attribute. A null role
     * throws NullPointerException at the switch.
     */
    @SuppressLint("ResourceType")
    public static void setRoleColor(Context context, TextView txt, String role) {
        // Roles without their own color resource use the theme attribute
        int color = R.attr.theme_color1;
        boolean isAttrColor = true;
        switch (role) {
            case "editor":
                isAttrColor = true;
                break;
            case "member":
                isAttrColor = true;
                break;
            case "modlite1":
                color = R.color.user_role_modlite1;
                isAttrColor = false;
                break;
            case "modlite2":
                color = R.color.user_role_modlite2;
                isAttrColor = false;
                break;
            case "modlite3":
                color = R.color.user_role_modlite3;
                isAttrColor = false;
                break;
            case "mod":
                color = R.color.user_role_smod;
                isAttrColor = false;
                break;
            case "admin":
                color = R.color.user_role_admin;
                isAttrColor = false;
                break;
        }
        if (isAttrColor) {
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = context.getTheme();
            // The resolved attribute's data is then passed to obtainStyledAttributes as a style
            // resource, and the color is read from index 0 of that style.
            theme.resolveAttribute(color, typedValue, true);
            int[] attribute = new int[]{color};
            TypedArray arr = context.obtainStyledAttributes(typedValue.data, attribute);
            // The default -1 is 0xFFFFFFFF, opaque white, which is used when the style has no
            // value for the attribute.
            color = arr.getColor(0, -1);
            // Recycling must come after getColor, because the array can't be read once it has been
            // returned.
            arr.recycle();
            txt.setTextColor(color);
        } else {
            txt.setTextColor(context.getResources().getColor(color));
        }
    }

    /**
     * All three values must be non-empty, so a profile that is only partly stored counts as logged
     * out.
     */
    public static boolean isLoggedIn(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String email = pref.getString("user_email", "");
        String registered = pref.getString("user_registered", "");
        String userId = pref.getString("user_id", "");
        return !email.isEmpty() && !registered.isEmpty() && !userId.isEmpty();
    }

    public static int getBadgeCount(Context context, String key) {
        SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Uses the same "user_badge_" prefix that setBadgeCount writes, and returns 0 for keys
        // never stored.
        return pref.getInt("user_badge_" + key, 0);
    }

    /**
     * Fields that were never stored are sent as empty strings rather than left out, so the map
     * always holds the same five keys.
     */
    public static HashMap buildUserParams(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String email = pref.getString("user_email", "");
        String registered = pref.getString("user_registered", "");
        String avatar = pref.getString("user_avatar", "");
        String key = pref.getString("user_activation_key", "");
        String userId = pref.getString("user_id", "");

        HashMap<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("registered", registered);
        params.put("avatar", avatar);
        params.put("activation_key", key);
        params.put("user_id", userId);

        return params;
    }

    /**
     * Holds the same five fields as buildUserParams, each wrapped as a text/plain RequestBody of
     * the kind used for multipart parts; the values themselves are not transformed here.
     */
    public static Map buildEncryptedUserParams(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String email = pref.getString("user_email", "");
        String registered = pref.getString("user_registered", "");
        String avatar = pref.getString("user_avatar", "");
        String key = pref.getString("user_activation_key", "");
        String userId = pref.getString("user_id", "");

        HashMap params = new HashMap<>();
        params.put("email", RequestBody.create(MediaType.parse("text/plain"), email));
        params.put("registered", RequestBody.create(MediaType.parse("text/plain"), registered));
        params.put("avatar", RequestBody.create(MediaType.parse("text/plain"), avatar));
        params.put("activation_key", RequestBody.create(MediaType.parse("text/plain"), key));
        params.put("user_id", RequestBody.create(MediaType.parse("text/plain"), userId));

        return params;
    }

    public static String getUserId(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        return pref.getString("user_id", "");
    }

    /**
     * A null URL throws at isEmpty, is caught and printed, and leaves the image view unchanged; an
     * empty URL shows the anonymous placeholder instead.
     */
    public static void loadAvatar(Context context, String avatarUrl, CircleImageView circleImg) {
        try {
            if (!avatarUrl.isEmpty()) {
                Glide.with(context)
                        .load(avatarUrl)
                        .into(circleImg);
            } else {
                circleImg.setImageResource(R.drawable.png_anonymous);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike SmsBadgeUpdater it doesn't check the fetch flag, so before the first sync it shows 0.
     * The context must be an Activity that holds nav_view.
     */
    public static void updateSmsBadge(Context context) {
        int num1 = UserHelper.getBadgeCount(context, "sms_system");
        int num2 = UserHelper.getBadgeCount(context, "sms_person");
        int badgeNum = num1 + num2;

        BottomNavigationView bottomBar = ((Activity) context).findViewById(R.id.nav_view);
        BadgeDrawable badge = bottomBar.getOrCreateBadge(R.id.navigation_sms);
        badge.setNumber(badgeNum);
        badge.setMaxCharacterCount(3);
        badge.setBadgeTextColor(context.getResources().getColor(R.color.white));
    }

    public static void registerUser(Context context, String email, String registered, String avatar, String key, String userName) {
        // The default avatar is substituted before signing, so the signed value matches the value
        // that is sent.
        if (avatar == null || avatar.isEmpty()) {
            avatar = "https://stories.example/wp-content/themes/truyenfull/echo/img/anonymous.jpg";
        }

        // Request signature: hash of a fixed prefix and all request fields
        String token = "SIGNING_SALT" + email + registered + avatar + key + userName;
        // The hash covers the same values in the same order as the request arguments, so changing
        // any value after this line would make the signature disagree with the request.
        String authToken = HashUtil.hash(token);

        ApiService.instance.registerUser(email, registered, avatar, key, userName, authToken).enqueue(new Callback<LoginParam>() {
            @Override
            public void onResponse(Call<LoginParam> call, Response<LoginParam> response) {
                LoginParam param = response.body();
                if (param == null) {
                    // A null body returns before anything is stored, leaving any earlier profile
                    // in place.
                    return;
                }
                Log.e("loglog", "api register trả èef");
                Log.e("loglog", param.getStatus());
                SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("user_registered", param.getUser_registered());
                editor.putString("user_email", param.getUser_email());
                editor.putString("user_avatar", param.getUser_avatar());
                editor.putString("user_activation_key", param.getUser_activation_key());
                editor.putString("user_name", param.getUser_name());
                editor.putString("user_status", param.getUser_status());
                editor.putString("user_id", param.getUser_id());
                editor.putString("user_role", param.getUser_role());
                // apply updates the in-memory preferences at once, so syncSmsCount and getUserId
                // below already see the new user ID.
                editor.apply();
                UserHelper.syncSmsCount(context);

                String userId = getUserId(context);
                if (!userId.isEmpty()) {
                    int privateStatus = 1;
                    int librarySortedBy = -1;
                    // The library response is written to the "truyenhd_library" preferences by
                    // LibrarySyncCallback.
                    ApiService.instance.getLibrary(userId, privateStatus, librarySortedBy).enqueue(new LibrarySyncCallback(context));
                }
            }

            @Override
            public void onFailure(Call<LoginParam> call, Throwable t) {
                Log.e("loglog", "api register lỗi gì đó");
                Log.e("loglog", String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Writes under the "user_badge_" prefix that getBadgeCount reads, for example "sms_system" is
     * stored as "user_badge_sms_system".
     */
    public static void setBadgeCount(Context context, String key, int count) {
        SharedPreferences pref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("user_badge_" + key, count);
        editor.apply();
    }

    /**
     * Only a Resources.NotFoundException from a missing color is caught and printed; any other
     * exception, such as the one a null role causes, still propagates.
     */
    public static void applyRoleColor(Context context, TextView txt, String role) {
        try {
            setRoleColor(context, txt, role);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
