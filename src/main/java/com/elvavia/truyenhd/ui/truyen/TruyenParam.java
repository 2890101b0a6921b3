/*
 * Mutable holder for one item's detail data, filled from the ApiService.getTruyenInfo response or
 * from a stored copy loaded offline, and read by Truyen and the TruyenClass helpers. Every field
 * is public and also has a plain getter and setter, so both ways reach the same value. @Keep stops
 * code shrinking from removing or renaming the class and its members. Fields without initialisers
 * stay null (objects) or 0/false (primitives) until set.
 */
package com.elvavia.truyenhd.ui.truyen;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.tag.TagParam;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TruyenParam {
    public String ID;
    /**
     * Starts as an empty string instead of null, unlike the other String fields.
     */
    public String post_author = "";
    public String post_title;
    public String post_excerpt;
    public String follow;
    public String type;
    public String status;
    public String thumbnail;
    public String view;
    public String viewformat;

    /**
     * Single nested TagParam, null when absent; Truyen passes the whole object to
     * TruyenClass.clicTacGia.
     */
    public TagParam tacgia;

    /**
     * Null until set, while authors below starts as an empty list; callers must handle both cases
     * differently.
     */
    public List<TagParam> keyword;
    public List<TruyenParamAuthor> authors = new ArrayList<>();
    public List<TruyenParamNewestChap> newest_chap;

    /**
     * Shown as the badge number on tab 2 in Truyen.
     */
    public int comment_count;

    /**
     * Rating values are kept as Strings, so any arithmetic on them needs parsing first.
     */
    public String rating;
    public String rating_total;
    /**
     * Truyen treats 0 as success; any other value makes it show status_error instead of the data.
     */
    public int error;
    public String status_error;

    public String ticket;
    public String ticketformat;
    public String idChapFirst;
    /**
     * Nested combo data, null when absent.
     */
    public TruyenParamCombo combo;

    /**
     * Shown as the badge number on tab 1 in Truyen.
     */
    public int totalchap;
    public int totalchapDownload;

    public int totalCommentNoParent;
    public boolean alert;

    /**
     * Returns the stored list itself, so changes made through it change this object.
     */
    public List<TruyenParamAuthor> getAuthors() {
        return authors;
    }

    public TruyenParamCombo getCombo() {
        return combo;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getError() {
        return error;
    }

    public String getFollow() {
        return follow;
    }

    public String getID() {
        return ID;
    }

    public String getIdChapFirst() {
        return idChapFirst;
    }

    /**
     * Returns the stored list, or null if it was never set.
     */
    public List<TagParam> getKeyword() {
        return keyword;
    }

    public List<TruyenParamNewestChap> getNewest_chap() {
        return newest_chap;
    }

    public String getPost_author() {
        return post_author;
    }

    public String getPost_excerpt() {
        return post_excerpt;
    }

    public String getPost_title() {
        return post_title;
    }

    public String getRating() {
        return rating;
    }

    public String getRating_total() {
        return rating_total;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_error() {
        return status_error;
    }

    public TagParam getTacgia() {
        return tacgia;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTicketformat() {
        return ticketformat;
    }

    public int getTotalCommentNoParent() {
        return totalCommentNoParent;
    }

    public int getTotalchap() {
        return totalchap;
    }

    public int getTotalchapDownload() {
        return totalchapDownload;
    }

    public String getType() {
        return type;
    }

    public String getView() {
        return view;
    }

    public String getViewformat() {
        return viewformat;
    }

    public boolean isAlert() {
        return alert;
    }

    /**
     * The only boolean property; its getter follows the isX form.
     */
    public void setAlert(boolean alert) {
        this.alert = alert;
    }

    public void setAuthors(List<TruyenParamAuthor> authors) {
        this.authors = authors;
    }

    public void setCombo(TruyenParamCombo combo) {
        this.combo = combo;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIdChapFirst(String idChapFirst) {
        this.idChapFirst = idChapFirst;
    }

    public void setKeyword(List<TagParam> keyword) {
        this.keyword = keyword;
    }

    public void setNewest_chap(List<TruyenParamNewestChap> newest_chap) {
        this.newest_chap = newest_chap;
    }

    public void setPost_author(String post_author) {
        this.post_author = post_author;
    }

    public void setPost_excerpt(String post_excerpt) {
        this.post_excerpt = post_excerpt;
    }

    public void setPost_title(String post_title) {
        this.post_title = post_title;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRating_total(String rating_total) {
        this.rating_total = rating_total;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTacgia(TagParam tacgia) {
        this.tacgia = tacgia;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTicketformat(String ticketformat) {
        this.ticketformat = ticketformat;
    }

    public void setTotalCommentNoParent(int totalCommentNoParent) {
        this.totalCommentNoParent = totalCommentNoParent;
    }

    public void setTotalchap(int totalchap) {
        this.totalchap = totalchap;
    }

    public void setTotalchapDownload(int totalchapDownload) {
        this.totalchapDownload = totalchapDownload;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setView(String view) {
        this.view = view;
    }

    public void setViewformat(String viewformat) {
        this.viewformat = viewformat;
    }
}
