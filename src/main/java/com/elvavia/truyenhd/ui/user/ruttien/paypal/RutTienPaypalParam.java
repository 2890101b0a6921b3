package com.elvavia.truyenhd.ui.user.ruttien.paypal;

import androidx.annotation.Keep;

@Keep
public class RutTienPaypalParam {
    public int error;
    public String status;

    public int getError() { return error; }

    public String getStatus() { return status; }
}
