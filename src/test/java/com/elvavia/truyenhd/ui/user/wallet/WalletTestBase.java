package com.elvavia.truyenhd.ui.user.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.testutil.Await;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;

import org.junit.Assert;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.StubServer;

/** Wallet tests: a fresh stub server, one seed user logged in, and a few view lookups. */
public abstract class WalletTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshServer() {
        StubServer.ensureStarted();
        StubServer.reset();
        login("1", "reader@truyenhd.test", "2024-01-01 10:00:00", "key-reader", "Độc Giả");
    }

    protected void login(String id, String email, String registered, String key, String name) {
        context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_id", id).putString("user_email", email)
                .putString("user_registered", registered).putString("user_activation_key", key).putString("user_name", name)
                .putString("user_avatar", "").putString("user_role", "member").commit();
    }

    /** Waits for the next Intent the activity starts, checked to open the given screen. */
    protected static Intent started(Activity activity, Class<?> screen) {
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        return false;
    }

    protected static void awaitShown(Activity activity, String text) {
        Await.until(() -> shows(activity.getWindow().getDecorView(), text));
    }

    /** Answers the image picker the screen opened with a small picture file. */
    protected static void pickImage(Activity activity) throws IOException {
        File file = File.createTempFile("proof", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}); }
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Taps buy on the first row of a package list and waits for the dialog with the given tag. */
    protected static void openFirst(FragmentActivity list, RecyclerView rows, String dialogTag) {
        Await.until(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.user_deposit_p2p_buy).performClick();
        Await.until(() -> list.getSupportFragmentManager().findFragmentByTag(dialogTag) != null);
    }

    /** Buys the first row of a package list and confirms it in the dialog with the given tag. */
    protected static void buyFirst(FragmentActivity list, RecyclerView rows, String dialogTag, int confirmButton) {
        openFirst(list, rows, dialogTag);
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag(dialogTag)).requireView()
                .findViewById(confirmButton).performClick();
    }

    /** Uploads a transfer proof on the pay screen; the history lists the deposit unpaid, no gold is given, and its row opens the detail with its rate. */
    protected static void payWithProof(Activity pay, Class<? extends Activity> detail, String detailText) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        pay.findViewById(R.id.p2p_pay_upload).performClick();
        pickImage(pay);
        DepositHistory history = open(DepositHistory.class, started(pay, DepositHistory.class));
        awaitShown(history, "Đợi chuyển Vàng");
        Assert.assertEquals(0L, StubServer.gold("1"));
        history.findViewById(R.id.user_deposit_history_p2p_adapter_view).performClick();
        Activity shown = open(detail, started(history, detail));
        awaitShown(shown, detailText);
        // the rate: whole gold per VNĐ paid
        Assert.assertEquals("1", ((TextView) shown.findViewById(R.id.p2pview_ratio)).getText().toString());
    }
}
