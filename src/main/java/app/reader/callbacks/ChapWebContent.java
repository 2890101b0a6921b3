/*
 * Renders chapter HTML into a WebView and wires its interactions. The constructor wraps each
 * paragraph in a numbered div and builds button CSS from two theme colors. It takes the text color
 * and zoom from shared preferences, then loads the assembled page. When loading finishes, injected
 * JavaScript connects the previous/next buttons to the context registered as HTMLOUT. A short tap
 * calls onRetry on that same context, which must implement ChapterActionCallback.
 */
package app.reader.callbacks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.preference.PreferenceManager;

import com.elvavia.truyenhd.R;

import app.chapter.ChapterActionCallback;
import app.network.AppHelper;

public class ChapWebContent {
    public ChapterActionCallback tapListener;
    public long lastTouchTime;

    @SuppressLint("JavascriptInterface")
    public ChapWebContent(Context context, WebView mWebView, String data) {

        // The cast throws ClassCastException unless the hosting context implements
        // ChapterActionCallback.
        this.tapListener = (ChapterActionCallback) context;
        // Runs of <br> become a single marker before splitting, so empty paragraphs between
        // consecutive breaks disappear.
        String[] paragraphs = data.replaceAll("(<br>){1,}", "LBUBYGLQDNMJLTYRHKGXAAK").split("LBUBYGLQDNMJLTYRHKGXAAK");
        StringBuilder contentHtml = new StringBuilder();
        for (int i = 0; i < paragraphs.length; i++) {
            // Each div's id is its zero-based paragraph index, so the third paragraph becomes <div
            // id="2">.
            contentHtml.append("<div id=\"").append(i).append("\">").append(paragraphs[i]).append("</div><br>");
        }

        data = contentHtml.toString();


        int buttonPrimaryColor;
        int buttonSecondaryColor;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(R.attr.theme_primary1, typedValue, true);
        buttonPrimaryColor = typedValue.data;

        TypedValue typedValue2 = new TypedValue();
        Resources.Theme theme2 = context.getTheme();
        theme2.resolveAttribute(R.attr.theme_primary2, typedValue2, true);
        buttonSecondaryColor = typedValue2.data;

        // Masking with 0xFFFFFF drops the alpha byte so the color fits a six-digit CSS hex; for
        // example, 0xFF3366CC formats as #3366CC.
        String colorValue = String.format("#%06X", (0xFFFFFF & buttonPrimaryColor));
        String colorValue2 = String.format("#%06X", (0xFFFFFF & buttonSecondaryColor));


        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        // A missing preference falls back to 0 before AppHelper maps it to the hex color used for
        // the body text.
        String savedChapColorHex2 = AppHelper.getTextColorHex(context, sharedPreferences.getInt("truyenhd_setting_chap_color", 0));

        Log.e("loglog", "đang chạy màu:" + savedChapColorHex2);

        // Button markup appended after the chapter text. The ids must match those the injected
        // scripts look up in onPageFinished.
        String ls =
                "<div class=\"pagination\">"
                        + "<button id=\"buttonPrevious\">"
                        + context.getString(R.string.chap_pre)
                        + "</button>"
                        + "<button id=\"buttonNext\">"
                        + context.getString(R.string.chap_next)
                        + "</button>"
                        + "</div>";


        // Both buttons share a diagonal gradient between the two theme colors, and the flex row
        // pushes Next to the right edge.
        String style =
                "#buttonPrevious, #buttonNext{background-image: linear-gradient(135deg,"
                        + colorValue
                        + " 30%,"
                        + colorValue2
                        + " 100%);border: unset;border-radius: 5px;color:white; font-size: 16px;padding: 15px 20px;min-width:120px;font-weight:bold;}"
                        + "#buttonNext {margin-left: auto; margin-right: 0;}"
                        + ".pagination { display: flex;justify-content: space-between;align-items: center; margin-bottom:20px }";
        // Disables text selection in the page and scales images down to fit the view width.
        String divadv =
                "<head> <style> * { -webkit-user-select: none; }  img{display: inline;height: auto;max-width:100%;} "
                        + style
                        + "</style>"
                        + "<style>body{color: "
                        + savedChapColorHex2
                        + "; margin:0; padding:0;font-size: 20px;line-height: 1.6;}</style>"
                        + "</head>";

        String value = "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Security-Policy\" content=\"script-src 'none'; object-src 'none'; child-src 'none'; frame-src 'none'\"></head><body>" + divadv + data + ls + "</body></html>";
        mWebView.loadDataWithBaseURL("", value, "text/html", "UTF-8", "");

        // A fully transparent background lets whatever lies behind the WebView show through.
        mWebView.setBackgroundColor(0x00000000);

        // JavaScript is enabled so the button listeners injected after loading can run.
        mWebView.getSettings().setJavaScriptEnabled(true);


        mWebView.setWebViewClient(
                new WebViewClient() {

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);


                        // Listeners are attached only after the page finishes, so the button
                        // elements exist. Each click calls a method on the HTMLOUT object
                        // registered below.
                        mWebView.evaluateJavascript(
                                "document.getElementById('buttonPrevious').addEventListener(\"click\", function(){ HTMLOUT.onClickPrevious() });",
                                null);

                        mWebView.evaluateJavascript(
                                "document.getElementById('buttonNext').addEventListener(\"click\", function(){ HTMLOUT.onClickNext() });",
                                null);
                    }
                });
        // Exposes the context itself to page scripts under the name HTMLOUT, on which
        // onClickPrevious and onClickNext are called.
        mWebView.addJavascriptInterface(context, "HTMLOUT");

        // The saved value is used directly as a text zoom percentage. -1 means nothing was saved,
        // which keeps the WebView default.
        int textSize = sharedPreferences.getInt("truyenhd_setting_textsize", -1);

        if (textSize != -1) {
            mWebView.getSettings().setTextZoom(textSize);
        }


        mWebView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                lastTouchTime = event.getEventTime();
                                break;

                            case MotionEvent.ACTION_UP:
                                long currentTime = event.getEventTime();

                                // A press released within 100 ms of its ACTION_DOWN counts as a
                                // tap and triggers onRetry; longer presses, such as drags, do not.
                                if (currentTime - lastTouchTime <= 100) {
                                    tapListener.onRetry();
                                }
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the WebView still
                        // scrolls and handles clicks itself.
                        return false;
                    }
                });

        // Returning true consumes long presses, so no default long-press action runs.
        mWebView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        return true;
                    }
                });
        mWebView.setLongClickable(false);
        mWebView.setHapticFeedbackEnabled(false);
    }
}
