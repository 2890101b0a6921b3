/*
 * Supplies the three tab pages of a ViewPager2 and pushes the current book into whichever page is
 * bound. The three fragments are created once with no book, and createFragment hands out those
 * same instances. update stores a new book and calls notifyDataSetChanged, so the bound pages are
 * redrawn and onBindViewHolder passes the book to each tab's afterNotifyDataSetChanged.
 */
package com.elvavia.truyenhd.ui.truyen.tab;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.elvavia.truyenhd.ui.truyen.TruyenParam;
import com.elvavia.truyenhd.ui.truyen.tab.comment.TruyenComment;
import com.elvavia.truyenhd.ui.truyen.tab.dsc.TruyenTabDsc;
import com.elvavia.truyenhd.ui.truyen.tab.excerpt.TruyenTabExcerpt;

import java.util.List;

public class TruyenTabAdapter extends FragmentStateAdapter {
    public TruyenParam book;
    public Fragment fragment;
    public Bundle args = new Bundle();
    /**
     * Each tab is built with a null book and reused for every createFragment call; its book
     * arrives later through onBindViewHolder.
     */
    private TruyenComment truyenComment = new TruyenComment(null);
    private TruyenTabDsc truyenTabDsc = new TruyenTabDsc(null);
    private TruyenTabExcerpt truyenTabExcerpt = new TruyenTabExcerpt(null);
    public TruyenTabAdapter(FragmentActivity activity, TruyenParam book) {
        super(activity);
        this.book = book;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 gives the excerpt tab, 1 the TruyenTabDsc tab, and 2 or any other position
        // the comment tab.
        switch (position) {
            case 0:
                return truyenTabExcerpt;
            case 1:
                return truyenTabDsc;
            case 2:
                return truyenComment;
        }
        return truyenComment;
    }

    @Override
    public int getItemCount() {
        // number of ViewPager tabs
        return 3;
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Payloads are ignored; the book is handed over after the base binding for the page at
        // that position.
        switch (position) {
            case 0:
                truyenTabExcerpt.afterNotifyDataSetChanged(book);
                break;
            case 1:
                truyenTabDsc.afterNotifyDataSetChanged(book);
                break;
            case 2:
                truyenComment.afterNotifyDataSetChanged(book);
                break;
        }
    }

    public void update(TruyenParam book) {
        this.book = book;
        notifyDataSetChanged();
    }
}
