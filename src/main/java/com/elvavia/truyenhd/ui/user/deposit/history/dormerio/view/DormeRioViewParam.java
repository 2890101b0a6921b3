/*
 * Holds the response for one P2P order detail request, which the order view's request is declared
 * to return. It carries the seller's profile (name, avatar, id, role, Telegram, phone, note,
 * response time) and the order figures (gold, ratio, vnd, rating, proof, status). @Keep stops code
 * shrinking from removing or renaming the class and its members. This matters because the field
 * names are the data keys of the response. Every value except error is a String, so any numeric
 * use of gold, ratio or vnd needs parsing by the reader.
 */
package com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view;

import androidx.annotation.Keep;

@Keep
public class DormeRioViewParam {
    /**
     * As a primitive int, this stays 0 when the response does not set it, so a missing value
     * cannot be told apart from an explicit 0.
     */
    public int error;
    public String time_response;
    public String user_sell_response;
    public String time_human_diff;
    public String user_sell_display_name;
    public String user_sell_avatar;
    public String user_sell_id;
    public String user_sell_role;
    public String user_sell_telegram;
    public String user_sell_phone;
    public String user_sell_note;
    public String gold;
    public String wd_id;
    public String token;
    public String status;
    /**
     * This is a second status value kept separately from status; both are stored as received, with
     * no mapping between them.
     */
    public String status2;
    public String ratio;
    /**
     * The amount is kept as text. For example, "50000" must be parsed before any arithmetic, and a
     * null or non-numeric value fails at that parse.
     */
    public String vnd;
    public String rating;
    /**
     * The proof is stored exactly as returned; this class does not fetch or check it.
     */
    public String proof;

    /**
     * The getters and setters below only read and write the public fields, so direct field access
     * gives the same result.
     */
    public int getError() {
        return error;
    }

    public String getTime_response() {
        return time_response;
    }

    public String getUser_sell_response() {
        return user_sell_response;
    }

    public String getTime_human_diff() {
        return time_human_diff;
    }

    public String getUser_sell_display_name() {
        return user_sell_display_name;
    }

    public String getUser_sell_avatar() {
        return user_sell_avatar;
    }

    public String getUser_sell_id() {
        return user_sell_id;
    }

    public String getUser_sell_role() {
        return user_sell_role;
    }

    public String getUser_sell_telegram() {
        return user_sell_telegram;
    }

    public String getUser_sell_phone() {
        return user_sell_phone;
    }

    public String getUser_sell_note() {
        return user_sell_note;
    }

    public String getGold() {
        return gold;
    }

    public String getWd_id() {
        return wd_id;
    }

    public String getToken() {
        return token;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus2() {
        return status2;
    }

    public String getRatio() {
        return ratio;
    }

    public String getVnd() {
        return vnd;
    }

    public String getRating() {
        return rating;
    }

    public String getProof() {
        return proof;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setTime_response(String time_response) {
        this.time_response = time_response;
    }

    public void setUser_sell_response(String user_sell_response) {
        this.user_sell_response = user_sell_response;
    }

    public void setTime_human_diff(String time_human_diff) {
        this.time_human_diff = time_human_diff;
    }

    public void setUser_sell_display_name(String user_sell_display_name) {
        this.user_sell_display_name = user_sell_display_name;
    }

    public void setUser_sell_avatar(String user_sell_avatar) {
        this.user_sell_avatar = user_sell_avatar;
    }

    public void setUser_sell_id(String user_sell_id) {
        this.user_sell_id = user_sell_id;
    }

    public void setUser_sell_role(String user_sell_role) {
        this.user_sell_role = user_sell_role;
    }

    public void setUser_sell_telegram(String user_sell_telegram) {
        this.user_sell_telegram = user_sell_telegram;
    }

    public void setUser_sell_phone(String user_sell_phone) {
        this.user_sell_phone = user_sell_phone;
    }

    public void setUser_sell_note(String user_sell_note) {
        this.user_sell_note = user_sell_note;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setWd_id(String wd_id) {
        this.wd_id = wd_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setVnd(String vnd) {
        this.vnd = vnd;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }
}
