/*
 * Holds a login response: a status and an error string plus the user record's registration value,
 * email, avatar, activation key, name, status, id and role. Every field is a public String, and
 * each getter or setter only reads or writes one of them.
 */
package com.elvavia.truyenhd.ui.login;

import androidx.annotation.Keep;

@Keep
public class LoginParam {
    /**
     * The constructor does not set status, so it stays null unless setStatus is called or the
     * field is written directly.
     */
    public String status;
    public String error;
    public String user_registered;
    public String user_email;
    public String user_avatar;
    public String user_activation_key;
    public String user_name;
    public String user_status;
    public String user_id;
    public String user_role;

    /**
     * Takes nine values, every field except status, in the order shown. All are Strings, so a
     * misordered argument compiles without error.
     */
    public LoginParam(String error, String user_registered, String user_email, String user_avatar, String user_activation_key, String user_name, String user_status, String user_id, String user_role) {
        this.error = error;
        this.user_registered = user_registered;
        this.user_email = user_email;
        this.user_avatar = user_avatar;
        this.user_activation_key = user_activation_key;
        this.user_name = user_name;
        this.user_status = user_status;
        this.user_id = user_id;
        this.user_role = user_role;
    }

    public String getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public String getUser_activation_key() {
        return user_activation_key;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_email() {
        return user_email;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_registered() {
        return user_registered;
    }

    public String getUser_role() {
        return user_role;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUser_activation_key(String user_activation_key) {
        this.user_activation_key = user_activation_key;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_registered(String user_registered) {
        this.user_registered = user_registered;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }
}
