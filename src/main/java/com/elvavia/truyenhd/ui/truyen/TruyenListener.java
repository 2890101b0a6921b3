/*
 * Declares one callback that receives a TruyenParam after loading.
 */
package com.elvavia.truyenhd.ui.truyen;

public interface TruyenListener {
    void afterCallAjax(TruyenParam param);
}
