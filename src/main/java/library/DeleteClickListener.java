/*
 * Launches the Popup activity with code 105 through the fragment's result launcher and remembers
 * which row was tapped. The launcher callback then turns a 105 result into a delete request for
 * that row. Taps closer than 200 ms to the fragment's last recorded click are ignored.
 */
package library;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.elvavia.truyenhd.ui.popup.Popup;

public final class DeleteClickListener implements View.OnClickListener {
    public final LibraryAdapter adapter;

    public final int position;

    public DeleteClickListener(LibraryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        LibraryAdapter.ItemActionListener listener = this.adapter.listener;
        int position = this.position;
        // The cast assumes the adapter's listener is a FragmentAdapterCallback, which is what
        // LibraryFragment2 passes in; any other listener type would throw ClassCastException here.
        FragmentAdapterCallback callback = (FragmentAdapterCallback)listener;
        long currentTime = SystemClock.elapsedRealtime();
        // A 200 ms debounce on the fragment's shared lastClickTime: with lastClickTime at 1000, a
        // tap at 1150 is ignored and a tap at 1200 goes through.
        if (currentTime - callback.fragment.lastClickTime >= 200L) {
            Intent intent = new Intent(callback.fragment.context, Popup.class);
            intent.putExtra("code", 105);
            callback.fragment.resultLauncher.launch(intent,null);
            // selectedPosition is read later by the launcher's 105 branch and by
            // DeleteResponseCallback to find the row to delete.
            callback.fragment.selectedPosition = position;
            callback.fragment.lastClickTime = SystemClock.elapsedRealtime();
        }
    }

}
