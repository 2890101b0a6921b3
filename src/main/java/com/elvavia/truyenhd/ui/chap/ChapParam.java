/*
 * Holds the chapter detail returned by ApiService.getChapDetail, which Gson fills from JSON by
 * matching keys to field names. Chap reads it to pick a reader fragment (menu_order, password,
 * post_password), to wire the previous and next buttons (id_pre and id_next, where null means
 * none) and to key the history entry (truyen_id). The constructor takes fourteen values and leaves
 * error and status_error at 0 and null.
 */
package com.elvavia.truyenhd.ui.chap;

import androidx.annotation.Keep;

@Keep
public class ChapParam {
    public String ID;
    public String post_parent;
    public String post_author;
    public String post_title;
    /**
     * Above 0, the chapter goes to the VIP fragment and the value is passed on as "chap_gold"; at
     * 0 or below, password decides.
     */
    public int menu_order;
    public String post_content;
    /**
     * Read only when password is neither "no" nor "yes": "1" shows post_content as a free chapter,
     * and anything else shows the lock fragment.
     */
    public String post_password;
    public String truyen_title;
    public String truyen_id;
    /**
     * Ids of the neighboring chapters; null disables the matching navigation controls in Chap.
     */
    public String id_next;
    public String id_pre;
    /**
     * "no" marks a free chapter, and "yes" opens the password fragment with post_excerpt passed on
     * as "suggest".
     */
    public String password;
    public String truyen_thumbnail;
    public String post_excerpt;

    /**
     * Not in the constructor and without setters; filled only from the response JSON or by direct
     * assignment, and otherwise left at 0 and null.
     */
    public int error;
    public String status_error;

    public ChapParam(String ID,
                     String post_parent,
                     String post_author,
                     String post_title,
                     int menu_order,
                     String post_content,
                     String post_password,
                     String truyen_title,
                     String truyen_id,
                     String id_next,
                     String id_pre,
                     String password,
                     String truyen_thumbnail,
                     String post_excerpt) {
        this.ID = ID;
        this.post_parent = post_parent;
        this.post_author = post_author;
        this.post_title = post_title;
        this.menu_order = menu_order;
        this.post_content = post_content;
        this.post_password = post_password;
        this.truyen_title = truyen_title;
        this.truyen_id = truyen_id;
        this.id_next = id_next;
        this.id_pre = id_pre;
        this.password = password;
        this.truyen_thumbnail = truyen_thumbnail;
        this.post_excerpt = post_excerpt;
    }

    public String getID() {
        return ID;
    }

    public int getError() {
        return error;
    }

    public String getPost_parent() {
        return post_parent;
    }

    public String getPost_author() {
        return post_author;
    }

    public String getPost_title() {
        return post_title;
    }

    public int getMenu_order() {
        return menu_order;
    }

    public String getPost_content() {
        return post_content;
    }

    public String getPost_password() {
        return post_password;
    }

    public String getTruyen_title() {
        return truyen_title;
    }

    public String getTruyen_id() {
        return truyen_id;
    }

    public String getId_next() {
        return id_next;
    }

    public String getId_pre() {
        return id_pre;
    }

    public String getPassword() {
        return password;
    }

    public String getTruyen_thumbnail() {
        return truyen_thumbnail;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public String getStatus_error() {
        return status_error;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPost_parent(String post_parent) {
        this.post_parent = post_parent;
    }

    public void setPost_author(String post_author) {
        this.post_author = post_author;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setMenu_order(int menu_order) {
        this.menu_order = menu_order;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public void setPost_password(String post_password) {
        this.post_password = post_password;
    }

    public void setTruyen_title(String truyen_title) {
        this.truyen_title = truyen_title;
    }

    public void setTruyen_id(String truyen_id) {
        this.truyen_id = truyen_id;
    }

    public void setId_next(String id_next) {
        this.id_next = id_next;
    }

    public void setId_pre(String id_pre) {
        this.id_pre = id_pre;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTruyen_thumbnail(String truyen_thumbnail) {
        this.truyen_thumbnail = truyen_thumbnail;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    /**
     * Prints only the two password fields, under the label ChapBook.
     */
    @Override
    public String toString() {
        return "ChapBook{" +
                "post_password='" + post_password + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
