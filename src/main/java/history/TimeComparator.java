/*
 * Orders history entries newest first by their numeric time string. A null or empty time counts as
 * 0, which places such entries after any positive time.
 */
package history;

import com.elvavia.truyenhd.ui.library.history.HistoryParam;

import java.util.Comparator;

public class TimeComparator implements Comparator<HistoryParam> {
    @Override
    public int compare(HistoryParam o1, HistoryParam o2) {
        long item1 = o1.getTime() != null && o1.getTime().isEmpty() == false ? Long.parseLong(o1.getTime()) : 0;
        long item2 = o2.getTime() != null && o2.getTime().isEmpty() == false ? Long.parseLong(o2.getTime()) : 0;

        // Times 20 and 10 give -1, so 20 comes first.
        if (item1 > item2) {
            return -1;
        } else if (item1 < item2) {
            return 1;
        } else {
            return 0;
        }
    }
}
