package com.elvavia.truyenhd.ui.library.combo;

import androidx.annotation.Keep;

/** One purchased combo: the story's ID, its title and the price paid. */
@Keep
public class LibraryComboParamChild {
    public String ID;
    public String title;
    public String price;

    public String getID() {
        return ID;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
