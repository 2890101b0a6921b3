/*
 * Click handler for a book row: on click it starts the Truyen activity from the owning adapter's
 * context and passes the bound book's ID under the extra key "ID".
 */
package app.book.adapter;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.template.BookParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;

public class BookClickListener implements View.OnClickListener {
    public final BookAdapter adapter;
    public final BookParam book;

    public BookClickListener(BookAdapter adapter, BookParam book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, Truyen.class);
        intent.putExtra("ID", book.getID());
        adapter.context.startActivity(intent);
    }
}
