/*
 * Holds a whole fixed-price list reply: an int error code, a status string and lists of
 * DormeRioListParam rows; @Keep preserves these names, and lists stays null unless set.
 */
package com.elvavia.truyenhd.ui.user.deposit.dormerio;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class DormeRioParam {
    public int error;
    public String status;
    public List<DormeRioListParam> lists;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DormeRioListParam> getLists() {
        return lists;
    }

    public void setLists(List<DormeRioListParam> lists) {
        this.lists = lists;
    }
}
