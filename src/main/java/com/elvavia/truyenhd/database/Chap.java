/*
 * Holds one chapter row: its own post_id, links to neighbouring chapters, author, body, title and
 * parent id, plus a numeric id that the constructor leaves at 0. ChapDao_Impl binds these getters
 * into insert and update statements and rebuilds instances from query rows.
 */
package com.elvavia.truyenhd.database;

import androidx.annotation.Keep;

@Keep
public class Chap {
    /**
     * Stays 0 until set. insertChap turns 0 into NULL so that SQLite assigns a rowid. Delete and
     * update by entity match rows on this value.
     */
    private int id;
    private String post_id;
    //  id chap sau
    private String post_next;
    // id chap trước
    private String post_pre;
    // tên tác giả chap đó
    private String post_author;
    private String post_content;
    // tên chap
    private String post_title;
    // id truyện tương ứng
    private String post_parent;

    /**
     * Takes every field except id, so rows read back need setId and new chapters reach insertChap
     * with id 0.
     */
    public Chap(String post_id, String post_next, String post_pre, String post_author, String post_content,
                String post_title, String post_parent) {
        this.post_id = post_id;
        this.post_next = post_next;
        this.post_pre = post_pre;
        this.post_author = post_author;
        this.post_content = post_content;
        this.post_title = post_title;
        this.post_parent = post_parent;
    }

    public int getId() {
        return id;
    }

    public String getPost_author() {
        return post_author;
    }

    public String getPost_content() {
        return post_content;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_next() {
        return post_next;
    }

    public String getPost_parent() {
        return post_parent;
    }

    public String getPost_pre() {
        return post_pre;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPost_author(String post_author) {
        this.post_author = post_author;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setPost_next(String post_next) {
        this.post_next = post_next;
    }

    public void setPost_parent(String post_parent) {
        this.post_parent = post_parent;
    }

    public void setPost_pre(String post_pre) {
        this.post_pre = post_pre;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }
}
