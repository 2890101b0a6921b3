/*
 * Mutable tag holding a slug and a display name. The constructor sets both, and either one can be
 * replaced later through its setter.
 */
package com.elvavia.truyenhd.ui.tag;

import androidx.annotation.Keep;

@Keep
public class TagParam {
    public String slug, name;

    public TagParam(String slug, String name) {
        this.slug = slug;
        this.name = name;
    }

    public String getSlug() {
        return slug;
    }

    public String getName() {
        return name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setName(String name) {
        this.name = name;
    }
}
