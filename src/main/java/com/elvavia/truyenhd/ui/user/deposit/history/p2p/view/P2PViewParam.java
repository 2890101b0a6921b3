/*
 * Mutable holder of twenty-three strings and one int. By name they split into a user_buy_ group, a
 * user_sell_ group and shared values. Values are public fields, read through getters and written
 * through setters for most of them. Nothing is parsed or derived, so amounts, ratios and times
 * arrive as raw text.
 */
package com.elvavia.truyenhd.ui.user.deposit.history.p2p.view;

import androidx.annotation.Keep;

@Keep
public class P2PViewParam {

    public String comment;
    public String currency;
    public String gold;
    public String id;
    public String proof;
    public String rating;
    public String ratio;
    public String status;
    /**
     * status and status2 are two separate strings. Nothing here ties one to the other, so callers
     * must read each on its own.
     */
    public String status2;
    public String time_human_diff;
    public String token;
    public String user_buy_avatar;
    public String user_buy_display_name;
    public String user_buy_id;
    public String user_buy_role;
    public String user_sell_avatar;
    public String user_sell_display_name;
    public String user_sell_id;
    public String user_sell_note;
    /**
     * user_sell_phone and user_sell_telegram are plain strings with no format check here. A caller
     * that uses them must handle null or empty values.
     */
    public String user_sell_phone;
    public String user_sell_role;
    public String user_sell_telegram;
    public String vnd;
    /**
     * error is a primitive int, so when it is never set it reads as 0, the same as an explicit 0.
     */
    public int error;

    public String getComment() {
        return comment;
    }

    public String getCurrency() {
        return currency;
    }

    public int getError() {
        return error;
    }

    public String getGold() {
        return gold;
    }

    /**
     * id has a getter but no setter, so it can only be assigned through its public field.
     */
    public String getId() {
        return id;
    }

    public String getProof() {
        return proof;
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

    public String getStatus2() {
        return status2;
    }

    public String getTime_human_diff() {
        return time_human_diff;
    }

    public String getToken() {
        return token;
    }

    /**
     * The four user_buy_ values likewise have getters only, while every user_sell_ value has both
     * a getter and a setter. Writing the buyer side therefore means assigning those fields
     * directly.
     */
    public String getUser_buy_avatar() {
        return user_buy_avatar;
    }

    public String getUser_buy_display_name() {
        return user_buy_display_name;
    }

    public String getUser_buy_id() {
        return user_buy_id;
    }

    public String getUser_buy_role() {
        return user_buy_role;
    }

    public String getUser_sell_avatar() {
        return user_sell_avatar;
    }

    public String getUser_sell_display_name() {
        return user_sell_display_name;
    }

    public String getUser_sell_id() {
        return user_sell_id;
    }

    public String getUser_sell_note() {
        return user_sell_note;
    }

    public String getUser_sell_phone() {
        return user_sell_phone;
    }

    public String getUser_sell_role() {
        return user_sell_role;
    }

    public String getUser_sell_telegram() {
        return user_sell_telegram;
    }

    public String getVnd() {
        return vnd;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setProof(String proof) {
        this.proof = proof;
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

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

    public void setTime_human_diff(String time_human_diff) {
        this.time_human_diff = time_human_diff;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Setters overwrite the field with the given value, null included, without trimming or
     * checking it.
     */
    public void setUser_sell_avatar(String user_sell_avatar) {
        this.user_sell_avatar = user_sell_avatar;
    }

    public void setUser_sell_display_name(String user_sell_display_name) {
        this.user_sell_display_name = user_sell_display_name;
    }

    public void setUser_sell_id(String user_sell_id) {
        this.user_sell_id = user_sell_id;
    }

    public void setUser_sell_note(String user_sell_note) {
        this.user_sell_note = user_sell_note;
    }

    public void setUser_sell_phone(String user_sell_phone) {
        this.user_sell_phone = user_sell_phone;
    }

    public void setUser_sell_role(String user_sell_role) {
        this.user_sell_role = user_sell_role;
    }

    public void setUser_sell_telegram(String user_sell_telegram) {
        this.user_sell_telegram = user_sell_telegram;
    }

    public void setVnd(String vnd) {
        this.vnd = vnd;
    }
}
