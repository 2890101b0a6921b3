/*
 * Holds the bank withdrawal load reply. Every field is public with a matching getter and setter.
 * RutTienBank reads it to fill the form, build the bank spinner and check the amount, fee and
 * balance.
 */
package com.elvavia.truyenhd.ui.user.ruttien.bank;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.tag.TagParam;

import java.util.List;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so the field
 * names stay as written.
 */
@Keep
public class RutTienBankParam {
    /**
     * Zero means success. Any other value makes RutTienBank show status as an error popup instead
     * of filling the form.
     */
    public int error;
    public String bank_name;
    public String bank_stk;
    public List<TagParam> bank_list;
    public long gold;
    public long fee;
    /**
     * Lowest amount accepted at all; onClick rejects anything below it before any other check.
     */
    public long min1;
    /**
     * Below this amount, fee is added to the withdrawal when it is checked against gold. At or
     * above it, no fee is counted.
     */
    public long min2;
    public String telegram_chatid;
    public String telegram_username;
    public String status;
    /**
     * Slug of the user's saved bank, matched against the bank_list slugs to preselect the spinner.
     * An empty value means no preselection.
     */
    public String bank;

    public String getBank_name() {
        return bank_name;
    }

    public int getError() {
        return error;
    }

    public String getBank_stk() {
        return bank_stk;
    }

    public long getGold() {
        return gold;
    }

    public long getFee() {
        return fee;
    }

    public long getMin1() {
        return min1;
    }

    public long getMin2() {
        return min2;
    }

    public String getTelegram_chatid() {
        return telegram_chatid;
    }

    public String getTelegram_username() {
        return telegram_username;
    }

    public String getStatus() {
        return status;
    }

    public List<TagParam> getBank_list() {
        return bank_list;
    }

    public String getBank() {
        return bank;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_stk(String bank_stk) {
        this.bank_stk = bank_stk;
    }

    public void setBank_list(List<TagParam> bank_list) {
        this.bank_list = bank_list;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public void setMin1(long min1) {
        this.min1 = min1;
    }

    public void setMin2(long min2) {
        this.min2 = min2;
    }

    public void setTelegram_chatid(String telegram_chatid) {
        this.telegram_chatid = telegram_chatid;
    }

    public void setTelegram_username(String telegram_username) {
        this.telegram_username = telegram_username;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
