/*
 * Holds the ID, title and thumbnail of one pushed-story item; @Keep stops code shrinking from
 * removing or renaming these members.
 */
package com.elvavia.truyenhd.ui.home.push;

import androidx.annotation.Keep;

@Keep
public class HomePushParam {
    public String ID, title, thumbnail;

    public HomePushParam(String ID, String title, String thumbnail) {
        this.ID = ID;
        this.title = title;
        this.thumbnail = thumbnail;
    }

    public String getID() {
        return ID;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
