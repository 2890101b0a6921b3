/*
 * Carries the user info body that User's API call returns. User reads gold, ticket, badge, status,
 * ban reason and ban countdown from it to fill the profile screen. @Keep stops code shrinking from
 * removing or renaming the class and its members.
 */
package com.elvavia.truyenhd.ui.user;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.general.BadgeParam;

@Keep
public class UserParam {
    /**
     * Gold is a string that User formats for display, while the ticket string is shown as it is.
     */
    public String gold;
    public String ticket;
    public String role;
    public BadgeParam badge;
    /**
     * User treats 2 as banned and any other value as not banned.
     */
    public int status;
    public String ban_reason;
    public String ban_time_countdown;

    /**
     * Sets only three fields. badge and the ban texts stay null and status stays 0, which User
     * reads as not banned.
     */
    public UserParam(String gold, String ticket, String role) {
        this.gold = gold;
        this.ticket = ticket;
        this.role = role;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public BadgeParam getBadge() {
        return badge;
    }

    public void setBadge(BadgeParam badge) {
        this.badge = badge;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getBan_reason() {
        return ban_reason;
    }

    public void setBan_reason(String ban_reason) {
        this.ban_reason = ban_reason;
    }

    public String getBan_time_countdown() {
        return ban_time_countdown;
    }

    public void setBan_time_countdown(String ban_time_countdown) {
        this.ban_time_countdown = ban_time_countdown;
    }



}
