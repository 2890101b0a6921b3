package app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParam;
import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParamChild;

import java.util.List;

import app.net.call.b_2;
import app.net.call.d_2;
import app.net.call.x_2;

public class LibrarySyncCallback implements d_2<LibraryLibraryParam> {

    public final Context context;

    public LibrarySyncCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(b_2<LibraryLibraryParam> call, x_2<LibraryLibraryParam> response) {
        LibraryLibraryParam param = response.b;
        List<LibraryLibraryParamChild> lists = param.getLists();
        if (lists != null) {
            SharedPreferences pref = context.getSharedPreferences("truyenhd_library", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            for (int i=0; i<lists.size()-1; i++) {
                String status = "no";
                if (lists.get(i).getNotify().equals("1")) {
                    status = "yes";
                }
                editor.putString(lists.get(i).getID(), status);
                editor.apply();
            }
        }
    }

    @Override
    public void onFailure(b_2<LibraryLibraryParam> call, Throwable t) {

    }
}
