/*
 * Mirrors a library response into the "truyenhd_library" preferences, storing each list entry's ID
 * mapped to "yes" when its notify flag is "1" and "no" otherwise. A null body or a null list
 * leaves stored entries as they were, and a failed call does nothing.
 */
package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParam;
import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParamChild;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LibrarySyncCallback implements Callback<LibraryLibraryParam> {

    public final Context context;

    public LibrarySyncCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(Call<LibraryLibraryParam> call, Response<LibraryLibraryParam> response) {
        LibraryLibraryParam param = response.body();
        if (param == null) {
            return;
        }
        List<LibraryLibraryParamChild> lists = param.getLists();
        if (lists != null) {
            SharedPreferences pref = context.getSharedPreferences("truyenhd_library", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            for (int i=0; i<lists.size(); i++) {
                String status = "no";
                // Only the exact string "1" counts as on, so values such as "0", "" or "true" all
                // store "no".
                if (lists.get(i).getNotify().equals("1")) {
                    status = "yes";
                }
                // IDs absent from this response keep whatever value they had, and when an ID
                // repeats, the entry that comes last in the list wins.
                editor.putString(lists.get(i).getID(), status);
                editor.apply();
            }
        }
    }

    @Override
    public void onFailure(Call<LibraryLibraryParam> call, Throwable t) {

    }
}
