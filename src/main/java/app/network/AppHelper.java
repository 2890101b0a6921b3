/*
 * Static helpers shared across screens. They read and write the default SharedPreferences, show
 * guide and message popups, tint and zoom chapter text in a WebView, and open the Popup activity
 * for errors. Guide popups follow one flow: getGuideKey maps a short guide name to a stored
 * boolean, and isSettingEnabled reads it with a default of true. After a popup is shown,
 * resetGuide stores false, so that guide is skipped next time until setGuideShown stores true
 * again. The chained guide methods open each next popup from the previous popup's dismiss
 * listener.
 */
package app.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.preference.PreferenceManager;

import com.bumptech.glide.Glide;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.popup.Popup;

import androidx.core.content.ContextCompat;
import dismiss.DismissListener;
import tooltip.PopupDialog;
import util.HashUtil;

import java.util.Set;

public class AppHelper {
    /**
     * A missing flag counts as enabled, so a guide that was never stored is shown. Several short
     * names can share one stored flag through getGuideKey's default branch.
     */
    public static boolean isSettingEnabled(Context context, String key) {
        // Lấy key lưu trữ từ hàm getGuideKey
        String guideKey = AppHelper.getGuideKey(key);
        // Kiểm tra nếu cài đặt đã được bật hay chưa
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(guideKey, true);
    }

    /**
     * A missing value reads as "light". Any stored value not listed leaves the current theme
     * unchanged. setTheme affects only views inflated after it, so callers must run this before
     * their layout is set.
     */
    public static void applyTheme(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String theme = sharedPref.getString("truyenhd_setting_theme", "light");
        // Phân tích giá trị theme
        if (theme.equals("light")) {
            context.setTheme(R.style.Theme_TruyenHD);
        } else if (theme.equals("dark")) {
            context.setTheme(R.style.Theme_TruyenHD_ColorDark);
        } else if (theme.equals("black")) {
            context.setTheme(R.style.Theme_TruyenHD_ColorBlack);
        } else if (theme.equals("violet")) {
            context.setTheme(R.style.Theme_TruyenHD_ColorViolet);
        } else if (theme.equals("pink")) {
            context.setTheme(R.style.Theme_TruyenHD_ColorPink);
        } else if (theme.equals("green")) {
            context.setTheme(R.style.Theme_TruyenHD_ColorGreen);
        }
    }

    /**
     * Shows the notice only when the key is "sac" and the 18+ flag is false or absent. Any other
     * key does nothing, and a null key throws because equals is called on it.
     */
    public static void showAdultWarning(Context context, String key, View view) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean is18Years = sharedPref.getBoolean("enough_18_years_old", false);

