/*
 * Holds the download response that JSON mapping fills: an error code with status text, the chapter
 * list to store, and the listdsc entries saved on the book. @Keep stops code shrinking from
 * renaming or removing the fields that name-based JSON mapping relies on.
 */
package com.elvavia.truyenhd.ui.truyen.download;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.truyen.tab.dsc.TruyenTabDscParam;

import java.util.List;

@Keep
public class TruyenDownloadParam {
    /**
     * Zero means success; any other value makes the screen show status as an error and skip
     * saving.
     */
    public int error;
    public String status;
    public List<ChapParam> listchap;
    public List<TruyenTabDscParam> listdsc;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ChapParam> getListchap() {
        return listchap;
    }

    public void setListchap(List<ChapParam> listchap) {
        this.listchap = listchap;
    }

    public List<TruyenTabDscParam> getListdsc() {
        return listdsc;
    }

    public void setListdsc(List<TruyenTabDscParam> listdsc) {
        this.listdsc = listdsc;
    }
}
