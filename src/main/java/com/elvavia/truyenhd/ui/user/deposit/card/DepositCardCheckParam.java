/*
 * Plain holder for two int values, mobifone and vat, with getters, setters and a no-argument
 * constructor.
 */
package com.elvavia.truyenhd.ui.user.deposit.card;

import androidx.annotation.Keep;

@Keep
public class DepositCardCheckParam {
    public int mobifone;
    
    public int vat;

    public DepositCardCheckParam() {

    }

    public int getMobifone() {
        return mobifone;
    }

    public int getVat() {
        return vat;
    }

    public void setMobifone(int mobifone) {
        this.mobifone = mobifone;
    }

    public void setVat(int vat) {
        this.vat = vat;
    }
}
