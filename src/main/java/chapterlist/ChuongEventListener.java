package chapterlist;

/**
 * Host of the chapter drawer: opens the chapter tapped in ChuongDscAdapter.
 */
public interface ChuongEventListener {
    void openDrawerChapter(String chapId);
}
