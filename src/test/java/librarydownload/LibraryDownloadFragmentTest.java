/*
 * Seeds the book and chapter databases with two downloaded stories and one stored chapter. The
 * test then opens the main activity's library tab, selects the downloads tab and compares the
 * list's text. Typing in the search box narrows the list to matching titles, and clearing the box
 * brings both back. The h4000dp qualifier gives a tall screen so every row is laid out and appears
 * in the text.
 */
package librarydownload;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.MainActivity;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.Book;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.database.Chap;
import com.elvavia.truyenhd.database.ChapDatabase;
import com.elvavia.truyenhd.ui.home.Screen;
import com.elvavia.truyenhd.ui.library.LibraryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The Library tab "Tải Về" lists the downloaded stories and searches them by title. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class LibraryDownloadFragmentTest {

    /**
     * Builds a stored story with the given id and title; its 4 and 3 show in each row as "4
     * chương" and "/3".
     */
    private static Book book(String id, String title) {
        return new Book(id, "2", title, "", 0, 0, 4, 3, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }

    @Test
    public void listsDownloadsAndSearchesByTitle() {
        Context context = RuntimeEnvironment.getApplication();
        // The server is reset and both tables are cleared, so only the two stories seeded here are
        // listed.
        Screen.freshServer(context);
        BookDatabase.getInstance(context).clearAllTables();
        ChapDatabase.getInstance(context).clearAllTables();
        // two stories downloaded, one chapter of the second stored so far
        BookDatabase.getInstance(context).bookDao().insertBook(book("101", "Kiếm Đạo Độc Tôn"));
        BookDatabase.getInstance(context).bookDao().insertBook(book("102", "Hoa Nở Nơi Đô Thị"));
        // The chapter belongs to story "102", which makes its row read 1/3 while story "101" reads
        // 0/3.
        ChapDatabase.getInstance(context).chapDao().insertChap(new Chap("1011", "1012", "0", "2", "<p>…</p>", "Chương 1", "102"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navView.setSelectedItemId(R.id.navigation_library);
        Screen.settle();
        // The library tab's fragment is registered under the tag "fragment3".
        LibraryFragment library = (LibraryFragment) main.getSupportFragmentManager().findFragmentByTag("fragment3");
        // Tab index 3 is the downloads tab.
        library.tabLayout.getTabAt(3).select();
        Screen.settle();
        View root = null;
        // The downloads list lives in a child fragment of the library, so it is found by type
        // among the child fragments.
        for (Fragment f : library.getChildFragmentManager().getFragments()) if (f instanceof LibraryDownloadFragment) root = f.getView();
        View list = root.findViewById(R.id.library_download_recycerview);
        // Rows are numbered from 1, and "Hoa Nở Nơi Đô Thị" comes first although it was inserted
        // second.
        String both = "1\nHoa Nở Nơi Đô Thị\n1/3 - 4 chương\n2\nKiếm Đạo Độc Tôn\n0/3 - 4 chương\n";
        assertEquals(both, Screen.text(list));

        EditText search = root.findViewById(R.id.library_download_editext);
        search.setText("Kiếm");
        // Only the title containing "Kiếm" remains, and it is renumbered as 1.
        assertEquals("1\nKiếm Đạo Độc Tôn\n0/3 - 4 chương\n", Screen.text(list));
        search.setText("");
        // An empty search restores both rows in their original order.
        assertEquals(both, Screen.text(list));
    }
}
