/*
 * Holds one element of TruyenParam.newest_chap: an id, a title and human_time_diff. All three are
 * Strings that stay null until set, reachable through public fields or accessors.
 */
package com.elvavia.truyenhd.ui.truyen;

import androidx.annotation.Keep;

@Keep
public class TruyenParamNewestChap {
    public String ID;
    public String post_title;
    public String human_time_diff;

    public String getHuman_time_diff() {
        return human_time_diff;
    }

    public String getID() {
        return ID;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setHuman_time_diff(String human_time_diff) {
        this.human_time_diff = human_time_diff;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }
}
