/*
 * Mutable holder of thirteen string values, each exposed as a public field and through a getter
 * and setter that read or write it directly. No value is parsed, checked or computed here, so
 * amounts, ratios, ratings and times all reach callers as raw text.
 */
package com.elvavia.truyenhd.ui.user.deposit.history.p2p;

import androidx.annotation.Keep;

@Keep
public class DepositHistoryP2PParam {
    public String currency;
    public String gold;
    public String id;
    /**
     * rating and ratio are strings, not numbers: an empty or non-numeric value is stored as is,
     * and null means the field was never set.
     */
    public String rating;
    public String ratio;
    public String status;
    public String time_buy;
    public String time_diff;
    public String token;
    /**
     * user_id_sell and the three user_id_sell_ fields are independent strings, and nothing here
     * keeps them consistent with each other.
     */
    public String user_id_sell;
    public String user_id_sell_avatar;
    public String user_id_sell_name;
    public String user_id_sell_role;

    public String getCurrency() {
        return currency;
    }

    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getRating() {
        return rating;
    }

    public String getRatio() {
        return ratio;
    }

    public String getStatus() {
        return status;
    }

    public String getTime_buy() {
        return time_buy;
    }

    public String getTime_diff() {
        return time_diff;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id_sell() {
        return user_id_sell;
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

    /**
     * Each setter overwrites its field with the given value, null included, with no copying or
     * trimming.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime_buy(String time_buy) {
        this.time_buy = time_buy;
    }

    public void setTime_diff(String time_diff) {
        this.time_diff = time_diff;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_id_sell(String user_id_sell) {
        this.user_id_sell = user_id_sell;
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
}
