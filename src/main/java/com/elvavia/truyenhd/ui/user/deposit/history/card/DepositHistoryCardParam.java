/*
 * Plain mutable holder for one record of eleven values, nine strings and two longs. Each value is
 * a public field and also has a matching getter and setter, so callers may use either path and
 * both see the same data. Nothing is validated or derived here.
 */
package com.elvavia.truyenhd.ui.user.deposit.history.card;

import androidx.annotation.Keep;

@Keep
public class DepositHistoryCardParam {
    public String gold;
    public String id;
    public String network;
    public String pin;
    public String seri;
    public String status;
    public String time_diff;
    public String vnd_before;
    public String vnd_after;
    /**
     * time_now and time are primitive longs, so an instance that never had them set reports 0
     * rather than null, unlike the string fields, which stay null.
     */
    public long time_now;
    public long time;

    public String getGold() {
        return gold;
    }

    public String getId() {
        return id;
    }

    public String getNetwork() {
        return network;
    }

    public String getPin() {
        return pin;
    }

    public String getSeri() {
        return seri;
    }

    public String getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public String getTime_diff() {
        return time_diff;
    }

    public long getTime_now() {
        return time_now;
    }

    public String getVnd_after() {
        return vnd_after;
    }

    public String getVnd_before() {
        return vnd_before;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setSeri(String seri) {
        this.seri = seri;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTime_diff(String time_diff) {
        this.time_diff = time_diff;
    }

    public void setTime_now(long time_now) {
        this.time_now = time_now;
    }

    public void setVnd_after(String vnd_after) {
        this.vnd_after = vnd_after;
    }

    public void setVnd_before(String vnd_before) {
        this.vnd_before = vnd_before;
    }
}
