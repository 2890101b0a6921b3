/*
 * Holds the parsed detail of one bank withdrawal record as public fields with getters: buyer
 * identity fields, proof image, time and overtime flag, bank details, two long amounts, an error
 * code with status text, and bank_status. RutTienBankView reads error first, then bank_status to
 * choose the layout. @Keep stops shrinking from removing or renaming the members, so their names
 * stay as written.
 */
package com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view;

import androidx.annotation.Keep;

@Keep
public class RutTienBankViewParam {

    public String p2p_id;
    public String user_id_sell;
    public String user_id_buy;
    public String user_id_buy_name;
    public String user_id_buy_avatar;
    public String user_id_buy_role;
    public String time;
    public String response;
    /**
     * RutTienBankView calls isEmpty on this value in the waiting case, and an empty value shows
     * the upload section instead of the proof.
     */
    public String proof_image;
    public String proof_time;
    /**
     * Compared with equals("yes") in the waiting case; any other value hides the remove layout.
     */
    public String proof_overtime;
    public String bank;
    public String bank_name;
    public String bank_stk;
    public long vnd;
    public long gold;
    public int error;
    public String status;
    public String status_info;
    public String human_time_diff;
    /**
     * Chooses both the note colour and the visible sections in RutTienBankView.
     */
    public String bank_status;

    public String getP2p_id() {
        return p2p_id;
    }

    public String getUser_id_sell() {
        return user_id_sell;
    }

    public String getUser_id_buy() {
        return user_id_buy;
    }

    public String getUser_id_buy_name() {
        return user_id_buy_name;
    }

    public String getUser_id_buy_avatar() {
        return user_id_buy_avatar;
    }

    public String getUser_id_buy_role() {
        return user_id_buy_role;
    }

    public String getTime() {
        return time;
    }

    public String getResponse() {
        return response;
    }

    public String getProof_image() {
        return proof_image;
    }

    public String getProof_time() {
        return proof_time;
    }

    public String getProof_overtime() {
        return proof_overtime;
    }

    public String getBank() {
        return bank;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_stk() {
        return bank_stk;
    }

    public long getVnd() {
        return vnd;
    }

    public long getGold() {
        return gold;
    }

    public int getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_info() {
        return status_info;
    }

    public String getHuman_time_diff() {
        return human_time_diff;
    }

    public String getBank_status() {
        return bank_status;
    }
}
