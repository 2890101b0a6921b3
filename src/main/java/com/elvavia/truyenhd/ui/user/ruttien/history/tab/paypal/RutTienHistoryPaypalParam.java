/*
 * Reply for one page of PayPal withdrawal history. error and status describe the outcome, and
 * lists holds that page's entries.
 */
package com.elvavia.truyenhd.ui.user.ruttien.history.tab.paypal;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RutTienHistoryPaypalParam {
    public int error;
    public String status;
    public List<RutTienHistoryPaypalParamLists> lists;

    public int getError() { return error; }

    public String getStatus() { return status; }

    public List<RutTienHistoryPaypalParamLists> getLists() { return lists; }
}
