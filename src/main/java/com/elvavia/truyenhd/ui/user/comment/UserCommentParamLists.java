/*
 * One comment row from the user-comments response, including the comment text, dates, approval
 * flag and the title and thumbnail of the story it belongs to.
 */
package com.elvavia.truyenhd.ui.user.comment;

import androidx.annotation.Keep;

@Keep
public class UserCommentParamLists {
    public String comment_ID;
    public String comment_approved;
    public String comment_content;
    public String comment_date;
    public String comment_parent;
    public String comment_post_ID;
    public String human_time_diff;
    public String post_type;
    public String truyen_thumnail;
    public String truyen_title;
    public String user_id;
    public String getComment_ID() {
        return comment_ID;
    }
    public String getComment_approved() {
        return comment_approved;
    }
    public String getComment_content() {
        return comment_content;
    }
    public String getComment_date() {
        return comment_date;
    }
    public String getComment_parent() {
        return comment_parent;
    }
    public String getComment_post_ID() {
        return comment_post_ID;
    }
    public String getHuman_time_diff() {
        return human_time_diff;
    }
    public String getPost_type() {
        return post_type;
    }
    public String getTruyen_thumnail() {
        return truyen_thumnail;
    }
    public String getTruyen_title() {
        return truyen_title;
    }
    public String getUser_id() {
        return user_id;
    }
}
