/*
 * Describes a single library entry with four string fields: notify, update, ID and post_title. The
 * accessors only read or write one field each.
 */
package com.elvavia.truyenhd.ui.library.library;

import androidx.annotation.Keep;

@Keep
public class LibraryLibraryParamChild {
    public String notify;
    public String update;
    public String ID;
    public String post_title;


    /**
     * Arguments run update, notify, ID, post_title, so update and notify come before the id.
     * Because all four are Strings, swapping two of them is not caught at compile time.
     */
    public LibraryLibraryParamChild(String update, String notify, String ID, String post_title) {
        this.update = update;
        this.notify = notify;
        this.ID = ID;
        this.post_title = post_title;
    }

    public String getID() {
        return ID;
    }

    public String getNotify() {
        return notify;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getUpdate() {
        return update;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
