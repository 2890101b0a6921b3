/*
 * Mutable holder of eight strings, each reachable through its public field or its getter and
 * setter. Every value, including ones like vnd and rate, is kept as text, so a caller that needs a
 * number must parse it and handle null or malformed input itself.
 */
package com.elvavia.truyenhd.ui.user.deposit.history.dormerio;

import androidx.annotation.Keep;

@Keep
public class DepositHistoryDormeRioParam {
    public String id;
    public String rate;
    public String status;
    public String time_confirm;
    public String user_id_sell_avatar;
    public String user_id_sell_name;
    public String user_id_sell_role;
    /**
     * An unset field stays null, and the setters store whatever they are given without any check.
     */
    public String vnd;

    public String getId() {
        return id;
    }

    public String getRate() {
        return rate;
    }

    public String getStatus() {
        return status;
    }

    public String getTime_confirm() {
        return time_confirm;
    }

    public String getUser_id_sell_avatar() {
        return user_id_sell_avatar;
    }

    public String getUser_id_sell_name() {
        return user_id_sell_name;
    }

    public String getUser_id_sell_role() {
        return user_id_sell_role;
    }

    public String getVnd() {
        return vnd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime_confirm(String time_confirm) {
        this.time_confirm = time_confirm;
    }

    public void setUser_id_sell_avatar(String user_id_sell_avatar) {
        this.user_id_sell_avatar = user_id_sell_avatar;
    }

    public void setUser_id_sell_name(String user_id_sell_name) {
        this.user_id_sell_name = user_id_sell_name;
    }

    public void setUser_id_sell_role(String user_id_sell_role) {
        this.user_id_sell_role = user_id_sell_role;
    }

    public void setVnd(String vnd) {
        this.vnd = vnd;
    }
}
