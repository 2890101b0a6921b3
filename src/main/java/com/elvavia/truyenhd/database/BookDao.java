/*
 * Declares storage operations on Book records: whole-record insert, delete and update, reads and
 * updates of single fields addressed by a post_id string, a count of all books, and two lists of
 * LibraryDownloadParam, one of which takes a book_name argument.
 */
package com.elvavia.truyenhd.database;

import com.elvavia.truyenhd.ui.library.download.LibraryDownloadParam;

import java.util.List;

public interface BookDao {
    void insertBook(Book book);

    void deleteBook(Book book);

    void updateBook(Book book);

    /**
     * Field-level overload: post_id comes first, then 21 values, of which comment_count,
     * comment_count_no_parent, total_dsc and total_dsc_download are int and the rest String, so
     * callers must keep this exact order.
     */
    void updateBook(String post_id, String post_author, String post_title, String post_excerpt,
                    int comment_count, int comment_count_no_parent, int total_dsc, int total_dsc_download,
                    String total_view, String total_follow, String total_ticket, String total_rating,
                    String average_rating, String status, String type, String idChapFirst, String author_name,
                    String author_slug, String list_keyword, String thumbnail, String list_author,
                    String list_combo);

    void updateDSC(String post_id, String list_dsc);

    void deleteBookPostId(String post_id);

    Book getBook(String post_id);

    String getDSC(String post_id);

    String getTitle(String post_id);

    String getThumbnail(String post_id);

    int getTotalDscDownload(String post_id);

    int getTotalBook();

    int checkBook(String post_id);

    List<LibraryDownloadParam> getListBookLibraryDownload();

    List<LibraryDownloadParam> getListBookSearchLibraryDownload(String book_name);
}
