package com.elvavia.truyenhd.ui.user.deposit.history.paypal;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.user.ruttien.history.tab.paypal.RutTienHistoryPaypalParamLists;

/**
 * One PayPal deposit; it carries the same fields as a PayPal withdrawal entry.
 */
@Keep
public class DepositHistoryPaypalParam extends RutTienHistoryPaypalParamLists {
}
