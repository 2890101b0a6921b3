/*
 * Holds a parsed withdrawal history reply: an error code and status text, three per-method counts,
 * and the list of history entries. @Keep stops code shrinking from removing or renaming these
 * members, so their names stay as written.
 */
package com.elvavia.truyenhd.ui.user.ruttien.history;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RutTienHistoryParam {

    public int error;
    public String status;
    public int number_history_bank;
    public int number_history_paypal;
    public int number_history_p2p;
    public List<RutTienHistoryParamLists> lists;

    public int getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public List<RutTienHistoryParamLists> getLists() {
        return lists;
    }

    public int getNumber_history_bank() {
        return number_history_bank;
    }

    public int getNumber_history_paypal() {
        return number_history_paypal;
    }

    public int getNumber_history_p2p() {
        return number_history_p2p;
    }
}
