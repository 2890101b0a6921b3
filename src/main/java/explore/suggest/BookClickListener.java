/*
 * Opens the story screen for one suggested book when its card is tapped, passing the book's id as
 * the "ID" extra and starting the activity from the adapter's context.
 */
package explore.suggest;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.template.BookParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;

public class BookClickListener implements View.OnClickListener {
    public final SuggestAdapter adapter;
    public final BookParam book;

    public BookClickListener(SuggestAdapter adapter, BookParam book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, Truyen.class);
        intent.putExtra("ID", book.getID());
        adapter.context.startActivity(intent);
    }
}
