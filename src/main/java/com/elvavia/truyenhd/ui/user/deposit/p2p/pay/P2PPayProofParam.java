/*
 * Holds the reply to a payment-proof upload: an int error code, the P2P order id as text, and a
 * status string. @Keep keeps these names matching the response keys.
 */
package com.elvavia.truyenhd.ui.user.deposit.p2p.pay;

import androidx.annotation.Keep;

@Keep
public class P2PPayProofParam {
    /**
     * This stays 0 when the reply does not include it.
     */
    public int error;
    public String p2p_id;
    public String status;

    public int getError() {
        return error;
    }

    public String getP2p_id() {
        return p2p_id;
    }

    public String getStatus() {
        return status;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setP2p_id(String p2p_id) {
        this.p2p_id = p2p_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
