package com.elvavia.truyenhd.ui.home.bocao;

import androidx.annotation.Keep;

/**
 * One banner of the home screen: the story it opens, its title, time and picture.
 */
@Keep
public class BoCaoParam {
    public String ID, title, time, thumbnail;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
