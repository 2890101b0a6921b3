/*
 * Stateless checks and view tweaks: the 18+ confirmation flag, image-read permission by API level,
 * a two-color gradient on an icon's text, emulator detection from Build fields, and the status bar
 * look of an Activity. The methods are independent and need no call order.
 */
package app.network;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import com.google.android.material.color.MaterialColors;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

import androidx.core.content.ContextCompat;

public class AppUtils {

    public static boolean isAdultConfirmed(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("enough_18_years_old", false);
    }

    /**
     * Before API 23, permissions are granted at install, so this returns true. From API 33 it
     * checks READ_MEDIA_IMAGES; on API 23 to 32 it checks READ_EXTERNAL_STORAGE.
     */
    public static boolean hasImagePermission(Context context){
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU){
                return context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)== PackageManager.PERMISSION_GRANTED;
            }
            return context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * Colors come from the theme attributes theme_primary1 and theme_primary2, or black if either
     * does not resolve. The gradient runs diagonally from (0,0) to (text width, text size) as
     * measured now, so it must be applied again after the text or size changes. Null positions
     * spread the two colors evenly.
     */
    public static void applyGradient(Context context, FontAwesome fontAwesome) {
        int color1 = MaterialColors.getColor(context, R.attr.theme_primary1, Color.BLACK);
        int color2 = MaterialColors.getColor(context, R.attr.theme_primary2, Color.BLACK);

        float width = fontAwesome.getPaint().measureText(fontAwesome.getText().toString());
        float height = fontAwesome.getTextSize();

        LinearGradient gradient = new LinearGradient(
                0,
                0,
                width,
                height,
                new int[]{color1, color2},
                null,
                Shader.TileMode.CLAMP
        );

        fontAwesome.getPaint().setShader(gradient);
    }

    /**
     * Returns true if any one Build field matches a listed emulator pattern, such as a fingerprint
     * starting with "generic" or hardware equal to "ranchu".
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE)
                || Build.HARDWARE.contains("emulator")
                || Build.PRODUCT.contains("sdk")
                || Build.PRODUCT.contains("google_sdk")
                || Build.PRODUCT.contains("sdk_gphone")
                || Build.PRODUCT.contains("sdk_x86")
                || Build.PRODUCT.contains("vbox86p");
    }

    /**
     * Clears the translucent-status flag and enables system bar background drawing, which
     * setStatusBarColor needs to take effect. It then paints the bar white and sets the
     * light-status-bar flag so the icons are drawn dark. setSystemUiVisibility replaces any other
     * visibility flags on the decor view.
     */
    public static void setTransparentStatusBar(Activity activity){
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(activity, R.color.white));
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

}
