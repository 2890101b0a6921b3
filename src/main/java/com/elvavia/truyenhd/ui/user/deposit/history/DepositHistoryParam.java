/*
 * Response model for the deposit history request: an error code, a list of card entries and four
 * per-method counts, each with a getter and setter.
 */
package com.elvavia.truyenhd.ui.user.deposit.history;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.user.deposit.history.card.DepositHistoryCardParam;

import java.util.List;

@Keep
public class DepositHistoryParam {

    public int error;
    /**
     * Card history entries; this stays null unless it is set.
     */
    public List<DepositHistoryCardParam> lists;

    /**
     * Counts per deposit method: card, dormerio, p2p and paypal.
     */
    public int numberCard;
    public int numberDormerio;
    public int numberP2p;
    public int numberPaypal;

    public int getError() {
        return error;
    }

    public List<DepositHistoryCardParam> getLists() {
        return lists;
    }

    public int getNumberCard() {
        return numberCard;
    }

    public int getNumberP2p() {
        return numberP2p;
    }

    public int getNumberDormerio() {
        return numberDormerio;
    }

    public int getNumberPaypal() {
        return numberPaypal;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setLists(List<DepositHistoryCardParam> lists) {
        this.lists = lists;
    }

    public void setNumberCard(int numberCard) {
        this.numberCard = numberCard;
    }

    public void setNumberP2p(int numberP2p) {
        this.numberP2p = numberP2p;
    }

    public void setNumberDormerio(int numberDormerio) {
        this.numberDormerio = numberDormerio;
    }

    public void setNumberPaypal(int numberPaypal) {
        this.numberPaypal = numberPaypal;
    }

}
