/*
 * Response body for the user-comments request: an error code where 0 means success, a status shown
 * otherwise, the total used for paging, and the current page's comments.
 */
package com.elvavia.truyenhd.ui.user.comment;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class UserCommentParam {
    public int error;
    public String status;
    public int number_comment;
    public List<UserCommentParamLists> lists;
    public int getError() {
        return error;
    }
    public String getStatus() {
        return status;
    }
    public int getNumber_comment() {
        return number_comment;
    }
    public List<UserCommentParamLists> getLists() {
        return lists;
    }
}
