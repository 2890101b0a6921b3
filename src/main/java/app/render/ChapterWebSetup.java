/*
 * Renders chapter HTML in a WebView and reports short taps on it to the hosting context. The
 * constructor reads text color and zoom from default shared preferences, wraps the content in a
 * styled head, and installs a touch listener that stores touchDownTime on press and compares it on
 * release.
 */
package app.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.preference.PreferenceManager;

import app.chapter.ChapterActionCallback;
import app.network.AppHelper;

public class ChapterWebSetup {
  
  public ChapterActionCallback listener;
  public long touchDownTime;
  
  public ChapterWebSetup(final Context cxt, WebView chapter, String post_content) {
    // The context must implement ChapterActionCallback; otherwise this cast throws
    // ClassCastException.
    this.listener = (ChapterActionCallback) cxt;
    
    String textColor;
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(cxt);
    textColor = AppHelper.getTextColorHex(cxt, settings.getInt("truyenhd_setting_chap_color", 0));
    Log.e("loglog", "đăng chạy màu:" + textColor);
    
    String htmlHeader = "<head> " + "<style>img{display: inline;height: auto;max-width:100%;}</style>" + "<style>body{color: " + textColor + "; margin:0; padding:0;font-size: 20px;line-height: 1.6;}</style>" + "</head>";
    String htmlContent = "" + post_content;
    // Base and history URLs are empty; the head sets the text color and a 20px font, and scales
    // images down to the view width.
    chapter.loadDataWithBaseURL("", htmlHeader + htmlContent, "text/html", "UTF-8", "");
    chapter.setBackgroundColor(Color.TRANSPARENT);
    
    //Xem textsize chưa được set thì bỏ qua đi
    int textsize = settings.getInt("truyenhd_setting_textsize", -1);
    if (textsize != -1) {
      chapter.getSettings().setTextZoom(textsize);
    }
    
    chapter.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_UP: {
            // A press at 1000 ms released at 1080 ms gives 80, which counts as a tap; a release at
            // 1200 ms gives 200 and is ignored.
            final long hold_time = event.getEventTime() - touchDownTime;
            // Chạm nhanh (<= 100ms) được tính là click
            if (hold_time <= 100) {
              listener.onRetry();
            }
            break;
          }
          
          case MotionEvent.ACTION_DOWN: {
            touchDownTime = event.getEventTime();
            break;
          }
          
          default:
            break;
        }
        return true;
      }
    });
  }
  
}
