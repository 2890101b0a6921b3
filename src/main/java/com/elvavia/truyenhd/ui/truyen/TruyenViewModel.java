/*
 * Lifecycle ViewModel holding one TruyenParam, null until setTruyen is called.
 */
package com.elvavia.truyenhd.ui.truyen;

import androidx.lifecycle.ViewModel;

public class TruyenViewModel extends ViewModel {

    public TruyenParam truyen;

    public TruyenParam getTruyen() {
        return truyen;
    }

    public void setTruyen(TruyenParam truyen) {
        this.truyen = truyen;
    }
}
