/*
 * Holds the result of a system-message query: a list of EvbeTiaParamChild entries, a total item
 * count and several unread counters, one overall and one for each category. It does no work of its
 * own beyond plain getters and setters. Every field is public, so callers can use either the field
 * or its accessor. @Keep tells code shrinking to keep the class and its members, so the field
 * names stay exactly as written for any code that reads or fills them by name.
 */
package com.elvavia.truyenhd.ui.sms.system;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Without this annotation a release build with shrinking could rename or drop fields that nothing
 * in the code reads directly.
 */
@Keep
public class EvbeTiaParam {

    /**
     * Stays null until setLists or a direct assignment fills it. getLists hands back this same
     * list reference, so changes made through the returned list show up here.
     */
    public List<EvbeTiaParamChild> lists;

    /**
     * An int that defaults to 0. This class never checks it against lists.size().
     */
    public int totalItem;

    public int totalItemUnreadComment;

    public int totalItemUnreadDisobey;

    public int totalItemUnreadDonate;

    public int totalItemUnreadMission;

    public int totalItemUnreadNotify;

    public int totalItemUnreadReferral;

    /**
     * Nothing here ties this overall unread count to the per-category counters above, so each one
     * must be set on its own.
     */
    public int totalItemUnread;

    public List<EvbeTiaParamChild> getLists() {
        return lists;
    }

    public int getTotalItem() {
        return totalItem;
    }

    public int getTotalItemUnread() {
        return totalItemUnread;
    }

    public int getTotalItemUnreadComment() {
        return totalItemUnreadComment;
    }

    public int getTotalItemUnreadDisobey() {
        return totalItemUnreadDisobey;
    }

    public int getTotalItemUnreadDonate() {
        return totalItemUnreadDonate;
    }

    public int getTotalItemUnreadMission() {
        return totalItemUnreadMission;
    }

    public int getTotalItemUnreadNotify() {
        return totalItemUnreadNotify;
    }

    public int getTotalItemUnreadReferral() {
        return totalItemUnreadReferral;
    }

    public void setLists(List<EvbeTiaParamChild> lists) {
        this.lists = lists;
    }

    public void setTotalItem(int totalItem) {
        this.totalItem = totalItem;
    }

    public void setTotalItemUnread(int totalItemUnread) {
        this.totalItemUnread = totalItemUnread;
    }

    public void setTotalItemUnreadComment(int totalItemUnreadComment) {
        this.totalItemUnreadComment = totalItemUnreadComment;
    }

    public void setTotalItemUnreadDisobey(int totalItemUnreadDisobey) {
        this.totalItemUnreadDisobey = totalItemUnreadDisobey;
    }

    public void setTotalItemUnreadDonate(int totalItemUnreadDonate) {
        this.totalItemUnreadDonate = totalItemUnreadDonate;
    }

    public void setTotalItemUnreadMission(int totalItemUnreadMission) {
        this.totalItemUnreadMission = totalItemUnreadMission;
    }

    public void setTotalItemUnreadNotify(int totalItemUnreadNotify) {
        this.totalItemUnreadNotify = totalItemUnreadNotify;
    }

    public void setTotalItemUnreadReferral(int totalItemUnreadReferral) {
        this.totalItemUnreadReferral = totalItemUnreadReferral;
    }
}
