/*
 * Carries the mission response that Mission.callAjax receives and hands to its pager adapter.
 * Apart from the error code and status string, the fields come in groups. Integer values for
 * member, follow, unfollow, comment, ticket and combo are each paired with a String *_reward
 * field. Two trader number/gold pairs share a single trader2_reward, and there are six badge_
 * strings. Every field has a plain getter and setter, and nothing is computed or validated here.
 */
package com.elvavia.truyenhd.ui.user.mission;

import androidx.annotation.Keep;

@Keep
public class MissionParam {
    /**
     * Integer error code; this class does not interpret it, and Mission only checks that the body
     * is non-null before using it.
     */
    public int error;
    public String status;
    /**
     * Each count and its *_reward are separate fields; before assignment an int reads 0 and a
     * String reads null, so a zero count cannot be told apart from an unset one.
     */
    public int member;
    public String member_reward;
    public int follow;
    public String follow_reward;
    public int unfollow;
    public String unfollow_reward;
    public int comment;
    public String comment_reward;
    public int ticket;
    public String ticket_reward;
    /**
     * The first trader pair (trader_number, trader_gold) has no reward string of its own.
     */
    public int trader_number;
    public int trader_gold;
    /**
     * The second pair mirrors the first with a 2 suffix; trader2_reward is the only trader reward
     * field.
     */
    public int trader_number2;
    public int trader_gold2;
    public String trader2_reward;
    public int combo;
    public String combo_reward;
    /**
     * The six badge fields are plain Strings, with no type or format enforced here.
     */
    public String badge_chienbinh;
    public String badge_trader;
    public String badge_ticket;
    public String badge_kimthanhbang;
    public String badge_combo;
    public String badge_influencer;


    /**
     * Getters return fields directly with no copying or defaults, so null Strings pass through to
     * callers.
     */
    public String getBadge_chienbinh() {
        return badge_chienbinh;
    }

    public String getBadge_combo() {
        return badge_combo;
    }

    public String getBadge_influencer() {
        return badge_influencer;
    }

    public String getBadge_kimthanhbang() {
        return badge_kimthanhbang;
    }

    public String getBadge_ticket() {
        return badge_ticket;
    }

    public String getBadge_trader() {
        return badge_trader;
    }

    public int getCombo() {
        return combo;
    }

    public String getCombo_reward() {
        return combo_reward;
    }

    public int getComment() {
        return comment;
    }

    public String getComment_reward() {
        return comment_reward;
    }

    public int getError() {
        return error;
    }

    public int getFollow() {
        return follow;
    }

    public String getFollow_reward() {
        return follow_reward;
    }

    public int getMember() {
        return member;
    }

    public String getMember_reward() {
        return member_reward;
    }

    public String getStatus() {
        return status;
    }

    public int getTicket() {
        return ticket;
    }

    public String getTicket_reward() {
        return ticket_reward;
    }

    public String getTrader2_reward() {
        return trader2_reward;
    }

    public int getTrader_gold() {
        return trader_gold;
    }

    public int getTrader_gold2() {
        return trader_gold2;
    }

    public int getTrader_number() {
        return trader_number;
    }

    public int getTrader_number2() {
        return trader_number2;
    }

    public int getUnfollow() {
        return unfollow;
    }

    public String getUnfollow_reward() {
        return unfollow_reward;
    }

    /**
     * Setters assign without checks; the fields are also public, so values may change without
     * going through them.
     */
    public void setBadge_chienbinh(String badge_chienbinh) {
        this.badge_chienbinh = badge_chienbinh;
    }

    public void setBadge_combo(String badge_combo) {
        this.badge_combo = badge_combo;
    }

    public void setBadge_influencer(String badge_influencer) {
        this.badge_influencer = badge_influencer;
    }

    public void setBadge_kimthanhbang(String badge_kimthanhbang) {
        this.badge_kimthanhbang = badge_kimthanhbang;
    }

    public void setBadge_ticket(String badge_ticket) {
        this.badge_ticket = badge_ticket;
    }

    public void setBadge_trader(String badge_trader) {
        this.badge_trader = badge_trader;
    }

    public void setCombo(int combo) {
        this.combo = combo;
    }

    public void setCombo_reward(String combo_reward) {
        this.combo_reward = combo_reward;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setComment_reward(String comment_reward) {
        this.comment_reward = comment_reward;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setFollow_reward(String follow_reward) {
        this.follow_reward = follow_reward;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public void setMember_reward(String member_reward) {
        this.member_reward = member_reward;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public void setTicket_reward(String ticket_reward) {
        this.ticket_reward = ticket_reward;
    }

    public void setTrader2_reward(String trader2_reward) {
        this.trader2_reward = trader2_reward;
    }

    public void setTrader_gold(int trader_gold) {
        this.trader_gold = trader_gold;
    }

    public void setTrader_gold2(int trader_gold2) {
        this.trader_gold2 = trader_gold2;
    }

    public void setTrader_number(int trader_number) {
        this.trader_number = trader_number;
    }

    public void setTrader_number2(int trader_number2) {
        this.trader_number2 = trader_number2;
    }

    public void setUnfollow(int unfollow) {
        this.unfollow = unfollow;
    }

    public void setUnfollow_reward(String unfollow_reward) {
        this.unfollow_reward = unfollow_reward;
    }
}
