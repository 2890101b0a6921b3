/*
 * Click handler that opens the Author screen for the seller shown on a DormeRioView, passing
 * sellerId under "USER_ID". Clicks that arrive before DormeRioViewCallback has stored a seller id,
 * while it is still null, are ignored.
 */
package app.dormerio.listener;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view.DormeRioView;

public class OpenAuthorListener implements View.OnClickListener {
    public final DormeRioView view;

    public OpenAuthorListener(DormeRioView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        if (this.view.sellerId != null) {
            Intent intent = new Intent(this.view.getApplicationContext(), Author.class);
            intent.putExtra("USER_ID", this.view.sellerId);
            this.view.startActivity(intent);
        }
    }
}
