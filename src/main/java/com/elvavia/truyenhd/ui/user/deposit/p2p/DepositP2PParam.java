/*
 * Describes one P2P seller offer as listed by the deposit screen, whose listing request returns a
 * list of these. Every field is a String, including limits, ratios, ratings and times, so callers
 * must parse them. @Keep keeps the members from being renamed by code shrinking, because their
 * names match the response keys. Implementing Serializable allows an instance to be stored in an
 * Intent extra or a Bundle.
 */
package com.elvavia.truyenhd.ui.user.deposit.p2p;

import androidx.annotation.Keep;

@Keep
public class DepositP2PParam implements java.io.Serializable {
    public String role;
    /**
     * The uppercase name is deliberate, because the field name must match the response key
     * exactly.
     */
    public String ID;
    public String method;
    public String ratio_usd;
    public String average_rating;
    public String total_order;
    public String average_time;
    /**
     * Both limits are text. For example, "100000" and "5000000" must be parsed before comparing
     * them with an entered amount.
     */
    public String limit_min;
    public String limit_max;
    /**
     * The start and end times are kept as received strings, and this class never interprets them.
     */
    public String time_start;
    public String time_end;
    public String status;
    public String ratio;
    public String avatar;
    public String display_name;
    /**
     * This is held as a string like every other field here, so formatting or arithmetic is up to
     * the caller.
     */
    public String money_gold;

    public String getRole() {
        return role;
    }

    public String getID() {
        return ID;
    }

    public String getMethod() {
        return method;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getRatio_usd() {
        return ratio_usd;
    }

    public String getAverage_rating() {
        return average_rating;
    }

    public String getTotal_order() {
        return total_order;
    }

    public String getAverage_time() {
        return average_time;
    }

    public String getLimit_min() {
        return limit_min;
    }

    public String getLimit_max() {
        return limit_max;
    }

    public String getTime_start() {
        return time_start;
    }

    public String getTime_end() {
        return time_end;
    }

    public String getStatus() {
        return status;
    }

    public String getRatio() {
        return ratio;
    }

    public String getMoney_gold() {
        return money_gold;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setRatio_usd(String ratio_usd) {
        this.ratio_usd = ratio_usd;
    }

    public void setAverage_rating(String average_rating) {
        this.average_rating = average_rating;
    }

    public void setTotal_order(String total_order) {
        this.total_order = total_order;
    }

    public void setAverage_time(String average_time) {
        this.average_time = average_time;
    }

    public void setLimit_min(String limit_min) {
        this.limit_min = limit_min;
    }

    public void setLimit_max(String limit_max) {
        this.limit_max = limit_max;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setMoney_gold(String money_gold) {
        this.money_gold = money_gold;
    }
}
