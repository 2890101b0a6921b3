package com.elvavia.truyenhd.ui.home.zztrashicon.notify;

import androidx.annotation.Keep;

/**
 * One notice in the list: its post ID, title (may hold markup), time, comment count and colour
 * code (1 info, 2 default, 3 warning, 4 danger, else success).
 */
@Keep
public class HomeNewsParamLists {
    public String ID, title, time;
    public int comment, color;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getComment() {
        return comment;
    }

    public int getColor() {
        return color;
    }
}
