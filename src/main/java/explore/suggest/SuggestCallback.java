/*
 * Receives the suggestion request result for SuggestController. A response body is stored in both
 * the controller and its adapter, then the grid is refreshed and the loading overlay hidden. A
 * failure only hides the overlay.
 */
package explore.suggest;

import android.view.View;

import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;

public class SuggestCallback implements Callback<List<BookParam>> {
    public final SuggestController controller;

    public SuggestCallback(SuggestController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(Call<List<BookParam>> call, Response<List<BookParam>> response) {
        // A null body leaves the grid empty, since the adapter counts a null list as zero items.
        List<BookParam> books = response.body();

        controller.books = books;
        controller.adapter.books = books;
        controller.adapter.notifyDataSetChanged();
        controller.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<List<BookParam>> call, Throwable t) {
        controller.loadingLayout.setVisibility(View.GONE);
    }
}
