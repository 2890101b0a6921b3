package com.elvavia.truyenhd.params;

import androidx.annotation.Keep;

@Keep
public class ResultParam {
    public String status;
    public int error;
    public int code;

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
