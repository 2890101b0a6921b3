package com.elvavia.truyenhd.mclass;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LLMDisableScroll extends LinearLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    protected LLMDisableScroll() {
        super(null);
    }
}
