package app.sms;

import androidx.annotation.Keep;

/** Unread counts of the Messages tab: system notifications and private messages. */
@Keep
public class SmsPlaceholder {
    public int sms_system, sms_person;
}
