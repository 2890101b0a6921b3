package com.elvavia.truyenhd.ui.user.ruttien.history.tab.p2p;

import androidx.annotation.Keep;

import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistoryParam;

/**
 * P2P withdrawal history page; same reply shape as the bank history.
 */
@Keep
public class RutTienHistoryP2PParam extends RutTienHistoryParam {
}
