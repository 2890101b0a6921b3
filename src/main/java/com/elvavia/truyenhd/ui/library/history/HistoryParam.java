/*
 * Records one reading-history entry (chapter id and title, story id and title, thumbnail and a
 * time string) and orders entries newest first. compareTo parses time as a long on both sides and
 * reverses the numeric order, so sorting a list of these puts the largest time value at index 0.
 */
package com.elvavia.truyenhd.ui.library.history;

import androidx.annotation.Keep;

@Keep
public class HistoryParam implements Comparable {

    public String thumbnail;
    public String chapTitle;
    public String chapId;
    public String truyenTitle;
    public String truyenId;
    /**
     * Stored as a String but must hold a decimal integer that Long.parseLong accepts; null, empty
     * or non-numeric text makes compareTo throw NumberFormatException.
     */
    public String time;

    /**
     * Parameter order differs from field order: chapId comes first and truyenId last. Every
     * argument is a String, so a misordered call still compiles.
     */
    public HistoryParam(String chapId, String thumbnail, String chapTitle, String truyenTitle, String time, String truyenId) {
        this.chapId = chapId;
        this.thumbnail = thumbnail;
        this.chapTitle = chapTitle;
        this.truyenTitle = truyenTitle;
        this.time = time;
        this.truyenId = truyenId;
    }


    public String getChapId() {
        return chapId;
    }

    public String getChapTitle() {
        return chapTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTime() {
        return time;
    }

    public String getTruyenId() {
        return truyenId;
    }

    public String getTruyenTitle() {
        return truyenTitle;
    }

    public void setChapId(String chapId) {
        this.chapId = chapId;
    }

    public void setChapTitle(String chapTitle) {
        this.chapTitle = chapTitle;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTruyenId(String truyenId) {
        this.truyenId = truyenId;
    }

    public void setTruyenTitle(String truyenTitle) {
        this.truyenTitle = truyenTitle;
    }

    @Override
    public int compareTo(Object object) {

        // Because this is the raw Comparable, any argument is accepted here, and one that is not a
        // HistoryParam fails this cast with ClassCastException.
        HistoryParam item = (HistoryParam) object;
        long a = Long.parseLong(this.getTime());
        long b = Long.parseLong(item.getTime());

        // Descending order: with a = 1700 and b = 1600 the result is -1, so this entry sorts ahead
        // of the one with the smaller time.
        if (a > b) {
            return -1;
        } else if (a < b) {
            return 1;
        } else {
            return 0;
        }

    }
}
