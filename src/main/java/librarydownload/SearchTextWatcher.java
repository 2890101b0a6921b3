/*
 * Filters the downloads list on every text change by querying BookDatabase with the typed text and
 * putting the result into the fragment and its adapter.
 */
package librarydownload;

import android.text.Editable;
import android.text.TextWatcher;

import com.elvavia.truyenhd.database.BookDatabase;

public class SearchTextWatcher implements TextWatcher {
    public final LibraryDownloadFragment fragment;

    public SearchTextWatcher(LibraryDownloadFragment libraryDownloadFragment) {
        this.fragment = libraryDownloadFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // The query text is trimmed, so "  abc " searches for "abc", and a database query runs on
        // each change.
        this.fragment.downloads = BookDatabase.getInstance(fragment.context).bookDao().getListBookSearchLibraryDownload(charSequence.toString().trim());
        LibraryDownloadAdapter adapter = fragment.adapter;
        adapter.items = fragment.downloads;
        adapter.notifyDataSetChanged();
    }
}
