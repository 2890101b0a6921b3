package com.elvavia.truyenhd.ui.truyen.tab.comment;

import androidx.lifecycle.ViewModel;

/** Draft of the comment being written, kept by the activity across TruyenCommentPopup instances. */
public class TruyenCommentViewModel extends ViewModel {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
