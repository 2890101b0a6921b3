/*
 * Describes one sell offer row of the fixed-price list reply: seller details (avatar, display
 * name, id, order, rating, average time, role) plus vnd, gold, ratio and bank. It is the item type
 * of DormeRioParam.lists and of DormeRio's bankList. Every field is a public String with a plain
 * getter and setter, so reading the field or calling its accessor gives the same value.
 */
package com.elvavia.truyenhd.ui.user.deposit.dormerio;

import androidx.annotation.Keep;

@Keep
public class DormeRioListParam {
    public String id;
    public String user_sell_avatar;
    public String user_sell_displayname;
    public String user_sell_id;
    public String user_sell_order;
    public String user_sell_rating;
    public String user_sell_averagetime;
    public String user_sell_role;
    /**
     * Amounts and ratio are text, not numbers; code that compares or computes with them must parse
     * them first and cope with null or non-numeric values.
     */
    public String vnd;
    public String gold;
    public String ratio;
    public String bank;

    /**
     * Accessors do no checking or conversion; a field that was never set stays null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_sell_avatar() {
        return user_sell_avatar;
    }

    public void setUser_sell_avatar(String user_sell_avatar) {
        this.user_sell_avatar = user_sell_avatar;
    }

    public String getUser_sell_displayname() {
        return user_sell_displayname;
    }

    public void setUser_sell_displayname(String user_sell_displayname) {
        this.user_sell_displayname = user_sell_displayname;
    }

    public String getUser_sell_id() {
        return user_sell_id;
    }

    public void setUser_sell_id(String user_sell_id) {
        this.user_sell_id = user_sell_id;
    }

    public String getUser_sell_order() {
        return user_sell_order;
    }

    public void setUser_sell_order(String user_sell_order) {
        this.user_sell_order = user_sell_order;
    }

    public String getUser_sell_rating() {
        return user_sell_rating;
    }

    public void setUser_sell_rating(String user_sell_rating) {
        this.user_sell_rating = user_sell_rating;
    }

    public String getUser_sell_averagetime() {
        return user_sell_averagetime;
    }

    public void setUser_sell_averagetime(String user_sell_averagetime) {
        this.user_sell_averagetime = user_sell_averagetime;
    }

    public String getUser_sell_role() {
        return user_sell_role;
    }

    public void setUser_sell_role(String user_sell_role) {
        this.user_sell_role = user_sell_role;
    }

    public String getVnd() {
        return vnd;
    }

    public void setVnd(String vnd) {
        this.vnd = vnd;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }
}
