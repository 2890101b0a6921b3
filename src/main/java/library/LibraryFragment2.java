/*
 * Shows the signed-in user's library in pages of 15. onViewCreated calls loadPage, which either
 * fetches the page or opens Login through resultLauncher. The fetch callback then sets items,
 * counters, the adapter, pagination and the host's total. resultLauncher handles two results: 105
 * sends a delete for selectedPosition, and RESULT_OK schedules a reload of page 1 and a badge
 * update. The public fields are shared state that the adapter's listeners and the response
 * callbacks read and change directly.
 */
package library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.Pagination;
import app.network.SmsBadgeUpdater;
import app.network.UserHelper;
import app.tabs.OnTabChangedListener;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParam;
import com.elvavia.truyenhd.ui.library.library.LibraryLibraryParamChild;
import com.elvavia.truyenhd.ui.login.Login;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LibraryFragment2 extends Fragment {
    public Context context;

    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * pageCount comes from totalItems. totalItems and totalNotify are set by each fetch and then
     * adjusted by the notify and delete callbacks.
     */
    public int pageCount = 0, totalItems = 0, totalNotify = 0;
    public OnTabChangedListener host;
    public List<LibraryLibraryParamChild> items = new ArrayList<>();
    public LinearLayout paginationLayout;
    public LibraryAdapter adapter;
    /**
     * The shared debounce timestamp for the delete and notify buttons.
     */
    public long lastClickTime = 0;
    public TextView noteText;
    /**
     * currentPage is kept for refresh and for the offset after a delete. selectedPosition is set
     * by DeleteClickListener and read when a delete runs and when its reply arrives.
     */
    public int currentPage = 1, selectedPosition = 0;
    public ProgressBar progressBar;
    /**
     * Rebuilds the note as HTML with "totalNotify/totalItems" in bold, for example "3/20".
     */
    public static void updateNoteText( LibraryFragment2 obj) {
        obj.noteText.setText(
                Html.fromHtml(
                        "Bạn đang bật thông báo <b>" + obj.totalNotify + "/" + obj.totalItems + "</b> truyện khi có cập nhật mới."
                )
        );
    }
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, which is before the point where AndroidX allows it.
     */
    public ActivityResultLauncher<Intent> resultLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                final int resultCode = result.getResultCode();
                // 105 is the result handled as a delete of the row saved in selectedPosition.
                if (resultCode == 105) {
                    final HashMap<String, String> params = UserHelper.buildUserParams(context);
                    params.put("ID", items.get(selectedPosition).getID());
                    params.put("method", "delete");
                    ApiService.instance.postLibraryNotify(params).enqueue(new DeleteResponseCallback(this));
                }else if(resultCode == Activity.RESULT_OK){
                    final Handler handler = new Handler();
                    // A delay of DEFAULT_VALUE (0) runs RetryLoadRunnable on the next pass of the
                    // message loop; it keeps retrying until the user is logged in.
                    handler.postDelayed(new RetryLoadRunnable(this,handler), DEFAULT_VALUE);
                    final Handler sms = new Handler();
                    // The badge updater runs one second later, separately from the reload.
                    sms.postDelayed(new SmsBadgeUpdater(context,sms), 1000);
                }
            }
    );
    public final void loadPage(int page, boolean isFirstLoad) {
        // Without a login, no fetch is made; the Login screen opens instead, and its RESULT_OK
        // comes back through resultLauncher.
        if (UserHelper.isLoggedIn(context)) {
            progressBar.setVisibility(View.VISIBLE);
            fetchLibrary(page, isFirstLoad);
        } else {
            Intent intent = new Intent(context, Login.class);
            resultLauncher.launch(intent,null);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view  = inflater.inflate(R.layout.library_library,container,false);

        return view;
    }
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        recyclerView = v.findViewById(R.id.library_recycerview);
        refreshLayout = v.findViewById(R.id.library_refresh);
        paginationLayout = v.findViewById(R.id.library_pagination);
        noteText = v.findViewById(R.id.library_library_note);
        progressBar = v.findViewById(R.id.library_library_progressbar);
        // The first load passes isFirstLoad, so the adapter and pagination are built.
        loadPage(1, true);
        // Pull-to-refresh reloads the current page into the existing adapter. The refresh spinner
        // stops at once, and the progress bar shows the load instead.
        refreshLayout.setOnRefreshListener(() -> { loadPage(currentPage, false); refreshLayout.setRefreshing(false); });

    }
    public final void fetchLibrary(int page, boolean isFirstLoad) {
        // The page size of 15 must match the pageCount division and the positionOffset arithmetic
        // below.
        final Call<LibraryLibraryParam> call =  ApiService.instance.getLibrary(UserHelper.getUserId(context), page, 15);
        
        call.enqueue(new Callback<LibraryLibraryParam>() {
            @Override
            public void onResponse(Call<LibraryLibraryParam> call, Response<LibraryLibraryParam> response) {           
                final LibraryLibraryParam data = response.body();
                // A reply with no parsed body leaves every field as it was.
                if (data == null) {
                    return;
                }
                totalItems = data.getTotalItem();
                UserHelper.setBadgeCount(context, "library", totalItems);
                totalNotify = data.getTotalNotify();
                // The server's list replaces the fragment's list, and the adapter is given the
                // same list reference.
                items = data.getLists();
                // The page count is rounded up: 31 items give 3 pages, and 0 items give 0.
                pageCount = (int) Math.ceil((float) totalItems / 15);
                // The note background and text are updated only when the page has entries.
                if (items.size() > 0) {
                    noteText.setBackgroundResource(R.drawable.list_white_primary_head);
                    updateNoteText(LibraryFragment2.this);
                }

                // A new adapter and layout manager are built on a first load or when none exists
                // yet. Pagination is built only when the page has items.
                if (isFirstLoad || adapter == null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    adapter = new LibraryAdapter(context, items, new FragmentAdapterCallback(LibraryFragment2.this));
                    recyclerView.setAdapter(adapter);
                    if (items.size() > 0) {
                        new Pagination(page, pageCount, paginationLayout, context, new Pagination.PageClickListener() {
                            @Override
                            public void ActionClick(int page) {
                                // currentPage is set before loading so that later refreshes and
                                // the delete offset use the chosen page.
                                currentPage = page;
                                loadPage(page, false);
                            }
                        });
                    }
                } else {
                    // Later loads reuse the adapter: the offset moves, for example page 4 gives
                    // 45, and then the rows rebind.
                    adapter.positionOffset = (page - 1) * 15;
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                }

                // The host receives the server's total item count after each successful load.
                host.onPositionChanged(1, totalItems);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LibraryLibraryParam> call, Throwable t) {
                // Failure logs and hides the progress bar.
                Log.e("loglog", "that bai:" );
                progressBar.setVisibility(View.GONE);
            }
        });
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The parent fragment must implement OnTabChangedListener, or this cast throws.
        host = (OnTabChangedListener) getParentFragment();
    }
}
