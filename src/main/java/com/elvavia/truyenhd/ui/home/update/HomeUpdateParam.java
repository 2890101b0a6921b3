/*
 * Holds a list of books plus one separately pinned book, with plain getters and setters; @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.elvavia.truyenhd.ui.home.update;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.template.BookParam;

import java.util.List;

@Keep
public class HomeUpdateParam {
    public List<BookParam> lists;
    public BookParam pin;

    public List<BookParam> getLists() {
        return lists;
    }

    public BookParam getPin() {
        return pin;
    }

    public void setLists(List<BookParam> lists) {
        this.lists = lists;
    }

    public void setPin(BookParam pin) {
        this.pin = pin;
    }
}
