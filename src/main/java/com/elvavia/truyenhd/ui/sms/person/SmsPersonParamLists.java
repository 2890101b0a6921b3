/*
 * Holds one entry of SmsPersonParam.lists: five string fields, each with a getter and a setter.
 * @Keep keeps the snake_case field names unchanged through code shrinking. Every field starts as
 * null, and nothing here checks or converts the values.
 */
package com.elvavia.truyenhd.ui.sms.person;

import androidx.annotation.Keep;

@Keep
public class SmsPersonParamLists {

    /**
     * Ids are held as strings, so they compare with other ids only as text.
     */
    public String user_id;
    public String user_role;
    public String user_avatar;
    public String user_display_name;
    public String status;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_display_name() {
        return user_display_name;
    }

    public void setUser_display_name(String user_display_name) {
        this.user_display_name = user_display_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
