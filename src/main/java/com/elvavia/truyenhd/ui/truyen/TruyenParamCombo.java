/*
 * Holds TruyenParam's nested combo object: four String values and a float percent, reached through
 * public fields or plain accessors. percent is 0.0 until set, while the Strings stay null.
 */
package com.elvavia.truyenhd.ui.truyen;

import androidx.annotation.Keep;

@Keep
public class TruyenParamCombo {
    public String buy;
    public String combo;
    public String gold;
    public String save;
    public float percent;

    public String getBuy() {
        return buy;
    }

    public String getCombo() {
        return combo;
    }

    public String getGold() {
        return gold;
    }

    public float getPercent() {
        return percent;
    }

    public String getSave() {
        return save;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setCombo(String combo) {
        this.combo = combo;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setSave(String save) {
        this.save = save;
    }
}
