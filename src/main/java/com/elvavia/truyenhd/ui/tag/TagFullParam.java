package com.elvavia.truyenhd.ui.tag;

import androidx.annotation.Keep;

/**
 * A tag found by the search, with the number of stories under it.
 */
@Keep
public class TagFullParam {
    public String slug, name;
    public int count;

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
