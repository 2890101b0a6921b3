/*
 * Applies the reply to a notify or unnotify request. If error is 1 and a status is present, it
 * shows Popup with code 104. On success it moves totalNotify by one in the direction of the
 * request's method, stores "yes" or "no" under the item's ID, and refreshes the fragment's note.
 * The item is looked up at reply time from fragment.items at the saved position.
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

import java.util.HashMap;

public class NotifyResponseCallback implements Callback<LibraryLibraryNotifyParam> {
    public final LibraryFragment2 fragment;
    /**
     * The same map that was sent; only its "method" entry is read here.
     */
    public final HashMap params;
    public final int position;

    public NotifyResponseCallback(LibraryFragment2 f, HashMap params, int pos){
        this.fragment = f;
        this.params = params;
        this.position = pos;
    }
    @Override
    public void onResponse(Call<LibraryLibraryNotifyParam> call, Response<LibraryLibraryNotifyParam> response) {
        final LibraryLibraryNotifyParam data = response.body();
        // A reply with no parsed body changes nothing, and the button colors flipped on click stay
        // as they are.
        if (data == null) {
            return;
        }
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
            // Any method other than "notify" is counted as an unnotify.
            if (((String)params.get("method")).equals("notify")) {
                fragment.totalNotify = fragment.totalNotify + 1;
                editor.putString(fragment.items.get(position).getID(), "yes");
            } else {
                fragment.totalNotify = fragment.totalNotify - 1;
                editor.putString(fragment.items.get(position).getID(), "no");
            }
            // apply() writes the prefs asynchronously, so the note updates without waiting for the
            // disk.
            editor.apply();
            LibraryFragment2.updateNoteText(fragment);
        }
    }

    /**
     * On a failure the counters and prefs are left unchanged.
     */
    @Override
    public void onFailure(Call<LibraryLibraryNotifyParam> call, Throwable t) {
    }
}
