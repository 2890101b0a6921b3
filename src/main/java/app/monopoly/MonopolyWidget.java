/*
 * Runs the home screen's monopoly section: a spinner of favorite tags, a horizontal row of book
 * thumbnails, and a header with the selected book's title, excerpt and blurred cover. The
 * constructor wires up the views, picks a starting tag and calls loadBooks. loadBooks requests ten
 * books for the spinner's current tag and fills the adapter and header when the reply arrives. The
 * spinner listener calls loadBooks again on later tag changes, and the item listener sets
 * selectedIndex before calling showBook. Tapping the read text or the thumbnail opens the book at
 * selectedIndex.
 */
package app.monopoly;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.book.adapter.TagSpinnerAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.nav.RecyclerItemClickHelper;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;
import util.HashUtil;
import util.LoadingOverlay;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.template.BookParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MonopolyWidget implements View.OnClickListener
{
  public Context context;
  public List<BookParam> books = new ArrayList<>();
  public MonopolyBookAdapter bookAdapter;
  public TagSpinnerAdapter tagAdapter;
  public Spinner tagSpinner;
  public List<TagParam> tags;
  /**
   * Index into books of the book in the header, which is also the one a click opens; it is reset
   * to 0 on each load.
   */
  public int selectedIndex = 0;
  public RelativeLayout container;
  public ImageView thumbnail;
  public TextView titleView;
  public TextView excerptView;

  // Spinner selection counter
  public int selectionCount;

  // Warning
  public FontAwesome settingButton;

  // Loading overlay
  public RelativeLayout loadingView;

  // Request for the currently selected tag
  private Call<List<BookParam>> booksCall;

  public MonopolyWidget(
      Context context,
      View view)
  {
    this.context = context;

    // Initiate views
    container = view.findViewById(R.id.home_monopoly_view);
    thumbnail = view.findViewById(R.id.home_monopoly_thumbnail);
    titleView = view.findViewById(R.id.home_monopoly_title);
    excerptView = view.findViewById(R.id.home_monopoly_excerpt);

    // Listen to click
    TextView read =
        view.findViewById(R.id.home_monopoly_read);

    read.setOnClickListener(this);
    thumbnail.setOnClickListener(this);

    // Loading overlay
    loadingView = view.findViewById(R.id.home_monopoly_loading);
    new LoadingOverlay(this.context, loadingView);

    // Get favorite tags
    settingButton = view.findViewById(R.id.home_toolbar_setting);
    // loadBooks indexes this list by spinner position, so it needs at least one tag or get throws.
    tags = HashUtil.getTags(context);

    // Spinner adapter
    tagAdapter = new TagSpinnerAdapter(
        this.context,
        R.layout.template_spinner_adapter,
        tags,
        R.string.fa_tags,
        R.dimen.dp2, "light");
    tagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    tagSpinner = view.findViewById(R.id.home_monopoly_spinner);

    tagSpinner.setAdapter(tagAdapter);

    // Selecting index 2 needs the tag list to hold at least three entries.
    if (AppHelper.hasLoveCategories(context))
    {
      tagSpinner.setSelection(2);
    } else
    {
      tagSpinner.setSelection(0);
    }

    // The spinner still reports its initial selection once it is laid out, even though this
    // listener is attached after setSelection. MonopolySpinnerListener skips that first report.
    tagSpinner.setOnItemSelectedListener(
        new MonopolySpinnerListener(this)
    );

    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    RecyclerView bookRecyclerView = view.findViewById(R.id.home_monopoly_recyclerview);
    bookRecyclerView.setLayoutManager(layoutManager);

    bookAdapter = new MonopolyBookAdapter(context, books);

    bookRecyclerView.setAdapter(bookAdapter);
    // RecyclerItemClickHelper routes taps in the row to MonopolyItemListener with the item
    // position.
    bookRecyclerView.addOnItemTouchListener(
        new RecyclerItemClickHelper(
            context,
            bookRecyclerView,
            new MonopolyItemListener(this)
        )
    );

    // Load books
    loadBooks();
  }

  /**
   * Fills the header from books at position and makes it visible. A null list or an out-of-range
   * position, such as 0 on an empty list, leaves the header unchanged. The static form takes the
   * widget explicitly, so the callback passes MonopolyWidget.this.
   */
  public static void showBook(MonopolyWidget widget, int position)
  {
    if (widget.books != null && position < widget.books.size() && position >= 0)
    {
      widget.container.setVisibility(View.VISIBLE);

      widget.titleView.setText(widget.books.get(position).getTitle());
      widget.excerptView.setText(widget.books.get(position).getExcerpt());
      AppHelper.loadBlurredImage(widget.context, widget.books.get(position).getThumbnail(), widget.thumbnail, false);
    }
  }

  /**
   * Asks for ten posts on page 1 for the selected tag's slug, with type "ticket", time "total" and
   * truyen_type "monopoly". "adult=yes" is added only once adult content has been confirmed.
   */
  public final void loadBooks()
  {
    // Reset selected
    selectedIndex = 0;

    // Prepare request params
    HashMap<String, String> params = new HashMap<>();

    params.put("post", "10");
    params.put("page", "1");
    // The slug follows the spinner's current position, which is the tag the spinner listener just
    // reported.
    params.put("slug", tags.get(tagSpinner.getSelectedItemPosition()).getSlug());
    params.put("type", "ticket");
    params.put("time", "total");
    params.put("truyen_type", "monopoly");

    if (AppUtils.isAdultConfirmed(this.context))
    {
      params.put("adult", "yes");
    }

    // Show loading view
    loadingView.setVisibility(View.VISIBLE);
    // Reset book adapter
    bookAdapter.books = null;
    // Only the adapter list is cleared, so the row shows empty while loading. The widget's own
    // books field keeps the old list until the reply arrives.
    bookAdapter.notifyDataSetChanged();

    // Send request
    if (booksCall != null)
    {
      // The earlier call is canceled and replaced, so only the latest request may update the
      // views; the identity checks below drop any older reply.
      booksCall.cancel();
    }
    booksCall = ApiService.instance.getBooks(params);
    booksCall
        .enqueue(new Callback<List<BookParam>>()
        {
          // On failure the header is hidden, the list stays empty and the overlay is hidden.
          @Override
          public void onFailure(Call<List<BookParam>> call, Throwable t)
          {
            // A canceled older call is reported here as a failure. Comparing it with booksCall
            // ignores it, so it cannot hide the new tag's results.
            if (call != booksCall)
            {
              return;
            }
            // Clearing books also stops a read click from opening a book of the previous tag.
            books = null;
            container.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
          }

          @Override
          public void onResponse(Call<List<BookParam>> call,
                                 Response<List<BookParam>> response)
          {
            if (call != booksCall)
            {
              return;
            }

            // Store response as a list of BookParam objects
            books = response.body();

            // Retrofit gives a null body for an unsuccessful HTTP status, so the header is hidden
            // and showBook then does nothing. An empty list leaves the header visibility as it
            // was.
            if (books == null)
            {
              container.setVisibility(View.GONE);
            }

            // Show book
            showBook(MonopolyWidget.this, 0);

            // Set book adapter
            bookAdapter.books = books;
            bookAdapter.notifyDataSetChanged();

            // Hide the loading view
            loadingView.setVisibility(View.GONE);
          }
        });
  }

  @Override
  public void onClick(View v)
  {
    int id = v.getId();

    if (id == R.id.home_monopoly_read || id == R.id.home_monopoly_thumbnail)
    {
      // A null list or an out-of-range index makes the click do nothing.
      if (books != null && selectedIndex < books.size() && selectedIndex >= 0)
      {
        Intent trauyen = new Intent(context, Truyen.class);
        // The book's ID is the only extra the Truyen screen receives.
        trauyen.putExtra("ID", books.get(selectedIndex).getID());
        context.startActivity(trauyen);
      }
    }
  }
}
