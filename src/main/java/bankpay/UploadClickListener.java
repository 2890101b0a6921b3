package bankpay;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.elvavia.truyenhd.ui.user.deposit.dormerio.pay.DormeRioPay;

import app.network.AppUtils;

/**
 * Starts picking the payment proof image, asking for the read permission first when missing
 * (the answer comes back with request code 10).
 */
public class UploadClickListener implements View.OnClickListener {
    public final DormeRioPay activity;

    public UploadClickListener(DormeRioPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // cleared only once the payment info has loaded
        if (activity.loadStarted) {
            Toast.makeText(activity, "Có lỗi xảy ra", Toast.LENGTH_SHORT).show();
        } else if (AppUtils.hasImagePermission(activity)) {
            activity.openImagePicker();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES"}, 10);
        }
    }
}
