/*
 * Holds one search-tag result split into author, story and keyword lists of TagFullParam, plus a
 * total count; @Keep stops code shrinking from removing or renaming these members.
 */
package com.elvavia.truyenhd.ui.home.search;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.tag.TagFullParam;

import java.util.List;

@Keep
public class HomeSearchTagParam {
    public List<TagFullParam> author, story, keyword;
    /**
     * Stored as given; nothing here ties it to the sizes of the three lists.
     */
    public int total;

    public List<TagFullParam> getAuthor() {
        return author;
    }

    public List<TagFullParam> getKeyword() {
        return keyword;
    }

    public List<TagFullParam> getStory() {
        return story;
    }

    public int getTotal() {
        return total;
    }

    public void setAuthor(List<TagFullParam> author) {
        this.author = author;
    }

    public void setKeyword(List<TagFullParam> keyword) {
        this.keyword = keyword;
    }

    public void setStory(List<TagFullParam> story) {
        this.story = story;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
