/*
 * Renders a chapter into the reader Activity and keeps the surrounding reader controls in step.
 * showChapter sets the titles, stores the chapter as the book's history entry and enables or
 * disables previous/next navigation. It then picks one of four presentations: the VIP panel, the
 * password panel, the lock panel, or free text via showFreeChapter. Each gated panel can hand off
 * to its unlock helper at once when the auto-unlock setting is on. loadChapParam and isChapCached
 * rebuild a chapter from the local databases. highlightSentence and colorSentence run JavaScript
 * against web-view elements whose ids are sentence indexes.
 */
package app.reader.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.database.Chap;
import com.elvavia.truyenhd.database.ChapDatabase;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.chapter.ChapterActionCallback;
import app.network.AppHelper;
import util.HashUtil;
import util.LoadingOverlay;

public class ChapViewHelper {
    /**
     * Every view argument must belong to the Activity passed as context; loadingCallback is passed
     * on to whichever presentation or unlock helper runs.
     */
    public static void showChapter(Context context, boolean loadingCallback, TextView next_top, TextView next_down, TextView prev_top, TextView prev_down, ChapParam chapParam, FontAwesome btn_next, FontAwesome btn_prev) {

        Activity mActivity = (Activity) context;
        TextView tv_chap_title = mActivity.findViewById(R.id.chap_title);
        WebView wv_chap_content = mActivity.findViewById(R.id.chap_free_webview);

        // Setting the title here lets the unlock helpers read it back from chap_title later and
        // prepend it to the content they receive.
        tv_chap_title.setText(chapParam.getPost_title());

        String truyenName = chapParam.getTruyen_title();
        String chuongName = chapParam.getPost_title();
        // The book title goes through LoadingOverlay.truncate with 15 before " - " and the chapter
        // title are appended, and the result fills the toolbar.
        truyenName = LoadingOverlay.truncate(truyenName, 15) + " - " + chuongName;
        TextView tv_truyen_name = mActivity.findViewById(R.id.truyen_toolbar_title);
        tv_truyen_name.setText(truyenName);

        String chapterId = chapParam.getID();
        String chapterThumb = chapParam.getTruyen_thumbnail();
        String chapterName = chapParam.getPost_title();
        String truyenName2 = chapParam.getTruyen_title();
        // uid is the current HashUtil.now() value as text, so each call stores a new value with
        // the entry.
        String uid = "" + (HashUtil.now());
        String truyen_Id = chapParam.getTruyen_id();
        HistoryParam historyParam = new HistoryParam(chapterId, chapterThumb,chapterName, truyenName2,uid,truyen_Id);
        // History is keyed by book ID, so opening any chapter replaces that book's previous entry
        // and keeps one entry per book.
        SharedPreferences preferences = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = preferences.edit();
        try {
            // The entry goes through Gson and then JSONObject; on a JSONException the history
            // write is skipped, but the chapter still renders.
            JSONObject postJson = new JSONObject(new Gson().toJson(historyParam));
            myEdit.putString(truyen_Id, postJson.toString());
            myEdit.apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String id_pre = chapParam.getId_pre();
        String id_next = chapParam.getId_next();

        // A null ID or the text "0" means there is no neighbour. For example, id_pre "0" disables
        // both previous buttons and greys the footer previous icon.
        boolean hasPreChap = !(id_pre == null || id_pre.equals("0") || id_pre == "0");
        boolean hasNextChap = !(id_next == null || id_next.equals("0") || id_next == "0");

        if (!hasPreChap){
            disableButton(prev_down);
            disableButton(prev_top);
            btn_prev.setClickable(false);
            btn_prev.setTextColor(context.getResources().getColor(R.color.gray));
        }else{
            enableButton(prev_down);
            enableButton(prev_top);
            btn_prev.setClickable(true);
            btn_prev.setTextColor(context.getResources().getColor(R.color.white));
        }

        if (!hasNextChap){
            disableButton(next_down);
            disableButton(next_top);
            btn_next.setClickable(false);
            btn_next.setTextColor(context.getResources().getColor(R.color.gray));
        }else{
            enableButton(next_down);
            enableButton(next_top);
            btn_next.setClickable(true);
            btn_next.setTextColor(context.getResources().getColor(R.color.white));
        }

        // A positive menu_order marks a VIP chapter and takes precedence over the password field.
        // Its value is placed before a fixed word in the notice: 5 becomes "5 Vàng".
        if (chapParam.getMenu_order() > 0) {
            LinearLayout ll_lockLayout = mActivity.findViewById(R.id.chuong_vip_layout);
            ll_lockLayout.setVisibility(View.VISIBLE);

            int order = chapParam.getMenu_order();
            Activity mActivity_ = (Activity) context;
            String str = order + " Vàng";

            TextView tv_chap_vip_gold = mActivity_.findViewById(R.id.chap_vip_gold);
            // fromHtml renders the <b> tag, so the amount appears bold.
            tv_chap_vip_gold.setText(Html.fromHtml("Đây là chương VIP. Bạn cần ủng hộ <b>" + str + "</b> để đọc chương này"));

            SharedPreferences preferences_app = PreferenceManager.getDefaultSharedPreferences(context);
            // The auto-unlock preference defaults to false; when it is on, the VIP request starts
            // without the reader tapping the button.
            boolean auto_chapvip_setting = preferences_app.getBoolean("truyenhd_setting_auto_chapvip", false);
            if (auto_chapvip_setting){
                ChapVipHelper.openVipChapter(context, loadingCallback, chapterId);
            }
        }else{
            String chapterPassword = chapParam.getPassword();
            // A chapter without a password field throws NullPointerException here, so no
            // presentation is chosen.
            Objects.requireNonNull(chapterPassword);
            // "no" is free and "yes" is password-protected; any other value falls through to
            // default.
            switch (chapterPassword) {
                case "no":
                    showFreeChapter(context, loadingCallback, wv_chap_content, chapParam.getPost_content(),chapParam.getPost_title());
                    break;
                case "yes":
                    String passwordHint = chapParam.getPost_excerpt();
                    Activity mActivity_ = (Activity) context;
                    LinearLayout ll_chuong_pass_layout = mActivity_.findViewById(R.id.chuong_pass_layout);
                    ll_chuong_pass_layout.setVisibility(View.VISIBLE);
                    TextView tv_chap_pass_suggest = mActivity_.findViewById(R.id.chap_pass_suggest);
                    tv_chap_pass_suggest.setText("Gợi ý mật khẩu: "+passwordHint);

                    SharedPreferences passwordPreferences = context.getSharedPreferences("truyenhd_chap_password", Context.MODE_PRIVATE);
                    // Reads the password ChapPasswordHelper saved after a successful unlock. A
                    // chapter never unlocked returns the default, so the field stays blank.
                    final String chap_password = passwordPreferences.getString(chapterId, "");
                    if (!chap_password.isEmpty()) {
                        TextInputEditText chap_password_editText = mActivity_.findViewById(R.id.chap_pass_password);
                        chap_password_editText.setText(chap_password);

                        SharedPreferences preferences_app = PreferenceManager.getDefaultSharedPreferences(context);
                        boolean auto_chapvip_setting = preferences_app.getBoolean("truyenhd_setting_auto_chapvip", false);
                        if (auto_chapvip_setting) {
                            // Auto-submit runs only when a saved password was found, since
                            // ChapPasswordHelper would otherwise reject an empty field with a
                            // popup.
                            ChapPasswordHelper.openPasswordChapter(context, loadingCallback, chapterId);
                        }
                    }

                    break;
                default:
                    // Any other password value shows the lock panel unless post_password is "1",
                    // which is treated as free; a null post_password throws here.
                    if (!chapParam.getPost_password().equals("1")) {
                        LinearLayout ll_lockLayout = mActivity.findViewById(R.id.chuong_lock_layout);
                        ll_lockLayout.setVisibility(View.VISIBLE);

                        SharedPreferences preferences_app = PreferenceManager.getDefaultSharedPreferences(context);
                        boolean auto_chapvip_setting = preferences_app.getBoolean("truyenhd_setting_auto_chapvip", false);
                        if (auto_chapvip_setting){
                            ChapLockHelper.openLockedChapter(context, loadingCallback, chapterId);
                        }

                        break;
                    } else {
                        showFreeChapter(context, loadingCallback, wv_chap_content, chapParam.getPost_content(),chapParam.getPost_title());
                        break;
                    }
            }

        }

    }


    /**
     * Colours the root layout, title, web view text and the VIP, lock and password name labels
     * from one theme index, so they all match; AppHelper maps the index to the resources.
     */
    public static void applyTheme(Context context, TextView tv_chap_title, int themeIndex, WebView wv_chap_content){
        Activity mActivity = (Activity) context;
        RelativeLayout rl_chuong_layout = mActivity.findViewById(R.id.chuong_layout);
        rl_chuong_layout.setBackgroundResource(AppHelper.getBackgroundColorRes(themeIndex));
        tv_chap_title.setTextColor(context.getResources().getColor(AppHelper.getTextColorRes(themeIndex)));
        AppHelper.applyTextColor(context,wv_chap_content,themeIndex);

        TextView tv_chap_vip_gold = mActivity.findViewById(R.id.chap_vip_name);
        tv_chap_vip_gold.setBackgroundResource(AppHelper.getBackgroundColorRes(themeIndex));
        tv_chap_vip_gold.setTextColor(context.getResources().getColor(AppHelper.getTextColorRes(themeIndex)));

        TextView tv_chap_lock_gold = mActivity.findViewById(R.id.chap_lock_name);
        tv_chap_lock_gold.setBackgroundResource(AppHelper.getBackgroundColorRes(themeIndex));
        tv_chap_lock_gold.setTextColor(context.getResources().getColor(AppHelper.getTextColorRes(themeIndex)));

        TextView tv_chap_pass_gold = mActivity.findViewById(R.id.chap_pass_name);
        tv_chap_pass_gold.setBackgroundResource(AppHelper.getBackgroundColorRes(themeIndex));
        tv_chap_pass_gold.setTextColor(context.getResources().getColor(AppHelper.getTextColorRes(themeIndex)));
    }

    /**
     * Returns null when the chapter is not in the local database, so callers must fall back to
     * another source.
     */
    public static ChapParam loadChapParam(Context context, String chapterId) {
        // Kiểm tra xem có thể tải dữ liệu chapter từ bộ nhớ cache hay không
        if (isChapCached(context, chapterId)) {
            // Tải dữ liệu chapter từ cơ sở dữ liệu cục bộ
            Chap chap = ChapDatabase.getInstance(context).chapDao().getChapDetail(chapterId);
            // Book title and thumbnail are looked up by the chapter's parent ID; if the title
            // lookup returns null, concatenation turns it into the text "null".
            String truyentitle = BookDatabase.getInstance(context).bookDao().getTitle(chap.getPost_parent());
            String truyenthumb = BookDatabase.getInstance(context).bookDao().getThumbnail(chap.getPost_parent());
            // Numeric fields become strings by concatenation; the parent ID fills two slots, and
            // the content is trimmed before use.
            return new ChapParam(
                    "" + chap.getPost_id(),
                    "" + chap.getPost_parent(),
                    "" + chap.getPost_author(),
                    chap.getPost_title(),
                    0,
                    "" + chap.getPost_content().trim(),
                    "",
                    truyentitle + "",
                    "" + chap.getPost_parent(),
                    "" + chap.getPost_next(),
                    "" + chap.getPost_pre(),
                    "no",
                    truyenthumb,
                    ""
            );
        } else {
            return null;
        }
    }

    /**
     * This is the shared end state for free chapters. It hides the separate title, shows the free
     * layout, loads title + "<br>" + content into the web view and mirrors that string in the view
     * model. It hides no gated panel because it is only reached for chapters that have none.
     */
    public static void showFreeChapter(Context context,boolean loadingCallback, WebView wv_chap_content, String chapterContent, String chapterName){
        Activity mActivity = (Activity) context;

        TextView tv_chap_title = mActivity.findViewById(R.id.chap_title);
        tv_chap_title.setVisibility(View.GONE);

        LinearLayout ll_freeLayout = mActivity.findViewById(R.id.chuong_free_layout);
        ll_freeLayout.setVisibility(View.VISIBLE);

        ChapWebContent chapWebContent = new ChapWebContent(context, wv_chap_content, chapterName + "<br>" + chapterContent);

        // The view model instance is scoped to the Activity, so other readers of
        // ChapContentViewModel get the same text the web view shows.
        ChapContentViewModel chapContentViewModel = new ViewModelProvider((ViewModelStoreOwner)context).get(ChapContentViewModel.class);
        chapContentViewModel.setContent(chapterName + "<br>" + chapterContent);

        if (loadingCallback) {
            ((ChapterActionCallback) context).onLoadingChanged(true);
        }
    }

    /**
     * True when checkChap returns any non-zero count for the ID.
     */
    public static boolean isChapCached(Context context, String chapterId) {
        // Kiểm tra xem dữ liệu chapter có tồn tại trong cơ sở dữ liệu cục bộ hay không
        // Trả về true nếu dữ liệu đã được tải và false nếu không
        return ChapDatabase.getInstance(context).chapDao().checkChap(chapterId) != 0;
    }

    /**
     * Resets the colour of elements with ids 0 to pageCount-1, colours element index, and then
     * scrolls to it. A negative index skips both colour steps but still runs the scroll, for
     * example against id "-1".
     */
    public static void highlightSentence(Context context, WebView webView, int index, int pageCount){
        if (index >= 0) {
            // Lấy mã màu từ SharedPreferences
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The stored int is an ARGB colour, and 0 means unset, which gives the red default.
            // Otherwise the alpha byte is masked off: 0xFF112233 becomes "#112233".
            int colorCode = prefs.getInt("truyenhd_setting_highlight_audio", 0);

            String colorCodeHex = "";

            // Kiểm tra nếu colorCode là 0, sử dụng mã màu mặc định
            if (colorCode == 0) {
                colorCodeHex = "#ff0000"; // Mã màu mặc định
            } else {
                colorCodeHex = String.format("#%06X", (0xFFFFFF & colorCode)); // Chuyển đổi mã màu thành chuỗi hex
            }

            StringBuilder javascriptCode = new StringBuilder();

            // Tạo một StringBuilder để xây dựng mã JavaScript
            for (int i = 0; i < pageCount; i++) {
                javascriptCode.append("javascript:document.getElementById('" + i + "').style.removeProperty(\"color\");");
            }

            // Chạy mã JavaScript đã được tạo
            webView.evaluateJavascript(javascriptCode.toString(), new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Không cần phải xử lý giá trị trả về ở đây
                }
            });
            // Đoạn mã JavaScript để đổi mã màu cho nội dung HTML
            webView.evaluateJavascript("javascript:document.getElementById('" + (index + 0) + "').style.color = \"" + colorCodeHex + "\";", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // Không cần phải xử lý giá trị trả về ở đây
                }
            });
        }
        // Thêm đoạn mã để cuộn trang đến vị trí nội dung được đánh dấu
        webView.loadUrl("javascript:document.getElementById('" + (index - 0) + "').scrollIntoView();");
    }
    /**
     * Unlike highlightSentence, it takes the colour directly, applies no default for 0 (which
     * yields "#000000") and resets no other element.
     */
    public static void colorSentence(WebView webView, int index, int colorCode) {
        if (index >= 0) {
            String colorCodeHex = String.format("#%06X", (0xFFFFFF & colorCode)); // Chuyển đổi mã màu thành chuỗi hex

            // Đoạn mã JavaScript để đổi mã màu cho nội dung HTML
            webView.evaluateJavascript("javascript:document.getElementById('" + (index - 0) + "').style.color = \"" + colorCodeHex + "\";", new NoopValueCallback());
        }
    }
    /**
     * setTextAppearance(int) exists only from API 23, so older devices change only the background
     * and clickability.
     */
    public static void enableButton(TextView btn){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btn.setTextAppearance(R.style.btn);
        }
        btn.setBackgroundResource(R.drawable.btn_primary);
        btn.setClickable(true);

    }
    /**
     * Mirrors enableButton: on API 23 and later the text style changes too, and the button stops
     * taking taps.
     */
    public static void disableButton(TextView btn){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            btn.setTextAppearance(R.style.btn_disable);
        }
        btn.setBackgroundResource(R.drawable.btn_disable);
        btn.setClickable(false);

    }
}
