/*
 * Holds one withdrawal history entry as public fields with getters: id and status strings, a
 * human-readable time difference, bank details and two long amounts. @Keep stops shrinking from
 * removing or renaming the members, so their names stay as written.
 */
package com.elvavia.truyenhd.ui.user.ruttien.history;

import androidx.annotation.Keep;

@Keep
public class RutTienHistoryParamLists {

    public String id;
    public String status;
    public String status_info;
    public String human_time_diff;
    public String bank;
    /**
     * vnd and gold are long rather than int, so values above 2,147,483,647 still fit.
     */
    public long vnd;
    public long gold;
    public String bank_stk;
    public String bank_name;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_info() {
        return status_info;
    }

    public String getHuman_time_diff() {
        return human_time_diff;
    }

    public String getBank() { return bank; }

    public long getVnd() {
        return vnd;
    }

    public long getGold() {
        return gold;
    }

    public String getBank_stk() {
        return bank_stk;
    }

    public String getBank_name() {
        return bank_name;
    }
}
