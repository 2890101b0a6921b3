/*
 * Holds one comment as the adapter reads it: text, date, author identity and badges, its type, the
 * book ID, and a list of child comments of the same type. @Keep stops code shrinking from removing
 * or renaming it.
 */
package com.elvavia.truyenhd.ui.truyen.tab.comment;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.general.BadgeParam;

import java.util.List;

@Keep
public class TruyenCommentParam {
    /**
     * The adapter calls equals on user_id and type, so both must be non-null for every shown
     * comment: a user_id of "0" marks an anonymous author and a type of "parent" a top-level one.
     * truyen_id and comment_ID go to the reply popup.
     */
    public String comment_ID,comment_content,comment_date,
            user_id,user_displayname,user_avatar,user_position,
            comment_author,type,user_role,truyen_id;
    /**
     * Passed whole to UserHelper.addBadges for registered users.
     */
    public BadgeParam user_badge;
    /**
     * Nested records of this same type, so one comment can carry a tree of replies.
     */
    public List<TruyenCommentParam> child;

    public List<TruyenCommentParam> getChild() {
        return child;
    }

    public void setChild(List<TruyenCommentParam> child) {
        this.child = child;
    }

    public String getComment_ID() {
        return comment_ID;
    }

    public String getComment_author() {
        return comment_author;
    }

    public String getComment_content() {
        return comment_content;
    }

    public String getComment_date() {
        return comment_date;
    }

    public String getTruyen_id() {
        return truyen_id;
    }

    public String getType() {
        return type;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public BadgeParam getUser_badge() {
        return user_badge;
    }

    public String getUser_displayname() {
        return user_displayname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_position() {
        return user_position;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setComment_ID(String comment_ID) {
        this.comment_ID = comment_ID;
    }

    public void setComment_author(String comment_author) {
        this.comment_author = comment_author;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }

    public void setTruyen_id(String truyen_id) {
        this.truyen_id = truyen_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_badge(BadgeParam user_badge) {
        this.user_badge = user_badge;
    }

    public void setUser_displayname(String user_displayname) {
        this.user_displayname = user_displayname;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_position(String user_position) {
        this.user_position = user_position;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }
}
