/*
 * Holds one page of a person message list: its entries in lists plus the counters totalItem and
 * totalItemUnread. @Keep stops code shrinking from removing or renaming the class and its members,
 * so the field names stay as written.
 */
package com.elvavia.truyenhd.ui.sms.person;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SmsPersonParam {

    /**
     * Starts as an empty list, so getLists returns a list rather than null until setLists replaces
     * it.
     */
    public List<SmsPersonParamLists> lists = new ArrayList<SmsPersonParamLists>();
    public int totalItem;
    public int totalItemUnread;

    public List<SmsPersonParamLists> getLists() {
        return lists;
    }

    public void setLists(List<SmsPersonParamLists> lists) {
        this.lists = lists;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public int getTotalItemUnread() {
        return totalItemUnread;
    }

    public void setTotalItemUnread(int totalItemUnread) {
        this.totalItemUnread = totalItemUnread;
    }

}
