package com.elvavia.truyenhd.ui.truyen.tab.excerpt.author;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * In case we have odd values, we make the last item occupies 2 span unit
 */
public class TruyenAuthorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private int total;
    public TruyenAuthorSpanSizeLookup(int total) {
        this.total = total;
    }
    @Override
    public int getSpanSize(int position) {
        if (total % 2 == 0) {
            return 1;
        } else {
            if (position == total - 1) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
