/*
 * Pagination callback that stores the chosen page on `NotifyCommentFragment` and then reloads its
 * comments with `callAjax`, which reads that page.
 */
package app.notify;

import app.network.Pagination;

public class CommentPageClickListener implements Pagination.PageClickListener {
    public final NotifyCommentFragment fragment;

    public CommentPageClickListener(NotifyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void ActionClick(int pageNumber) {
        fragment.currentPage = pageNumber;
        fragment.callAjax();
    }
}
