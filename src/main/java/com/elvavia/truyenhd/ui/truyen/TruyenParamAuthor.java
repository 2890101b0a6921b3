/*
 * Plain holder for one entry of TruyenParam.authors. Every field is a String that stays null until
 * set, reachable through public fields or accessors, and @Keep stops code shrinking from removing
 * or renaming the class.
 */
package com.elvavia.truyenhd.ui.truyen;

import androidx.annotation.Keep;

@Keep
public class TruyenParamAuthor {
    public String post_role;
    public String role;
    public String user_avatar;
    public String user_id;
    public String user_name;

    public String getPost_role() {
        return post_role;
    }

    public String getRole() {
        return role;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setPost_role(String post_role) {
        this.post_role = post_role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
