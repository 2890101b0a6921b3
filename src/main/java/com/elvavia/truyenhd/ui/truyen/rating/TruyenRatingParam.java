/*
 * Response model for a rating submission, filled by Gson through Retrofit. @Keep stops code
 * shrinking from renaming the fields, which must match the JSON keys.
 */
package com.elvavia.truyenhd.ui.truyen.rating;

import androidx.annotation.Keep;

@Keep
public class TruyenRatingParam {
    /**
     * TruyenRatingPopup treats 0 as success and any other value as failure.
     */
    public int error;
    public String total;
    /**
     * Kept as a string. TruyenRatingPopup parses it with Float.parseFloat, so it must hold a
     * number.
     */
    public String average;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }
}
