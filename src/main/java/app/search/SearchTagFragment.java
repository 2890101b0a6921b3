/*
 * Shows the keyword tab of the search screen. Typing in the activity's shared search box sets
 * searchTitle and calls loadTags. loadTags requests matching tags and rebuilds a flexbox of chips
 * for keywords, authors and stories. Each chip gets a click listener holding its index and its
 * list. The response total goes to the host activity through SearchTabCountListener at position 1.
 * onAttach must run before any load, since loading uses the stored context and listener.
 */
package app.search;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.keyword.TagFullTaxonomyClickListener;
import app.keyword.TaxonomyClickListener;
import app.network.ApiService;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.search.HomeSearchTagParam;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchTagFragment extends Fragment {
    public Context context;
    public FlexboxLayout keywordFlexbox;
    /**
     * The hosting activity, cast in onAttach. An activity that does not implement the interface
     * makes that cast throw ClassCastException.
     */
    public SearchTabCountListener listener;
    public SwipeRefreshLayout refreshLayout;
    public String searchTitle;
    /**
     * Kept so that TagSearchWatcher can cancel an older request before starting a new one.
     */
    public Call<HomeSearchTagParam> tagCall;
    private EditText searchEditText;
    private TagSearchWatcher searchWatcher;

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout)view.findViewById(R.id.home_search_tag_refresh);
        this.refreshLayout = refresh;
        // Pull-to-refresh only stops the spinner; it does not reload tags.
        refresh.setOnRefreshListener(new TagRefreshListener(this));
        this.keywordFlexbox = (FlexboxLayout)view.findViewById(R.id.home_search_tag_keyword_flexbox);
        this.searchEditText = (EditText)this.getActivity().findViewById(R.id.home_search_editext);
        this.searchWatcher = new TagSearchWatcher(this);
        this.searchEditText.addTextChangedListener(this.searchWatcher);
        // While searchTitle is null this call sends nothing, so the list stays empty until the
        // user types three characters.
        this.loadTags(true);
    }

    public void onDestroyView() {
        // The null check makes a second onDestroyView harmless. Dropping the watcher stops typing
        // from reaching loadTags after the view is gone.
        if (this.searchEditText != null) {
            this.searchEditText.removeTextChangedListener(this.searchWatcher);
            this.searchEditText = null;
            this.searchWatcher = null;
        }
        super.onDestroyView();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.listener = (SearchTabCountListener)this.getActivity();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_search_tag, container, false);
    }

    /**
     * Without a search title nothing is sent. firstLoad clears the chips at once, and a good
     * response clears them again before adding new ones.
     */
    public void loadTags(final boolean firstLoad) {
        HashMap<String, String> params = new HashMap<>();
        String title = this.searchTitle;
        if (title != null) {
            params.put("search_title", title);
            if (firstLoad) {
                this.keywordFlexbox.removeAllViews();
            }

            Log.e("loglog", this.searchTitle + "searchTitle");
            this.tagCall = ApiService.instance.getBookTag(params);
            this.tagCall.enqueue(new Callback<HomeSearchTagParam>() {
                // Errors and cancellations leave the current chips and the tab count unchanged.
                public void onFailure(Call<HomeSearchTagParam> call, Throwable throwable) {
                }

                public void onResponse(Call<HomeSearchTagParam> call, Response<HomeSearchTagParam> response) {
                    // Responses are dropped if they arrive after the fragment left its activity or
                    // lost its view, because keywordFlexbox would then belong to a dead view. A
                    // null body is dropped the same way.
                    if (!SearchTagFragment.this.isAdded() || SearchTagFragment.this.getView() == null || response.body() == null) {
                        return;
                    }
                    SearchTagFragment.this.keywordFlexbox.removeAllViews();
                    HomeSearchTagParam result = response.body();
                    SearchTagFragment fragment;
                    LayoutInflater inflater;
                    Chip chip;
                    View item;
                    int count;
                    // Each of the three sections is optional: a missing list adds no chips of that
                    // kind. Chips are added in the order keywords, authors, stories.
                    if (result.getKeyword() != null) {
                        fragment = SearchTagFragment.this;
                        count = result.getKeyword().size();
                        inflater = SearchTagFragment.this.getLayoutInflater();

                        for(int i = 0; i < count; ++i) {
                            item = inflater.inflate(R.layout.home_search_tag_keyword_adapter, (ViewGroup)null, false);
                            chip = (Chip)item.findViewById(R.id.home_search_tag_keyword_adapter_text);
                            // The label is the name followed by the count in parentheses. For
                            // example, name Action with count 12 gives "Action (12)".
                            StringBuilder label = new StringBuilder();
                            label.append(result.getKeyword().get(i).getName());
                            label.append(" (");
                            label.append(result.getKeyword().get(i).getCount());
                            label.append(")");
                            chip.setText(label.toString());
                            // Keyword chips use TagFullTaxonomyClickListener with the chip's index
                            // into the whole keyword list. Author and story chips use
                            // TaxonomyClickListener with an extra type string.
                            chip.setOnClickListener(new TagFullTaxonomyClickListener(fragment.context, i, result.getKeyword()));
                            fragment.keywordFlexbox.addView(item);
                        }
                    }

                    if (result.getAuthor() != null) {
                        fragment = SearchTagFragment.this;
                        int authorCount = result.getAuthor().size();
                        LayoutInflater authorInflater = SearchTagFragment.this.getLayoutInflater();

                        for(int i = 0; i < authorCount; ++i) {
                            View authorItem = authorInflater.inflate(R.layout.home_search_tag_author_adapter, (ViewGroup)null, false);
                            Chip authorChip = (Chip)authorItem.findViewById(R.id.home_search_tag_author_adapter_text);
                            StringBuilder label = new StringBuilder();
                            label.append(result.getAuthor().get(i).getName());
                            label.append(" (");
                            label.append(result.getAuthor().get(i).getCount());
                            label.append(")");
                            authorChip.setText(label.toString());
                            // Authors pass tac-gia as the last argument, and stories below pass
                            // story.
                            authorChip.setOnClickListener(new TaxonomyClickListener(fragment.context, i, result.getAuthor(), "tac-gia"));
                            fragment.keywordFlexbox.addView(authorItem);
                        }
                    }

                    if (result.getStory() != null) {
                        fragment = SearchTagFragment.this;
                        Context context = fragment.context;
                        int storyCount = result.getStory().size();
                        inflater = fragment.getLayoutInflater();

                        // count is reused here as the loop index; its earlier value from the
                        // keyword section is no longer needed.
                        for(count = 0; count < storyCount; ++count) {
                            item = inflater.inflate(R.layout.home_search_tag_story_adapter, (ViewGroup)null, false);
                            chip = (Chip)item.findViewById(R.id.home_search_tag_story_adapter_text);
                            StringBuilder label = new StringBuilder();
                            label.append(result.getStory().get(count).getName());
                            label.append(" (");
                            label.append(result.getStory().get(count).getCount());
                            label.append(")");
                            chip.setText(label.toString());
                            chip.setOnClickListener(new TaxonomyClickListener(context, count, result.getStory(), "story"));
                            fragment.keywordFlexbox.addView(item);
                        }
                    }

                    // Reports the server's total, not the number of chips built, as the count for
                    // tab position 1.
                    SearchTagFragment.this.listener.setTabCount(1, result.getTotal());
                }
            });
        }

    }
}
