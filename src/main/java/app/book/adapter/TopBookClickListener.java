/*
 * Click handler for a ranked book row: on click it opens the Truyen activity from the
 * TopBookAdapter's context and puts the bound book's ID in the extra "ID".
 */
package app.book.adapter;

import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.ui.template.BookParam;
import com.elvavia.truyenhd.ui.truyen.Truyen;

public class TopBookClickListener implements View.OnClickListener {
    public final TopBookAdapter adapter;
    public final BookParam book;

    public TopBookClickListener(TopBookAdapter adapter, BookParam book) {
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
