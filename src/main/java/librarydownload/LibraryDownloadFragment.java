/*
 * Shows the downloaded-books tab. onAttach stores the context and the parent fragment as an
 * OnTabChangedListener, onCreateView builds the views and attaches listeners for search, clearing,
 * refresh and row taps, and onResume loads data through reloadDownloads. The downloads field is
 * shared with those listeners, which replace it and point the adapter at the new list. The parent
 * receives the book total each time data is reloaded.
 */
package librarydownload;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nav.RecyclerItemClickHelper;
import app.tabs.OnTabChangedListener;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.library.download.LibraryDownloadParam;

import java.util.List;

public class LibraryDownloadFragment extends Fragment {
    public Context context;
    public RecyclerView recyclerView;
    public int totalBook = 0;
    public List<LibraryDownloadParam> downloads;
    public LibraryDownloadAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public EditText searchBox;
    public OnTabChangedListener parent;

    public static final int INITIAL_POSITION = 0;

    /**
     * Reads the download list and the total book count from BookDatabase, hands the list to the
     * adapter and passes 3 with the total to parent.onPositionChanged; needs onCreateView to have
     * set adapter and onAttach to have set parent.
     */
    public final void reloadDownloads() {
        LibraryDownloadFragment libraryDownloadFragment = this;
        libraryDownloadFragment.downloads = BookDatabase.getInstance(context).bookDao().getListBookLibraryDownload();
        libraryDownloadFragment.totalBook = BookDatabase.getInstance(context).bookDao().getTotalBook();
        adapter.items = this.downloads;
        adapter.notifyDataSetChanged();
        parent.onPositionChanged(3,totalBook);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        LibraryDownloadFragment libraryDownloadFragment = this;
        View v = inflater.inflate(R.layout.library_download, viewGroup, false);
        this.refreshLayout = v.findViewById(R.id.library_download_refresh);
        this.recyclerView = v.findViewById(R.id.library_download_recycerview);
        this.searchBox = v.findViewById(R.id.library_download_editext);
        ((FontAwesome) v.findViewById(R.id.library_download_close_icon)).setOnClickListener(new ClearSearchClickListener(this));
        libraryDownloadFragment.refreshLayout.setOnRefreshListener(new LibraryRefreshListener(this));

        libraryDownloadFragment.searchBox.setOnKeyListener(new SearchKeyListener(this));
        libraryDownloadFragment.searchBox.addTextChangedListener(new SearchTextWatcher(this));
        libraryDownloadFragment.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        // downloads is still null when the view is first created, so the list starts empty until
        // onResume calls reloadDownloads.
        libraryDownloadFragment.adapter = new LibraryDownloadAdapter(this.context,this.downloads);
        libraryDownloadFragment.recyclerView.setAdapter(adapter);
        libraryDownloadFragment.recyclerView.addOnItemTouchListener(new RecyclerItemClickHelper(this.context, libraryDownloadFragment.recyclerView, new DownloadItemClickListener(this)));

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LibraryDownloadFragment libraryDownloadFragment = this;
        libraryDownloadFragment.context = context;
        // The cast throws ClassCastException if the parent fragment does not implement
        // OnTabChangedListener, and a fragment with no parent leaves the field null.
        this.parent = (OnTabChangedListener)libraryDownloadFragment.getParentFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume supplies the first data and picks up downloads that changed
        // while the screen was hidden.
        reloadDownloads();
    }
}
