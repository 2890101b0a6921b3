/*
 * Plain holder pairing an author string with a count of comments that have no parent; @Keep stops
 * code shrinking from removing or renaming it.
 */
package com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.tab;

import androidx.annotation.Keep;

@Keep
public class NotifyListenerParam {
    public String post_author;
    public int totalCommentNoParent;

    public String getPost_author() {return post_author;}

    public int getTotalCommentNoParent() {return totalCommentNoParent;}

    public void setPost_author(String post_author) {this.post_author = post_author;}

    public void setTotalCommentNoParent(int totalCommentNoParent) {
        this.totalCommentNoParent = totalCommentNoParent;
    }
}
