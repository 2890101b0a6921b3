/*
 * Lets the user pick a proof image on the pay screen, but only after the payment info has loaded.
 * It opens the picker when image access is granted and otherwise asks for it.
 */
package user.deposit.p2p;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.elvavia.truyenhd.ui.user.deposit.p2p.pay.P2PPay;

import app.network.AppUtils;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final P2PPay activity;

    public StoragePermissionClickListener(P2PPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // the flag is only cleared once the payment info has loaded
        if (activity.loggedIn) {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
            return;
        }

        if (AppUtils.hasImagePermission(activity)) {
            activity.openImagePicker();
        } else {
            // Both permissions are requested because older and newer Android versions gate image
            // reading differently; the result returns to the activity under request code 10.
            String[] permissions = {
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.READ_MEDIA_IMAGES"
            };

            // Below Android 6 the click does nothing further.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.requestPermissions(permissions, 10);
            }
        }
    }
}
