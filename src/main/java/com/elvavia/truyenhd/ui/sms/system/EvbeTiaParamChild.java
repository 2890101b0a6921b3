/*
 * Holds one system message as plain strings: its ids, its type, its text, its date and its status.
 * It has only public fields with matching getters and setters and does no parsing or validation.
 * @Keep keeps the field names as written through code shrinking.
 */
package com.elvavia.truyenhd.ui.sms.system;

import androidx.annotation.Keep;

@Keep
public class EvbeTiaParamChild {

    public String id;

    /**
     * post_id and post_type stay null when not set, and this class never checks them.
     */
    public String post_id;

    public String post_type;

    public String message;

    public String m_type;

    /**
     * The date is kept as raw text and never parsed here. Any formatting or ordering is left to
     * the code that reads it.
     */
    public String m_date;

    public String status;

    public String getId() {
        return id;
    }

    public String getM_date() {
        return m_date;
    }

    public String getM_type() {
        return m_type;
    }

    public String getMessage() {
        return message;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_type() {
        return post_type;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setM_date(String m_date) {
        this.m_date = m_date;
    }

    public void setM_type(String m_type) {
        this.m_type = m_type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
