/*
 * Carries a comment-add result (status text, approval flag and error code), with @Keep so code
 * shrinking does not remove or rename the class or its members.
 */
package com.elvavia.truyenhd.ui.truyen.tab.comment;

import androidx.annotation.Keep;

@Keep
public class TruyenCommentAddParam {
    public String status;
    public int comment_approved;
    public int error;

    public int getComment_approved() {
        return comment_approved;
    }

    public int getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public void setComment_approved(int comment_approved) {
        this.comment_approved = comment_approved;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
