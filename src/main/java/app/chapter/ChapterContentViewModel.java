/*
 * Activity-scoped holder that passes unlocked chapter text and a status line to
 * ChapterContentFragment.
 */
package app.chapter;

import androidx.lifecycle.ViewModel;

public class ChapterContentViewModel extends ViewModel {
    public String content;
    public String status;
}
