/*
 * Holds the member-list response: three integer counters, an error code and the list of member
 * rows, each a UserMemberParamLists, with a plain getter and setter for every field.
 */
package com.elvavia.truyenhd.ui.user.member;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UserMemberParam {
    public int numberReferral;
    public int numberFollowing;
    public int numberFollower;
    public int error;
    /**
     * Starts as an empty list, so getLists stays non-null until something assigns null.
     */
    public List<UserMemberParamLists> lists = new ArrayList<>();

    public int getError() {
        return error;
    }

    public List<UserMemberParamLists> getLists() {
        return lists;
    }

    public int getNumberFollower() {
        return numberFollower;
    }

    public int getNumberFollowing() {
        return numberFollowing;
    }

    public int getNumberReferral() {
        return numberReferral;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setLists(List<UserMemberParamLists> lists) {
        this.lists = lists;
    }

    public void setNumberFollower(int numberFollower) {
        this.numberFollower = numberFollower;
    }

    public void setNumberFollowing(int numberFollowing) {
        this.numberFollowing = numberFollowing;
    }

    public void setNumberReferral(int numberReferral) {
        this.numberReferral = numberReferral;
    }
}
