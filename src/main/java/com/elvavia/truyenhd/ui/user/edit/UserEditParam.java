/*
 * Carries the profile returned by the edit-profile request. UserEdit treats error 0 as success and
 * shows avatar, display_name and the HTML in des. It passes dn_number_gold to the rename dialog
 * and subtracts dn_number_change from dn_number_free to get the remaining free renames. @Keep
 * stops code shrinking from renaming or removing the class and its members.
 */
package com.elvavia.truyenhd.ui.user.edit;

import androidx.annotation.Keep;

@Keep
public class UserEditParam {
    public int error, dn_number_gold, dn_number_free, dn_number_change;
    public String avatar, display_name, des;

    public int getDn_number_gold() {
        return dn_number_gold;
    }

    public void setDn_number_gold(int dn_number_gold) {
        this.dn_number_gold = dn_number_gold;
    }

    public int getDn_number_free() {
        return dn_number_free;
    }

    public void setDn_number_free(int dn_number_free) {
        this.dn_number_free = dn_number_free;
    }

    public int getDn_number_change() {
        return dn_number_change;
    }

    public void setDn_number_change(int dn_number_change) {
        this.dn_number_change = dn_number_change;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

}
