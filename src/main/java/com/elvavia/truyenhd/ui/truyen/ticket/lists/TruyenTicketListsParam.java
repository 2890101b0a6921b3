/*
 * Holds one ticket-list row as it arrives from the server: the giver's ID, name, role, avatar,
 * ticket count, time and a badge. All fields are strings except the badge, and each has a plain
 * getter and setter.
 */
package com.elvavia.truyenhd.ui.truyen.ticket.lists;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.general.BadgeParam;

@Keep
public class TruyenTicketListsParam {

    public String ID;
    public String display_name;
    public String role;
    public String avatar;
    public String ticket;
    public String time;
    public BadgeParam badge;

    public String getAvatar() {
        return avatar;
    }

    public BadgeParam getBadge() {
        return badge;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public String getID() {
        return ID;
    }

    public String getRole() {
        return role;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTime() {
        return time;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBadge(BadgeParam badge) {
        this.badge = badge;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
