/*
 * Handles the server reply to a delete request. If error is 1 and a status is present, it shows
 * Popup with code 104 and that status. Otherwise it drops the row at the fragment's
 * selectedPosition from the prefs, the counters and the list, and then rebinds the adapter and
 * reports the new total to the host. selectedPosition must still point at the same row as when the
 * request was sent.
 */
package library;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

import com.elvavia.truyenhd.ui.library.library.notify.LibraryLibraryNotifyParam;
import com.elvavia.truyenhd.ui.popup.Popup;

public class DeleteResponseCallback implements Callback<LibraryLibraryNotifyParam> {
    public final LibraryFragment2 fragment;

    public DeleteResponseCallback(LibraryFragment2 f){
        this.fragment = f;
    }

    @Override
    public void onResponse(Call<LibraryLibraryNotifyParam> call, Response<LibraryLibraryNotifyParam> response) {
        final LibraryLibraryNotifyParam data = response.body();
        // A reply with no parsed body ends here without any change.
        if (data == null) {
            return;
        }
        // An error reply without a status shows nothing.
        if (data.getError() == 1) {
            if (data.getStatus() != null) {
                Intent intent = new Intent(fragment.context, Popup.class);
                intent.putExtra("code", 104);
                intent.putExtra("status", data.getStatus());
                fragment.startActivity(intent);
            }
        } else {
            SharedPreferences sharedPref = fragment.context.getSharedPreferences("truyenhd_library", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            // The "truyenhd_library" prefs are keyed by item ID, so the entry for this story is
            // removed.
            editor.remove(fragment.items.get(fragment.selectedPosition).getID());
            editor.apply();
            // The notify flag is read before the item is removed below; after removal this index
            // would name a different item. If the removed item was "1", the notify count drops
            // with it.
            if (fragment.items.get(fragment.selectedPosition).getNotify().equals("1")) {
                fragment.totalNotify =fragment.totalNotify - 1;
            }

            fragment.totalItems =fragment.totalItems - 1;
            fragment.items.remove(fragment.selectedPosition);
            LibraryFragment2.updateNoteText(fragment);
            LibraryAdapter adapter = fragment.adapter;
            // The offset is recomputed from currentPage so row numbers continue across pages. For
            // example, page 3 gives 30, so the first row shows "31.".
            adapter.positionOffset = (fragment.currentPage - 1) * 15;
            adapter.items = fragment.items;
            adapter.notifyDataSetChanged();

            // The host gets the reduced total, just as after a normal page load.
            fragment. host.onPositionChanged(1, fragment.totalItems);
        }
    }

    /**
     * On a network failure nothing is changed, so the row stays in the list.
     */
    @Override
    public void onFailure(Call<LibraryLibraryNotifyParam> call, Throwable t) {
    }
}
