/*
 * Holds a conversation reply: display names and avatars for two participants, a role for the
 * second one only, and the message entries in lists. Each field has a plain getter and setter, and
 * @Keep stops code shrinking from removing or renaming them, so the field names stay as written.
 * The entries are LanroDorParamLists, the same type LanroDor keeps in its items list.
 */
package com.elvavia.truyenhd.ui.sms.person.send;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class LanroDorParam {

    public String display_name1;
    public String avatar1;
    public String display_name2;
    public String avatar2;
    public String role2;
    /**
     * Starts empty rather than null, so reading lists before any set gives no entries; setLists
     * can still replace it with null.
     */
    public List<LanroDorParamLists> lists = new ArrayList<LanroDorParamLists>();

    public String getDisplay_name1() {
        return display_name1;
    }

    public void setDisplay_name1(String display_name1) {
        this.display_name1 = display_name1;
    }

    public String getAvatar1() {
        return avatar1;
    }

    public void setAvatar1(String avatar1) {
        this.avatar1 = avatar1;
    }

    public String getDisplay_name2() {
        return display_name2;
    }

    public void setDisplay_name2(String display_name2) {
        this.display_name2 = display_name2;
    }

    public String getAvatar2() {
        return avatar2;
    }

    public void setAvatar2(String avatar2) {
        this.avatar2 = avatar2;
    }

    public String getRole2() {
        return role2;
    }

    public void setRole2(String role2) {
        this.role2 = role2;
    }

    public List<LanroDorParamLists> getLists() {
        return lists;
    }

    public void setLists(List<LanroDorParamLists> lists) {
        this.lists = lists;
    }

}
