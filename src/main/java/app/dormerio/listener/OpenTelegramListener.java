/*
 * Click handler that opens the seller's t.me page with an ACTION_VIEW intent, built from the
 * username DormeRioViewCallback stored on the view. While no username is stored, clicks do
 * nothing.
 */
package app.dormerio.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view.DormeRioView;

public class OpenTelegramListener implements View.OnClickListener {
    public final DormeRioView view;

    public OpenTelegramListener(DormeRioView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.telegramUsername != null) {
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://t.me/" + this.view.telegramUsername)
            );
            this.view.startActivity(intent);
        }
    }
}
