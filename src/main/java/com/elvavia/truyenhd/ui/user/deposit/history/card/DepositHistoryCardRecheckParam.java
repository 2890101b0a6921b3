/*
 * Holds two int values and a string in public fields with matching getters and setters. Because
 * code and error are primitives, an unset one reads as 0 and cannot be told apart from a real 0.
 */
package com.elvavia.truyenhd.ui.user.deposit.history.card;

import androidx.annotation.Keep;

@Keep
public class DepositHistoryCardRecheckParam {
    public int code;
    public int error;
    public String status;


    public int getCode() {
        return code;
    }

    public int getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
