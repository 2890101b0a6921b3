/*
 * Plain holder whose public fields are filled from the reply by name. id is the only field without
 * a getter.
 */
package com.elvavia.truyenhd.ui.user.ruttien.history.tab.paypal;

import androidx.annotation.Keep;

/**
 * One PayPal entry of a history reply. Field names must match the reply keys.
 */
@Keep
public class RutTienHistoryPaypalParamLists {
    public String id;
    public String email;
    /**
     * amount and gold are long, so values beyond the int range still fit.
     */
    public long amount;
    public String currency;
    public long gold;
    public String status;
    public String status_info;
    public String response;
    public String human_time_diff;

    public String getEmail() { return email; }

    public long getAmount() { return amount; }

    public String getCurrency() { return currency; }

    public long getGold() { return gold; }

    public String getStatus() { return status; }

    public String getStatus_info() { return status_info; }

    public String getResponse() { return response; }

    public String getHuman_time_diff() { return human_time_diff; }
}
