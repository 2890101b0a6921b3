/*
 * Holds one page of the notice list response: that page's items, plus totalItem, the full item
 * count that HomeNews divides by its page size.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.notify;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class HomeNewsParam {
    public ArrayList<HomeNewsParamLists> lists;
    public int totalItem;

    public ArrayList<HomeNewsParamLists> getLists() {
        return lists;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setLists(ArrayList<HomeNewsParamLists> lists) {
        this.lists = lists;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }
}
