/*
 * Wraps one page of ticket records together with the total ticket count across all pages.
 * TruyenTicketLists reads the list to fill the adapter and divides total by the page size to get
 * the page count.
 */
package com.elvavia.truyenhd.ui.truyen.ticket.lists;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TruyenTicketListsParamParent {
    public List<TruyenTicketListsParam> lists;
    /**
     * The count across all pages, not the size of lists; the page controls are built from it.
     */
    public int total;

    public List<TruyenTicketListsParam> getLists() {
        return lists;
    }

    public int getTotal() {
        return total;
    }

    public void setLists(List<TruyenTicketListsParam> lists) {
        this.lists = lists;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
