/*
 * A click listener that closes the DonateDialog it was given; the dialog uses it on its close
 * icon.
 */
package app.author;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final DonateDialog dialog;

    public DismissClickListener(DonateDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
