/*
 * Holds one book entry: its id, title, thumbnail, chapter number text, status, relative-time text,
 * excerpt, three combo counters and an alert flag. The only constructor sets title, thumbnail,
 * excerpt and ID. Every other field keeps its Java default (null, 0 or false) until it is
 * assigned. It is the element type of the book lists that the taxonomy screen requests and shows.
 */
package com.elvavia.truyenhd.ui.template;

import androidx.annotation.Keep;

@Keep
public class BookParam {
    public String ID;

    public String title;

    public String thumbnail;

    public String number;

    public String status;

    public String human_time_diff;

    public String excerpt;

    /**
     * The combo_before, combo_after and combo_count fields have getters but no setters. They
     * default to 0 and can change only by direct field assignment.
     */
    public int combo_before;

    public int combo_after;

    public int combo_count;

    /**
     * Defaults to false. It is read through isAlert rather than a get-prefixed getter.
     */
    public boolean alert;

    /**
     * The arguments are stored in the order title, thumbnail, excerpt, ID, which differs from the
     * order the fields are declared in.
     */
    public BookParam(String title, String thumbnail, String excerpt, String ID) {
        this.title = title;
        this.thumbnail = thumbnail;
        this.excerpt = excerpt;
        this.ID = ID;
    }

    public int getCombo_after() {
        return combo_after;
    }

    public int getCombo_before() {
        return combo_before;
    }

    public int getCombo_count() {
        return combo_count;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public String getHuman_time_diff() {
        return human_time_diff;
    }

    public String getID() {
        return ID;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAlert() {
        return alert;
    }

    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setHuman_time_diff(String human_time_diff) {
        this.human_time_diff = human_time_diff;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
