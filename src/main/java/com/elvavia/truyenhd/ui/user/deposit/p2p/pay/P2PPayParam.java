/*
 * Holds the payment details returned for one P2P purchase, which the info request is declared to
 * return. The fields are the bank name, account number, amount and its text form, the per-method
 * account strings, a status, the PayPal percentage, the transfer content and a user note. @Keep
 * preserves the field names, because they must match the response keys.
 */
package com.elvavia.truyenhd.ui.user.deposit.p2p.pay;

import androidx.annotation.Keep;

@Keep
public class P2PPayParam {
    /**
     * As an int, this reads 0 whenever the response leaves it out.
     */
    public int error;
    public String bank;
    public String bank_name;
    /**
     * The amount is repeated here as text, next to vnd_text, which carries it in a second textual
     * form.
     */
    public String vnd;
    public String vnd_text;
    public String bank_stk;
    public String payoneer;
    public String paypal;
    public String momo;
    public String zalopay;
    public String vnpay;
    public String status;
    /**
     * This is the only numeric field besides error. It also defaults to 0 when absent, which makes
     * 0 percent and "missing" the same value.
     */
    public int  percent_company_paypal;
    /**
     * This transfer content is stored exactly as returned; this class neither builds nor checks
     * it.
     */
    public String content_pay;
    public String user_note;

    /**
     * The accessors below add no logic beyond reading and writing the matching public fields.
     */
    public int getError() {
        return error;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getVnd() {
        return vnd;
    }

    public String getVnd_text() {
        return vnd_text;
    }

    public String getBank_stk() {
        return bank_stk;
    }

    public String getPayoneer() {
        return payoneer;
    }

    public String getPaypal() {
        return paypal;
    }

    public String getMomo() {
        return momo;
    }

    public String getZalopay() {
        return zalopay;
    }

    public String getVnpay() {
        return vnpay;
    }

    public String getStatus() {
        return status;
    }

    public int  getPercent_company_paypal() {
        return percent_company_paypal;
    }

    public String getContent_pay() {
        return content_pay;
    }

    public String getUser_note() {
        return user_note;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setVnd(String vnd) {
        this.vnd = vnd;
    }

    public void setVnd_text(String vnd_text) {
        this.vnd_text = vnd_text;
    }

    public void setBank_stk(String bank_stk) {
        this.bank_stk = bank_stk;
    }

    public void setPayoneer(String payoneer) {
        this.payoneer = payoneer;
    }

    public void setPaypal(String paypal) {
        this.paypal = paypal;
    }

    public void setMomo(String momo) {
        this.momo = momo;
    }

    public void setZalopay(String zalopay) {
        this.zalopay = zalopay;
    }

    public void setVnpay(String vnpay) {
        this.vnpay = vnpay;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPercent_company_paypal(int  percent_company_paypal) {
        this.percent_company_paypal = percent_company_paypal;
    }

    public void setContent_pay(String content_pay) {
        this.content_pay = content_pay;
    }

    public void setUser_note(String user_note) {
        this.user_note = user_note;
    }
}
