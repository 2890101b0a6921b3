package com.elvavia.truyenhd.ui.sms.person.send;

import androidx.annotation.Keep;

/** One message of a thread; position is "right" for the signed-in user's own messages, else "left". */
@Keep
public class LanroDorParamLists {
    public String message, user_id, id, position, avatar, time;

    public LanroDorParamLists(String message, String user_id, String id, String position, String avatar) {
        this.message = message;
        this.user_id = user_id;
        this.id = id;
        this.position = position;
        this.avatar = avatar;
    }

    public String getMessage() {
        return message;
    }

    public String getPosition() {
        return position;
    }

    public String getAvatar() {
        return avatar;
    }
}
