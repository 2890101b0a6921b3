/*
 * Implemented by the host activity. `NotifyDetailCallback` pushes the post's comment data and a
 * tab's comment count through it.
 */
package app.notify;

import com.elvavia.truyenhd.ui.home.zztrashicon.notify.detail.tab.NotifyListenerParam;

public interface NotifyDetailListener {
    void setCommentParam(NotifyListenerParam commentParam);
    void setCommentCount(int tab, int commentCount);
}
