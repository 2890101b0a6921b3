/*
 * Drives the latest-updates block: a tag spinner picks a slug, and loadUpdates fetches the
 * matching books and pinned book through ApiService and feeds them to a NewUpdateAdapter. The
 * constructor wires up the spinner, its TagSelectionListener and the RecyclerView, then issues the
 * first request itself. Each request clears the adapter and shows the loading view until the
 * response arrives. currentCall holds the latest request, so older responses are dropped.
 */
package ui.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.home.update.HomeUpdateParam;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;
import android.util.Log;

import app.book.adapter.TagSpinnerAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;

import util.HashUtil;
import util.LoadingOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewUpdateSection {
  public RelativeLayout loadingView;
  public Spinner tagSpinner;
  public NewUpdateAdapter adapter;
  public FontAwesome settingIcon;
  public TagSpinnerAdapter tagAdapter;
  public List<TagParam> tags;
  public List<BookParam> books = new ArrayList<>();
  public BookParam pinned;
  /**
   * Incremented by TagSelectionListener on each selection event; only counts above 1 trigger a
   * reload.
   */
  public int requestCount;
  public Call<HomeUpdateParam> currentCall;
  public Context context;

  public NewUpdateSection(Context cxt, View root) {
    this.context = cxt;
    loadingView = (RelativeLayout) root.findViewById(R.id.home_newupdate_loading);
    this.settingIcon = (FontAwesome) root.findViewById(R.id.home_toolbar_setting);
    new LoadingOverlay(cxt, loadingView);

    tags = HashUtil.getTags(cxt);
    tagAdapter = new TagSpinnerAdapter(cxt, R.layout.template_spinner_adapter, tags, R.string.fa_tags, R.dimen.dp2, "light");
    tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);  // the drop down
    tagSpinner = (Spinner) root.findViewById(R.id.home_newupdate_spinner);
    tagSpinner.setAdapter(tagAdapter);

    if (AppHelper.hasLoveCategories(cxt)) {
      // When love categories exist, the third tag entry is preselected; otherwise the first one
      // is.
      tagSpinner.setSelection(2);
    } else {
      tagSpinner.setSelection(0);
    }
    tagSpinner.setOnItemSelectedListener(new TagSelectionListener(this));

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(cxt);
    RecyclerView newUpdate = (RecyclerView) root.findViewById(R.id.home_newupdate_recyclerview);
    newUpdate.setLayoutManager(linearLayoutManager);

    // pinned is still null here; the adapter's fields are replaced once a response arrives.
    adapter = new NewUpdateAdapter(cxt, books, pinned);
    newUpdate.setAdapter(adapter);
    this.loadUpdates();

  }

  public final void loadUpdates() {
    HashMap<String, String> param = new HashMap<>();
    param.put("slug", tags.get(tagSpinner.getSelectedItemPosition()).getSlug());
    // Adds adult=yes only once the user has confirmed adult content.
    if (AppUtils.isAdultConfirmed(this.context)) {
      param.put("adult", "yes");
    }
    Log.e("loglog", param.toString());
    loadingView.setVisibility(View.VISIBLE);
    // A null list makes getItemCount return 0, so the old rows disappear while loading.
    adapter.books = null;
    adapter.pinned = null;
    adapter.notifyDataSetChanged();

    currentCall = ApiService.instance.getHomeUpdate(param);
    currentCall.enqueue(new Callback<HomeUpdateParam>() {
      @Override
      public void onResponse(Call<HomeUpdateParam> call, Response<HomeUpdateParam> response) {
        // A newer loadUpdates call has replaced currentCall, so this response belongs to an
        // earlier tag and is ignored.
        if (call != currentCall) {
          return;
        }
        HomeUpdateParam hup = response.body();
        // A null body keeps the list cleared but still hides the loading view.
        if (hup != null) {
          books = hup.getLists();
          pinned = hup.getPin();
          adapter.books = books;
          adapter.pinned = pinned;
          adapter.notifyDataSetChanged();
        }
        loadingView.setVisibility(View.GONE);
      }

      @Override
      public void onFailure(Call<HomeUpdateParam> call, Throwable th) {
        // On failure the loading view is hidden and the list stays cleared.
        Log.e("loglog", "thaast bai");
        if (call == currentCall) {
          loadingView.setVisibility(View.GONE);
        }
      }
    });
  }
}
