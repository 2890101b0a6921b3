/*
 * Four integer counts, one per deposit method (card, p2p, dormerio and paypal), held in public
 * fields with plain getters and setters; @Keep keeps their names through shrinking.
 */
package com.elvavia.truyenhd.ui.user.deposit;

import androidx.annotation.Keep;

@Keep
public class DepositHistoryNumberParam {
    public int card;
    public int p2p;
    public int dormerio;
    public int paypal;
    public int getCard() {
        return card;
    }
    public void setCard(int card) {
        this.card = card;
    }
    public int getP2p() {
        return p2p;
    }
    public void setP2p(int p2p) {
        this.p2p = p2p;
    }
    public int getDormerio() {
        return dormerio;
    }
    public void setDormerio(int dormerio) {
        this.dormerio = dormerio;
    }
    public int getPaypal() {
        return paypal;
    }
    public void setPaypal(int paypal) {
        this.paypal = paypal;
    }
}
