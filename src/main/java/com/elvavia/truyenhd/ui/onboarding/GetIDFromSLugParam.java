/*
 * Holds the result of resolving a slug: the matching ID plus a story title and thumbnail, as
 * public fields with plain getters and setters.
 */
package com.elvavia.truyenhd.ui.onboarding;

import androidx.annotation.Keep;

@Keep
public class GetIDFromSLugParam {
    public String ID;

    public String truyen_title;
    public String truyen_thumbnail;

    public String getID() {
        return ID;
    }

    public String getTruyen_thumbnail() {
        return truyen_thumbnail;
    }

    public String getTruyen_title() {
        return truyen_title;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setTruyen_thumbnail(String truyen_thumbnail) {
        this.truyen_thumbnail = truyen_thumbnail;
    }

    public void setTruyen_title(String truyen_title) {
        this.truyen_title = truyen_title;
    }
}
