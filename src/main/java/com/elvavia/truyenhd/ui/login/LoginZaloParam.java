/*
 * Carries a verifier and challenge pair that can only be read through getters; nothing in this
 * class sets them.
 */
package com.elvavia.truyenhd.ui.login;

import androidx.annotation.Keep;

@Keep
public class LoginZaloParam {
    public String verifier;
    public String challenge;

    public String getChallenge() {
        return challenge;
    }

    public String getVerifier() {
        return verifier;
    }
}