        if (!is18Years && key.equals("sac")) {
            showSimpleDialog(context,
                    "Xác nhận đủ 18 tuổi",
                    "Thể loại này hạn chế kết quả tìm kiếm nếu bạn chưa đủ 18 tuổi. Bấm vào Cài Đặt để tuỳ chỉnh hiển thị",view);
        }
    }

    /**
     * Anchors a popup to view with the same layout codes and text sizes as the guide popups, but
     * it reads no preference and always shows.
     */
    public static void showSimpleDialog(Context context, String header, String description, View view){
        final PopupDialog popupDialog = new PopupDialog(context, view, null);
        popupDialog.viewType = 1;
        popupDialog.horizontalLocation = 2;
        popupDialog.verticalLocation = 1;

        final float scale = context.getResources().getDisplayMetrics().density;

        popupDialog.setTitle(header);
        popupDialog.setContentText(description);
        popupDialog.setTitleTextSize(16);
        popupDialog.setContentTextSize(14);
        popupDialog.show();
    }

    /**
     * Returns without showing when the guide's stored flag is false. After show, resetGuide writes
     * false for the same key, so the guide appears once until its flag is set true again. A null
     * description leaves the content text unset.
     */
    public static void showGuideDialog(final Context context, String key, String header, String description, View view) {
        // Kiểm tra cài đặt nếu cần thiết
        if (!isSettingEnabled(context, key)) {
            return;
        }
        final PopupDialog popupDialog = new PopupDialog(context, view, null);

        popupDialog.viewType = 1;
        popupDialog.horizontalLocation = 2;
        popupDialog.verticalLocation = 1;

        final float scale = context.getResources().getDisplayMetrics().density;

        popupDialog.setTitle(header);
        if(description!=null){
            popupDialog.setContentText(description);
        }
        popupDialog.setTitleTextSize(16);
        popupDialog.setContentTextSize(14);
        popupDialog.show();
        resetGuide(context,key);
    }

    /**
     * Shows the first guide, and when the user dismisses it, opens the second through
     * showGuideDialog, which checks its own flag. If the first guide is already disabled, the
     * method returns before the listener exists, so the second guide is not shown either.
     */
    public static void showGuideDialogWithDismiss(final Context context, String key, String header, String description, View view, String key1, String header1, String description1, View view1) {
        // Kiểm tra cài đặt nếu cần thiết
        if (!isSettingEnabled(context, key)) {
            return;
        }
        DismissListener onDismissListener = new DismissListener() {
            @Override
            public void onDismiss(View clickedView) {
                showGuideDialog(context, key1, header1, description1, view1);
            }
        };

        final PopupDialog popupDialog = new PopupDialog(context, view, null);

        popupDialog.viewType = 1;
        popupDialog.horizontalLocation = 2;
        popupDialog.verticalLocation = 1;

        final float scale = context.getResources().getDisplayMetrics().density;

        popupDialog.setTitle(header);
        if(description!=null){
            popupDialog.setContentText(description);
        }
        popupDialog.setTitleTextSize(16);
        popupDialog.setContentTextSize(14);
        popupDialog.dismissListener = onDismissListener;
        popupDialog.show();
        resetGuide(context,key);
    }

    /**
     * Three-step version: dismissing the first popup calls showGuideDialogWithDismiss for the
     * second and third. Each step checks its own key, and a disabled step stops every step after
     * it; for example, if key1 is false, neither the second nor the third popup appears.
     */
    public static void showGuideDialogChain(final Context context, String key, String header, String description, View view, String key1, String header1, String description1, View view1, String key2, String header2, String description2, View view2) {
        // Kiểm tra cài đặt
        if (!isSettingEnabled(context, key)) {
            return;
        }
        DismissListener onDismissListener = new DismissListener(){
            @Override
            public void onDismiss(View clickedView) {
                showGuideDialogWithDismiss(context, key1, header1, description1, view1, key2, header2, description2, view2);
            }
        };

        final PopupDialog popupDialog = new PopupDialog(context, view, null);

        popupDialog.viewType = 1;
        popupDialog.horizontalLocation = 2;
        popupDialog.verticalLocation = 1;

        final float scale = context.getResources().getDisplayMetrics().density;

        popupDialog.setTitle(header);
        popupDialog.setContentText(description);
        popupDialog.setTitleTextSize(16);
        popupDialog.setContentTextSize(14);
        popupDialog.dismissListener = onDismissListener;
        popupDialog.show();
        resetGuide(context,key);
    }

    /**
     * Type 999 means leave the color as it is. Otherwise the resolved color is set as the body's
     * CSS color through a javascript: URL, which needs JavaScript enabled on the WebView. post
     * puts the load on the view's message queue instead of running it inline.
     */
    public static void applyTextColor(Context context, WebView webContent, int type) {
        if(type != 999){
            final String choseColor = getTextColorHex(context, type);
            Log.e("loglog", type+":Thay đổi màu chữ"+ choseColor);
            webContent.getSettings().setJavaScriptEnabled(true);
            webContent.post(new Runnable() {
                @Override
                public void run() {
                    webContent.loadUrl("javascript:document.body.style.setProperty(\"color\" , \""+ choseColor+"\");");
                }
            });
        }
    }

    /**
     * -1 means keep the current zoom. Any other value goes to setTextZoom as a percentage; for
     * example, 120 shows text at 120% of normal size.
     */
    public static void applyTextZoom(WebView webContent, int type) {
        if(type != -1){
            Log.e("loglog", type+"Thay đổi textsize");
            webContent.getSettings().setTextZoom(type);
        }
    }

    /**
     * Drops the alpha byte and writes the RGB part as lowercase hex; for example, a resource color
     * 0xFF336699 becomes "#336699".
     */
    @SuppressLint("ResourceType")
    public static String getTextColorHex(Context context, int type) {
        return "#" + Integer.toHexString(ContextCompat.getColor(context, getTextColorRes(type)) & 0x00ffffff);
    }

    /**
     * Reader schemes map to text colors. The default branch sits between case 4 and case 6, so
     * type 5 and every unlisted value, such as -1 or 12, resolve to R.color.chap_haborgreen_text.
     */
    public static int getTextColorRes(int type) {
        switch (type) {
            case 0:
                return R.color.chap_default_text;
            case 1:
                return R.color.chap_graymarble_text;
            case 2:
                return R.color.chap_coralsand_text;
            case 3:
                return R.color.chap_mistymauve_text;
            case 4:
                return R.color.chap_islandsky_text;
            default:
                return R.color.chap_haborgreen_text;
            case 6:
                return R.color.chap_autumnbrown_text;
            case 7:
                return R.color.chap_midnightblue_text;
            case 8:
                return R.color.chap_mysticblack_text;
            case 9:
                return R.color.chap_amsterdam_text;
        }
    }

    /**
     * Uses the same scheme numbering as getTextColorRes, but here 5 is an explicit case, while 9
     * and every unlisted value fall to R.color.chap_amsterdam_background.
     */
    public static int getBackgroundColorRes(int type) {
        switch (type) {
            case 0:
                return R.color.chap_default_background;
            case 1:
                return R.color.chap_graymarble_background;
            case 2:
                return R.color.chap_coralsand_background;
            case 3:
                return R.color.chap_mistymauve_background;
            case 4:
                return R.color.chap_islandsky_background;
            case 5:
                return R.color.chap_haborgreen_background;
            case 6:
                return R.color.chap_autumnbrown_background;
            case 7:
                return R.color.chap_midnightblue_background;
            case 8:
                return R.color.chap_mysticblack_background;
            default:
                return R.color.chap_amsterdam_background;
        }
    }

    /**
     * Opens Popup with code 104 and the given message, using a generic error text when status is
     * null. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. Any exception from
     * startActivity is printed and swallowed, so callers get no failure signal.
     */
    public static void showPopupError(Context context, String status){

        try {
            Intent popupError = new Intent(context, Popup.class);
            popupError.putExtra("code", 104);
            if (status==null){
                status = "Có lỗi xảy ra!";
            }
            popupError.putExtra("status", status);
            // Gọi intent Popup
            popupError.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(popupError);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same code-104 popup with a fixed connection-error message, and exceptions are swallowed the
     * same way.
     */
    public static void showConnectionError(Context context){
        try {
            Intent connectionError = new Intent(context, Popup.class);
            connectionError.putExtra("code", 104);
            connectionError.putExtra("status", "Có lỗi có trong quá trình kết nối, vui lòng thử lại hoặc liên hệ BQT");
            // Gọi intent Popup
            connectionError.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(connectionError);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same code-104 popup with a fixed data-processing error message.
     */
    public static void showDataError(Context context){
        try {
            Intent dateError = new Intent(context, Popup.class);
            dateError.putExtra("code", 104);
            dateError.putExtra("status", "Có lỗi có trong quá trình xử lý dữ liệu, vui lòng thử lại hoặc liên hệ BQT");
            // Gọi intent Popup
            dateError.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dateError);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // Hàm lấy key tương ứng từ mã
    public static String getGuideKey(String key) {
        // Builds the stored flag name from a group prefix; for example, "comment" becomes
        // "truyenhd_setting_guide_truyen_comment". "search" maps to a fixed name that does not
        // include the key. Every unlisted key falls back to "truyenhd_setting_guide", so all
        // unknown guides share one flag. A null key throws, because a switch on a String needs a
        // non-null value.
        switch (key) {
            case "user_dangtruyen":
            case "user_ruttien":
            case "user_nhiemvu":
            case "user_ticket":
            case "user_gold":
                return "truyenhd_setting_guide_" + key;

            case "bookmark_add":
            case "bookmark":
                return "truyenhd_setting_guide_taxonomy_" + key;

            case "history_delete":
                return "truyenhd_setting_guide_library_" + key;

            case "audio":
            case "audio_pre":
            case "setting_chap":
            case "audio_next":
                return "truyenhd_setting_guide_chuong_" + key;

            case "follow":
            case "tutruyen":
            case "comment":
            case "ticketlist":
                return "truyenhd_setting_guide_truyen_" + key;

            case "notify":
            case "category":
            case "setting":
                return "truyenhd_setting_guide_home_" + key;

            case "search":
                return "truyenhd_setting_guide_search_category";

            default:
                return "truyenhd_setting_guide";
        }
    }

    /**
     * Only stored values 2 to 6 are taken as seconds; for example, 3 gives 3000 ms. Any other
     * value, such as 0 or 10, and a missing value give 5000 ms.
     */
    public static int getAudioRequestMillis(Context context){
        int audio_request = PreferenceManager.getDefaultSharedPreferences(context).getInt("truyenhd_setting_audio_request", 5); // Lấy audio_request từ SharedPreferences
        if(audio_request ==2 || audio_request ==3 || audio_request ==4 || audio_request ==5|| audio_request ==6){
            return audio_request*1000;
        }
        return 5000;
    }

    /**
     * A null or empty url leaves the ImageView untouched. The blur is set on the view itself, so
     * it stays for later images loaded into the same view. RenderEffect exists only from API 31,
     * so older devices show the image without blur. The radius is 20 on both axes, and edges are
     * clamped.
     */
    public static void loadBlurredImage(Context context, String url, ImageView imageView, boolean apply_blur) {
        try {
            if(url!=null && !url.isEmpty()){
                Glide.with(context).load(url).into(imageView);
                // Áp dụng hiệu ứng Blur nếu thiết bị chạy Android 12 trở lên
                if(apply_blur){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        imageView.setRenderEffect(
                                RenderEffect.createBlurEffect(20, 20, Shader.TileMode.CLAMP)
                        );
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens Popup with code 110 and an empty status. Unlike the error helpers, it adds no new-task
     * flag and has no try block, so any exception from startActivity reaches the caller.
     */
    public static void showEmptyPopup(Context context){
        Intent popupError = new Intent(context, Popup.class);
        popupError.putExtra("code", 110);
        popupError.putExtra("status", "");
        context.startActivity(popupError);
    }

    /**
     * Stores true for the guide's flag, so isSettingEnabled returns true and the guide can show
     * again.
     */
    public static void setGuideShown(Context context, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        String guideKey = AppHelper.getGuideKey(key);

        // Đặt giá trị boolean cho key trong SharedPreferences
        editor.putBoolean(guideKey, true);

        // Áp dụng các thay đổi mà không cần chờ
        editor.apply();
    }

    /**
     * Stores false for the guide's flag so isSettingEnabled skips it. Every call also writes
     * "default" to truyenhd_setting_guide_again2. apply writes to disk in the background, but the
     * in-memory preferences change at once, so a check right after sees the new value.
     */
    public static void resetGuide(Context context, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        String guideKey = AppHelper.getGuideKey(key);
        // Đặt giá trị boolean cho key trong SharedPreferences
        editor.putBoolean(guideKey, false);
        editor.putString("truyenhd_setting_guide_again2", "default");

        // Áp dụng các thay đổi mà không cần chờ
        editor.apply();
    }

    /**
     * Records the current HashUtil.now() value, which isBuyCooldownOver compares against.
     */
    public static void saveLastBuyTime(Context context) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putLong("truyenhd_last_buy_chap", HashUtil.now());
        editor.apply();
    }

    /**
     * Returns false whenever truyenhd_setting_category_love is true, whatever the saved set holds.
     * Otherwise it returns true only when the saved slug set exists and is non-empty.
     */
    public static boolean hasLoveCategories(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(sharedPreferences.getBoolean("truyenhd_setting_category_love", false)){
            return false;
        }
        Set<String> lovedCategories = sharedPreferences.getStringSet("truyenhd_setting_category_love_slug", null);
        return lovedCategories != null && lovedCategories.size() > 0;
    }

    /**
     * True once at least 5000 units of HashUtil.now() have passed since saveLastBuyTime; for
     * example, saved 10000 and now 16000 gives 6000, so true. With no saved time the default is
     * now, so the difference is about 0 and the result is false.
     */
    public static boolean isBuyCooldownOver(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        long lastBuyChapTime = sharedPreferences.getLong("truyenhd_last_buy_chap", HashUtil.now()); // Mặc định là thời điểm hiện tại nếu chưa có dữ liệu
        long currentTime = HashUtil.now(); // Lấy thời gian hiện tại
        Log.e("loglog", "TFTime.time() time: "+ (currentTime - lastBuyChapTime));
        return (HashUtil.now() - lastBuyChapTime) >= 5000; // Kiểm tra nếu thời gian chênh lệch >= 5000
    }

}
