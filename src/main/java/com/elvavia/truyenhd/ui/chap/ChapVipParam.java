/*
 * Holds a JSON response made of chapter content plus error, status and code values. @Keep
 * preserves the class and fields under shrinking so Gson can map them by name.
 */
package com.elvavia.truyenhd.ui.chap;

import androidx.annotation.Keep;

@Keep
public class ChapVipParam {
    public String post_content;
    public int error;
    public String status;
    public int code;

    public ChapVipParam(String post_content, int error, String status, int code) {
        this.post_content = post_content;
        this.error = error;
        this.status = status;
        this.code = code;
    }

    public String getPost_content() {
        return post_content;
    }

    public int getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public void setPost_content(String post_content) {
        this.post_content = post_content;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Unlike ChapParam's toString, this prints every field, including the full content.
        return "ChapVipParam{" +
                "post_content='" + post_content + '\'' +
                ", error=" + error +
                ", status='" + status + '\'' +
                ", code=" + code +
                '}';
    }
}
