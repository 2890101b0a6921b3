/*
 * Holds one page of combo entries and a total item count in two public fields, with getters and
 * setters that only read or write them.
 */
package com.elvavia.truyenhd.ui.library.combo;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LibraryComboParam {
    public List<LibraryComboParamChild> lists;
    public int totalItem;


    public List<LibraryComboParamChild> getLists() {
        return lists;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setLists(List<LibraryComboParamChild> lists) {
        this.lists = lists;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }
}
