/*
 * Wraps one check string; @Keep stops code shrinking from renaming or removing it.
 */
package com.elvavia.truyenhd.ui.user.deposit.paypal;

import androidx.annotation.Keep;

@Keep
public class DepositPaypalCheckParam {
    public String check;

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }
}
