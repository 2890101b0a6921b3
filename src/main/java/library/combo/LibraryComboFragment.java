/*
 * Shows the signed-in user's combo library one page at a time, fetched over Retrofit with a user
 * token, page number and page size. reload either sends a signed-out user to the login screen or
 * fetches the current page and rebuilds the list, its click handling and the page bar. Tapping a
 * page in that bar fetches that page without rebuilding, swapping only the adapter's data and
 * numbering offset. Each response also updates the combo badge count and reports the total to the
 * parent fragment.
 */
package library.combo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.library.combo.LibraryComboParam;
import com.elvavia.truyenhd.ui.library.combo.LibraryComboParamChild;
import com.elvavia.truyenhd.ui.login.Login;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.nav.RecyclerItemClickHelper;
import app.network.ApiService;
import app.network.Pagination;
import app.network.UserHelper;
import app.tabs.OnTabChangedListener;

import java.util.List;

public class LibraryComboFragment extends Fragment {

    public static final int defaultValue = 0;
    public Context context;
    public OnTabChangedListener parent;
    public List<LibraryComboParamChild> comboList;
	public LibraryComboAdapter adapter;
    public int pageCount = 0;
    /**
     * 1-based page last picked in the page bar; reload and swipe-refresh fetch this page again.
     */
    public int page = 1;
    public int totalItem = 0;
    public int pageSize = 15;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LinearLayout paginationLayout;
    public ProgressBar progressBar;
    private RecyclerView.OnItemTouchListener itemTouchListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.library_combo, container, false);

        recyclerView = view.findViewById(R.id.library_combo_recycerview);
        refreshLayout = view.findViewById(R.id.library_combo_refresh);
        paginationLayout = view.findViewById(R.id.library_combo_pagination);
        progressBar = view.findViewById(R.id.library_combo_progressbar);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Runs after onCreateView, so the views that reload uses have already been found.
        reload();
        refreshLayout.setOnRefreshListener(new ComboRefreshListener(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent fragment must implement OnTabChangedListener, or this cast throws
        // ClassCastException.
        parent = (OnTabChangedListener) getParentFragment();
    }
    public final void reload() {
        if (UserHelper.isLoggedIn(context)) {
            // Hidden again on the empty-body, success and failure paths of the callback.
            progressBar.setVisibility(View.VISIBLE);
            loadPage(page, true);
        }
        else {
            Intent intent = new Intent(getActivity(), Login.class);
            startActivity(intent);
        }
    }
    public final void loadPage(int page, boolean reload) {

        String token = UserHelper.getUserId(context);

        // The call runs in the background; Retrofit on Android delivers these callbacks on the
        // main thread, so they can touch views directly.
        Call<LibraryComboParam> call = ApiService.instance.getLibraryCombo(token, page, pageSize);
        call.enqueue(new Callback<LibraryComboParam>() {

            @Override
            public void onResponse(Call<LibraryComboParam> call, Response<LibraryComboParam> response) {

                LibraryComboParam data = response.body();
                // An empty body leaves the list, counts and badge as they were.
                if (data == null) {
                    progressBar.setVisibility(View.GONE);
                    refreshLayout.setRefreshing(false);
                    return;
                }

                totalItem = data.getTotalItem();
                UserHelper.setBadgeCount(context, "combo", totalItem);

                comboList = data.getLists();

                // number of pages shown in the pagination bar
                pageCount = (int) Math.ceil(1.0 * totalItem / pageSize);
                // For pageCount above, 31 items at 15 per page give ceil(2.07) = 3 pages. On
                // reload a fresh adapter is built, so its offset starts at 0.
                if (reload) {

                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new LibraryComboAdapter(context, comboList);
                    recyclerView.setAdapter(adapter);

                    // The previous touch helper is removed first; otherwise each reload would
                    // stack another one and a single tap would open the detail screen more than
                    // once.
                    if (itemTouchListener != null) {
                        recyclerView.removeOnItemTouchListener(itemTouchListener);
                    }
                    itemTouchListener = new RecyclerItemClickHelper(context, recyclerView, new ComboItemClickListener(LibraryComboFragment.this));
                    recyclerView.addOnItemTouchListener(itemTouchListener);

                    // No page bar is built for an empty result.
                    if (comboList.size() > 0) {
                        new Pagination(page, pageCount, paginationLayout, context, new Pagination.PageClickListener() {
                            @Override
                            public void ActionClick(int page) {
                                // Stored so a later refresh fetches again the page the user is on.
                                LibraryComboFragment.this.page = page;
                                loadPage(page, false);
                            }
                        });
                    }
				} else {
					// Page change: the existing adapter from an earlier reload is reused, and page
					// 3 gives offset 30, so its first row shows "31.".
					LibraryComboAdapter adapter = LibraryComboFragment.this.adapter;
					int offset = (page - 1) * pageSize;
					adapter.list = comboList;
					adapter.offset = offset;
					adapter.notifyDataSetChanged();
				}
                // Passes the total to the parent together with the fixed index 2.
                parent.onPositionChanged(2, totalItem);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LibraryComboParam> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
