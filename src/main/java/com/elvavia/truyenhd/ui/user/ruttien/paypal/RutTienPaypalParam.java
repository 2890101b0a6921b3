/*
 * Reply of the withdrawal figures: the gold held, fee, two minimums, the USD-to-gold ratio and the
 * saved PayPal email.
 */
package com.elvavia.truyenhd.ui.user.ruttien.paypal;

import androidx.annotation.Keep;

@Keep
public class RutTienPaypalParam {
    public int error;
    public String status;
    public long gold, fee, min1, min2, ratio;
    public String paypal;

    public int getError() { return error; }

    public String getStatus() { return status; }
}
