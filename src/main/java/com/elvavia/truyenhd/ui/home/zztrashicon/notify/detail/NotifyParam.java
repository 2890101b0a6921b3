/*
 * Holds one notice as public fields with getters and setters: the post's ID, author, date, title
 * and content, the author's display name, role and avatar, and two comment counts. Nothing here
 * checks the values. The String fields stay null and the int fields stay 0 until they are set.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail;

import androidx.annotation.Keep;

@Keep
public class NotifyParam {
    public String ID, post_author, post_date, post_content, post_title,
            author_display_name, author_role, author_avatar;
    /**
     * totalCommentNoParent and comment_count are stored separately; nothing here derives one from
     * the other or keeps them consistent.
     */
    public int totalCommentNoParent, comment_count;

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public String getAuthor_display_name() {
        return author_display_name;
    }

    public String getAuthor_role() {
        return author_role;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getID() {
        return ID;
    }

    public String getPost_author() {
        return post_author;
    }

    public String getPost_content() {
        return post_content;
    }

    public String getPost_date() {
        return post_date;
    }

    public int getTotalCommentNoParent() {
        return totalCommentNoParent;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }

    public void setAuthor_display_name(String author_display_name) {
        this.author_display_name = author_display_name;
    }

    public void setAuthor_role(String author_role) {
        this.author_role = author_role;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPost_author(String post_author) {
        this.post_author = post_author;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public void setPost_date(String post_date) {
        this.post_date = post_date;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setTotalCommentNoParent(int totalCommentNoParent) {
        this.totalCommentNoParent = totalCommentNoParent;
    }
}
