/*
 * Shows a short reminder to type at least three characters. It checks the search box when it runs,
 * not when it was scheduled.
 */
package app.search;

import android.widget.Toast;

public class ShortQueryToast implements Runnable {
    public final SearchBookFragment fragment;

    public void run() {
        if (this.fragment.searchInput.getText().length() < 3) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.fragment.context, "Nhập tối thiểu 3 ký tự để tìm kiếm", 0).show();
        }

    }

    public ShortQueryToast(SearchBookFragment fragment) {
        this.fragment = fragment;
    }
}
