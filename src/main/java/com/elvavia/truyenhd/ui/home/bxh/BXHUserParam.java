/*
 * Holds one row of a member ranking: the ID, display name, avatar, the ranked number as text, a
 * badge and a role. It has plain getters and setters. The ranking screens read getID to open a
 * member's profile. @Keep tells the shrinker to leave this class and its member names as written.
 */
package com.elvavia.truyenhd.ui.home.bxh;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.general.BadgeParam;

@Keep
public class BXHUserParam {
    /**
     * Used as the USER_ID extra when a ranking entry is opened.
     */
    public String ID;
    public String display_name;
    public String avatar;
    /**
     * The ranked value, kept as a String so it can be shown as received.
     */
    public String number;
    public BadgeParam badge;
    public String role;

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

    public String getNumber() {
        return number;
    }

    public String getRole() {
        return role;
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

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
