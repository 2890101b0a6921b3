package com.elvavia.truyenhd.ui.sms.person.send;

import androidx.annotation.Keep;

/** Answer to sending a private message: error 1 with the reason in status. */
@Keep
public class SmsPersonSendParam {
    public int error;
    public String status;

    public int getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }
}
