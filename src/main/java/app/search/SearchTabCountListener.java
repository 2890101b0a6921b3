/*
 * Implemented by the host activity so that SearchTagFragment can report a result total for a tab
 * position.
 */
package app.search;

public interface SearchTabCountListener {
    void setTabCount(int position, int count);
}
