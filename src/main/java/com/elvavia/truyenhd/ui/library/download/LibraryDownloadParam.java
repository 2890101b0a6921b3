/*
 * Carries one story's download summary: its post_id, post_title, thumbnail and two counters,
 * total_dsc and total_dsc_download. Every field is public, and each getter or setter only reads or
 * writes one field with no checks, so direct field access and the accessors see the same values.
 */
package com.elvavia.truyenhd.ui.library.download;

import androidx.annotation.Keep;

@Keep
public class LibraryDownloadParam {
    public String thumbnail;
    public String post_id;
    public String post_title;
    public int total_dsc;
    public int total_dsc_download;

    public String getPost_id() {
        return post_id;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getTotal_dsc() {
        return total_dsc;
    }

    public int getTotal_dsc_download() {
        return total_dsc_download;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTotal_dsc(int total_dsc) {
        this.total_dsc = total_dsc;
    }

    public void setTotal_dsc_download(int total_dsc_download) {
        this.total_dsc_download = total_dsc_download;
    }
}
