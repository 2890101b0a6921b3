/*
 * Holds the combo purchase response fields: status, code and error. @Keep stops code shrinking
 * from removing or renaming these members, which deserialisation by field name needs.
 */
package com.elvavia.truyenhd.ui.truyen.tab.excerpt.combo;

import androidx.annotation.Keep;

@Keep
public class TruyenComboBuyParam {
    public String status;
    public int code;
    public int error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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
}
