/*
 * A plain holder for one book record: twenty-three values set through the constructor, plus an id
 * set only through setId, each with a getter and setter that store and return the value unchanged.
 * @Keep stops code shrinking from removing or renaming the class and its members, so names such as
 * post_title survive in release builds. No method checks its input, so nulls and any strings are
 * stored as given.
 */
package com.elvavia.truyenhd.database;

import androidx.annotation.Keep;

@Keep
public class Book {

  /**
   * Not a constructor argument, so it stays 0 on every constructed Book until setId is called.
   */
  private int id;
  /**
   * This identifier is held as a String, separate from the numeric id field.
   */
  private String post_id;
  private String post_author;
  private String post_title;
  private String post_excerpt;
  /**
   * The two comment counts and the two dsc totals are ints. The view, follow, ticket and rating
   * totals below are held as Strings and need parsing before any arithmetic.
   */
  private int comment_count;
  private int comment_count_no_parent;
  private int total_dsc;
  private int total_dsc_download;
  private String total_view;
  private String total_follow;
  private String total_ticket;
  private String total_rating;
  private String average_rating;
  private String status;
  private String type;
  private String idChapFirst;
  private String author_name;
  private String author_slug;
  private String list_keyword;
  /**
   * Stored as given, and no format is checked.
   */
  private String thumbnail;
  private String list_author;
  private String list_combo;
  private String list_dsc;

  // constructor
  public Book(
      String post_id,
      String post_author,
      String post_title,
      String post_excerpt,
      int comment_count,
      int comment_count_no_parent,
      int total_dsc,
      int total_dsc_download,
      String total_view,
      String total_follow,
      String total_ticket,
      String total_rating,
      String average_rating,
      String status,
      String type,
      String idChapFirst,
      String author_name,
      String author_slug,
      String list_keyword,
      String thumbnail,
      String list_author,
      String list_combo,
      String list_dsc
  ) {
    // Callers must pass the values in exactly this order. With so many adjacent String parameters,
    // a swapped pair still compiles and silently lands in the wrong field.
    this.post_id = post_id;
    this.post_author = post_author;
    this.post_title = post_title;
    this.post_excerpt = post_excerpt;
    this.comment_count = comment_count;
    this.comment_count_no_parent = comment_count_no_parent;
    this.total_dsc = total_dsc;
    this.total_dsc_download = total_dsc_download;
    this.total_view = total_view;
    this.total_follow = total_follow;
    this.total_ticket = total_ticket;
    this.total_rating = total_rating;
    this.average_rating = average_rating;
    this.status = status;
    this.type = type;
    this.idChapFirst = idChapFirst;
    this.author_name = author_name;
    this.author_slug = author_slug;
    this.list_keyword = list_keyword;
    this.thumbnail = thumbnail;
    this.list_author = list_author;
    this.list_combo = list_combo;
    this.list_dsc = list_dsc;
  }


  // setter and getter
  public String getAuthor_name() {
    return author_name;
  }

  public String getAuthor_slug() {
    return author_slug;
  }

  public String getAverage_rating() {
    return average_rating;
  }

  public int getComment_count() {
    return comment_count;
  }

  public int getComment_count_no_parent() {
    return comment_count_no_parent;
  }

  public int getId() {
    // Returns 0 for a Book that never went through setId.
    return id;
  }

  public String getIdChapFirst() {
    return idChapFirst;
  }

  public String getList_author() {
    return list_author;
  }

  public String getList_combo() {
    return list_combo;
  }

  public String getList_dsc() {
    return list_dsc;
  }

  public String getList_keyword() {
    return list_keyword;
  }

  public String getPost_author() {
    return post_author;
  }

  public String getPost_excerpt() {
    return post_excerpt;
  }

  public String getPost_id() {
    return post_id;
  }

  public String getPost_title() {
    return post_title;
  }

  public String getStatus() {
    return status;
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

  public String getTotal_follow() {
    return total_follow;
  }

  public String getTotal_rating() {
    return total_rating;
  }

  public String getTotal_ticket() {
    return total_ticket;
  }

  public String getTotal_view() {
    return total_view;
  }

  public String getType() {
    return type;
  }

  public void setAuthor_name(String author_name) {
    this.author_name = author_name;
  }

  public void setAuthor_slug(String author_slug) {
    this.author_slug = author_slug;
  }

  public void setAverage_rating(String average_rating) {
    this.average_rating = average_rating;
  }

  public void setComment_count(int comment_count) {
    this.comment_count = comment_count;
  }

  public void setComment_count_no_parent(int comment_count_no_parent) {
    this.comment_count_no_parent = comment_count_no_parent;
  }

  public void setId(int id) {
    // The only way to give a Book its id after construction.
    this.id = id;
  }

  public void setIdChapFirst(String idChapFirst) {
    this.idChapFirst = idChapFirst;
  }

  public void setList_author(String list_author) {
    this.list_author = list_author;
  }

  public void setList_combo(String list_combo) {
    this.list_combo = list_combo;
  }

  public void setList_dsc(String list_dsc) {
    this.list_dsc = list_dsc;
  }

  public void setList_keyword(String list_keyword) {
    this.list_keyword = list_keyword;
  }

  public void setPost_author(String post_author) {
    this.post_author = post_author;
  }

  public void setPost_excerpt(String post_excerpt) {
    this.post_excerpt = post_excerpt;
  }

  public void setPost_id(String post_id) {
    this.post_id = post_id;
  }

  public void setPost_title(String post_title) {
    this.post_title = post_title;
  }

  public void setStatus(String status) {
    this.status = status;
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

  public void setTotal_follow(String total_follow) {
    this.total_follow = total_follow;
  }

  public void setTotal_rating(String total_rating) {
    this.total_rating = total_rating;
  }

  public void setTotal_ticket(String total_ticket) {
    this.total_ticket = total_ticket;
  }

  public void setTotal_view(String total_view) {
    this.total_view = total_view;
  }

  public void setType(String type) {
    // Like every setter here, it stores the value without checks, so a null type is kept as null.
    this.type = type;
  }
}
