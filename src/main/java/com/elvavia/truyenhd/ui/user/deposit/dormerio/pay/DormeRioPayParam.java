/*
 * Holds one payment-detail reply: an int error code and status, then bank, bank_name, bank_stk,
 * the amount as both vnd and vnd_text, content_pay and time_human_diff. Every field is public with
 * a plain getter and setter, and @Keep stops shrinking from renaming them.
 */
package com.elvavia.truyenhd.ui.user.deposit.dormerio.pay;

import androidx.annotation.Keep;

@Keep
public class DormeRioPayParam {
    public int error;
    public String status;
    public String bank;
    public String bank_name;
    public String bank_stk;
    /**
     * Nothing here links vnd to vnd_text, so a setter that changes one leaves the other as it was.
     */
    public String vnd;
    public String vnd_text;
    public String content_pay;
    public String time_human_diff;

    /**
     * error is a primitive int, so it reads 0 when never set, while the String fields read null.
     */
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

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_stk() {
        return bank_stk;
    }

    public void setBank_stk(String bank_stk) {
        this.bank_stk = bank_stk;
    }

    public String getVnd() {
        return vnd;
    }

    public void setVnd(String vnd) {
        this.vnd = vnd;
    }

    public String getVnd_text() {
        return vnd_text;
    }

    public void setVnd_text(String vnd_text) {
        this.vnd_text = vnd_text;
    }

    public String getContent_pay() {
        return content_pay;
    }

    public void setContent_pay(String content_pay) {
        this.content_pay = content_pay;
    }

    public String getTime_human_diff() {
        return time_human_diff;
    }

    public void setTime_human_diff(String time_human_diff) {
        this.time_human_diff = time_human_diff;
    }
}
