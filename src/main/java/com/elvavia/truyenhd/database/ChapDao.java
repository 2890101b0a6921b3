/*
 * Declares the chapter storage operations: entity insert, update and delete; an update and lookups
 * keyed by post_id; and a count and bulk delete keyed by post_parent.
 */
package com.elvavia.truyenhd.database;

public interface ChapDao {
    void insertChap(Chap chap);

    void updateChap(Chap chap);

    void deleteChap(Chap chap);

    void updateChap(String post_id, String post_next, String post_pre, String post_author, String post_content, String post_title);

    int checkChap(String post_id);

    Chap getChapDetail(String post_id);

    int getTotalChap(String post_id);

    void deleteListChap(String post_id);

    int getTruyenID(String post_id);

    String getTitle(String post_id);

    String getContent(String post_id);
}
