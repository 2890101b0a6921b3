/*
 * Holds small UI helpers used by screens. The constructor adds an indeterminate ProgressBar,
 * wrap-sized and centred, to the given RelativeLayout, once for each instance made. The static
 * methods keep no state: they check for an active connected network, show a short "no connection"
 * toast, cut long text, map a role code to its display label and hide a view.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Loading indicator placed in a screen's loading layout, plus the network check and the
 * "no connection" message the screens show before a request.
 */
public class LoadingOverlay {

    public LoadingOverlay(Context context, RelativeLayout layout) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(new ProgressBar(context), params);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and getActiveNetworkInfo returns null when no network
        // is active, so both cases count as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showNoConnection(Context context) {
        Toast.makeText(context, "Không có kết nối mạng, vui lòng kiểm tra lại!", Toast.LENGTH_SHORT).show();
    }

    public static String truncate(String text, int max) {
        // The result can be max + 3 characters long: truncate("abcdef", 4) gives "abcd...", while
        // text of exactly max characters comes back unchanged; a null text throws
        // NullPointerException.
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    public static String roleLabel(String role) {
        // A switch on a null String throws NullPointerException, so null is mapped to "" first.
        // Null, empty and any unlisted code all fall to the default label.
        switch (role == null ? "" : role) {
            case "admin":
                return "Quản Trị Viên";
            case "mod":
                return "Điều Hành Viên";
            case "modlite1":
            case "modlite2":
            case "modlite3":
                return "Kiểm Duyệt Viên";
            case "editor":
                return "Biên Tập Viên";
            default:
                return "Thành Viên";
        }
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }
}
