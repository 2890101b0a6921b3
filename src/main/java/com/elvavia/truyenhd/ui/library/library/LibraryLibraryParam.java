/*
 * Wraps one list of library entries with two counts, totalItem and totalNotify. The counts are
 * exposed as public fields and through matching getters and setters.
 */
package com.elvavia.truyenhd.ui.library.library;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LibraryLibraryParam {
    public List<LibraryLibraryParamChild> lists;
    public int totalItem;
    public int totalNotify;


    public List<LibraryLibraryParamChild> getLists() {
        return lists;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getTotalNotify() {
        return totalNotify;
    }

    public void setLists(List<LibraryLibraryParamChild> lists) {
        this.lists = lists;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setTotalNotify(int totalNotify) {
        this.totalNotify = totalNotify;
    }
}
