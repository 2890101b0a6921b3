/*
 * Declares five callbacks: chapter title, font size, line spacing, background color and text
 * color.
 */
package app.chapter;

public interface ReaderSettingsListener {
    void onChapterTitle(String title);
    void onFontSize(int size);
    void onLineSpacing(int spacing);
    void onBackgroundColor(int color);
    void onTextColor(int color);
}
