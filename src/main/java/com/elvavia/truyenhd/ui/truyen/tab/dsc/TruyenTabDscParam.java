/*
 * A plain chapter row holding id, title and gold strings. @Keep stops code shrinking from removing
 * or renaming it, so the field names Gson reads from the stored chapter JSON still match.
 */
package com.elvavia.truyenhd.ui.truyen.tab.dsc;

import androidx.annotation.Keep;

@Keep
public class TruyenTabDscParam {
    public String ID;
    public String post_title;
    public String gold;


    public TruyenTabDscParam(String id, String title, String gold) {
        this.ID = id;
        this.post_title = title;
        this.gold = gold;
    }

    public String getGold() {
        return gold;
    }

    public String getID() {
        return ID;
    }

    public String getPost_title() {
        return post_title;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }
}
