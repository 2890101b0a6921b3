/*
 * Static helpers that store a story's chapters and book record for offline reading and switch the
 * download screen between idle, busy, finished and mismatched views. The screen calls
 * DownloadStart, then DownloadUpdateDSC and DownloadAllChap with the server reply, and finally
 * downloadCompleted; checkDevice sets the starting views from the book record and chapter count.
 * Every view method casts its Context to Activity and looks up IDs from the truyen_download
 * layout, so each must be called with that screen while it is shown. Book rows live in
 * BookDatabase and chapter rows in ChapDatabase, both keyed by the story ID.
 */
package com.elvavia.truyenhd.ui.truyen.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.Book;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.database.Chap;
import com.elvavia.truyenhd.database.ChapDatabase;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chap.ChapParam;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;
import com.elvavia.truyenhd.ui.truyen.TruyenClass;
import com.elvavia.truyenhd.ui.truyen.TruyenParam;
import com.elvavia.truyenhd.ui.truyen.tab.dsc.TruyenTabDscParam;

import app.network.IconAnimator;
import app.reader.callbacks.ChapViewHelper;

import java.util.List;

/**
 * Holds no state of its own; all data lives in the two databases and in the screen's views.
 */
public class TruyenDownloadClass {
    /**
     * Saves each listed chapter that ChapViewHelper does not report as cached, on a new thread, so
     * the caller returns immediately. The stored count, read before the thread starts, picks the
     * branch. With chapters already stored, each new insert also rewrites its neighbouring list
     * entries.
     */
    public static void DownloadAllChap(Context context, List<ChapParam> listchap, String postId) {
        int totalChapDevice = ChapDatabase.getInstance(context).chapDao().getTotalChap(postId);
        if (totalChapDevice > 0) {
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < listchap.size(); i++) {
                        ChapParam chap_api = listchap.get(i);
                        // Chapters reported as cached are skipped, so a repeated download does not
                        // insert them again.
                        if (!ChapViewHelper.isChapCached(context, chap_api.getID())) {
                            // save chap
                            Chap chap = new Chap("" + chap_api.getID(),
                                    "" + chap_api.getId_next(),
                                    "" + chap_api.getId_pre(),
                                    "" + chap_api.getPost_author(),
                                    "" + chap_api.getPost_content(),
                                    "" + chap_api.getPost_title(),
                                    postId + "");
                            ChapDatabase.getInstance(context).chapDao().insertChap(chap);
                            // update chap prev
                            if (!chap_api.getId_pre().equals("0")
                                    && ChapViewHelper.isChapCached(context, chap_api.getId_pre())) {
                                int index = i - 1;
                                if (index >= 0) {
                                    ChapParam chapApiIndex = listchap.get(index);
                                    ChapDatabase.getInstance(context).chapDao().updateChap(
                                            "" + chapApiIndex.getID(),
                                            "" + chapApiIndex.getId_next(),
                                            "" + chapApiIndex.getId_pre(),
                                            "" + chapApiIndex.getPost_author(),
                                            "" + chapApiIndex.getPost_content(),
                                            "" + chapApiIndex.getPost_title());
                                }
                            }
                            // update chap next
                            if (!chap_api.getId_next().equals("0")
                                    && ChapViewHelper.isChapCached(context, chap_api.getId_next())) {
                                int index = i + 1;
                                if (index < listchap.size()) {
                                    ChapParam chap_api_index = listchap.get(index);
                                    ChapDatabase.getInstance(context).chapDao().updateChap("" + chap_api_index.getID(),
                                            "" + chap_api_index.getId_next(),
                                            "" + chap_api_index.getId_pre(),
                                            "" + chap_api_index.getPost_author(),
                                            "" + chap_api_index.getPost_content(),
                                            "" + chap_api_index.getPost_title());
                                }
                            }
                        }
                    }
                }
            }.start();
        } else {
            // Nothing stored yet: only plain inserts of uncached chapters, with no neighbour
            // updates.
            new Thread() {
                @Override
                public void run() {
                    for (int i = 0; i < listchap.size(); i++) {
                        ChapParam chap_api = listchap.get(i);
                        if (!ChapViewHelper.isChapCached(context, chap_api.getID())) {
                            // save
                            Chap chap = new Chap(chap_api.getID() + "",
                                    chap_api.getId_next() + "",
                                    chap_api.getId_pre() + "",
                                    chap_api.getPost_author() + "",
                                    chap_api.getPost_content() + "",
                                    chap_api.getPost_title() + "",
                                    postId + "");
                            ChapDatabase.getInstance(context).chapDao().insertChap(chap);
                        }
                    }
                }
            }.start();
        }
    }

    /**
     * Only the chapter rows are removed; the book row stays, so the download that follows reuses
     * it.
     */
    public static void DownloadOver(Context context, TruyenParam truyen) {
        // update downoading button & progress bar
        theme0PercentChild((Activity) context);
        // delete chap
        ChapDatabase.getInstance(context).chapDao().deleteListChap(truyen.getID());
    }

    /**
     * Puts the screen into the busy state: spinning icon, loading label, and download and delete
     * buttons not clickable. The book row is inserted only when TruyenClass.isDownload reports
     * none.
     */
    public static void DownloadStart(Context context, TruyenParam truyen) {
        // edit icon download
        FontAwesome iconSpin = ((Activity) context).findViewById(R.id.truyen_download_download_icon);
        IconAnimator.startLoadingAnimation(iconSpin);
        // update text progress
        ((TextView) ((Activity) context).findViewById(R.id.truyen_download_download_text)).setText("Đang tải...");
        // disable click
        ((LinearLayout) ((Activity) context).findViewById(R.id.truyen_download_download)).setClickable(false);
        // disable delete button
        themeButtonDeleteUnActive((Activity) context);
        // insert/update Book
        if (!TruyenClass.isDownload(context, truyen.getID())) {
            Book book = TruyenClass.getTruyenParamDownload(context, truyen);
            BookDatabase.getInstance(context).bookDao().insertBook(book);
        }
    }

    /**
     * Stores listdsc on the book row as Gson JSON. Nothing happens if the list is null or the book
     * is not recorded. It must therefore follow DownloadStart, which inserts the book.
     */
    public static void DownloadUpdateDSC(Context context, List<TruyenTabDscParam> listdsc, String postId) {
        if (listdsc != null) {
            String dsc = new Gson().toJson(listdsc);
            if (TruyenClass.isDownload(context, postId)) {
                BookDatabase.getInstance(context).bookDao().updateDSC(postId, dsc);
            }
        }
    }

    /**
     * Picks the starting views. No book record gives the idle 0% state. Equal counts give the
     * finished state. Fewer stored chapters show partial progress. More stored chapters, which
     * includes a total of 0 with some stored, show the mismatch alert with a re-download label.
     */
    public static void checkDevice(Context context, TruyenParam truyen) {
        if (TruyenClass.isDownload(context, truyen.getID())) {
            Activity activity = (Activity) context;
            int totalChap = ChapDatabase.getInstance(context).chapDao().getTotalChap(truyen.getID());
            if (truyen.getTotalchapDownload() == totalChap) {
                theme100percent(context);
                // update alert
                ((TextView) activity.findViewById(R.id.truyen_download_alert_1)).setText(R.string.trans_truyen_download_alert_1_download_successed);
            } else {
                // continues download
                if (truyen.getTotalchapDownload() > totalChap) {
                    // update text progress
                    int percentChap = (totalChap * 100 / truyen.getTotalchapDownload());
                    ((ProgressBar) activity.findViewById(R.id.truyen_download_progress))
                            .setProgress(percentChap);
                    ((TextView) activity.findViewById(R.id.truyen_download_progress_percent))
                            .setText((percentChap) + "%");
                    ((TextView) activity.findViewById(R.id.truyen_download_progress_total_dsc))
                            .setText(totalChap + "/" + truyen.getTotalchapDownload());
                } else {
                    // reset for update chap
                    ((TextView) activity.findViewById(R.id.truyen_download_download_text)).setText("Tải Lại");
                    // This branch includes a downloadable total of 0, so the division is guarded.
                    // With a nonzero total the label can pass 100 while the bar is pinned at 100;
                    // for example, 130 of 120 shows 108%.
                    if (truyen.getTotalchapDownload() != 0) {
                        ((TextView) activity.findViewById(R.id.truyen_download_progress_percent))
                                .setText((totalChap * 100 / truyen.getTotalchapDownload()) + "%");
                    } else {
                        ((TextView) activity.findViewById(R.id.truyen_download_progress_percent))
                                .setText("0%");
                    }
                    ((ProgressBar) activity.findViewById(R.id.truyen_download_progress))
                            .setProgress(100);
                    // update alert
                    ((TextView) activity.findViewById(R.id.truyen_download_alert_1)).setText("Dữ liệu tải về không khớp với dữ liệu hiện tại, quý độc giả ấn vào nút [Tải Lại] để được đồng bộ dữ liệu.");
                }
            }
            // Both recorded states, finished or mismatched or partial, leave the delete button
            // usable.
            themeButtonDeleteActive(activity);
        } else {
            // new download
            theme0percent(context);
        }
    }


    /**
     * Removes the book row and all chapter rows of the story, then returns the views to idle so
     * the story can be downloaded again.
     */
    public static void clickDeleteConfirm(Context context, String postId) {
        Activity activity = (Activity) context;
        BookDatabase.getInstance(context).bookDao().deleteBookPostId(postId);
        ChapDatabase.getInstance(context).chapDao().deleteListChap(postId);
        theme0percent(context);
    }


    /**
     * Opens the reader at the first chapter, or at the chapter saved in the "history" preferences
     * under the story ID when a JSON entry exists there.
     */
    public static void clickReading(Context context, TruyenParam truyen) {
        String chapId = truyen.getIdChapFirst();
        String historySave = context.getSharedPreferences("history", Context.MODE_PRIVATE).getString(truyen.getID(), "");
        if (!historySave.isEmpty()) {
            final Gson gson = new GsonBuilder().create();
            HistoryParam historyParam = gson.fromJson(historySave, HistoryParam.class);
            chapId = historyParam.getChapId();
        }
        Intent readingActivity = new Intent(context, ChuongPlay.class);
        readingActivity.putExtra("chap_id", chapId);
        context.startActivity(readingActivity);
    }

    /**
     * The argument passed is the downloadable chapter total. Each band adds about 20 ms per 100
     * chapters up to 1000, then wider bands follow, capped at 2000 ms from 8000 up. Zero or
     * negative totals get 20 ms. Since the ticker takes 99 steps, 250 chapters waits 60 ms per
     * step, about 6 seconds to reach 99%.
     */
    public static int delayMillis(int percenChap) {
        int miiliseconds;
        if (percenChap < 100) {
            miiliseconds = 20;
        } else if (percenChap < 200) {
            miiliseconds = 40;
        } else if (percenChap < 300) {
            miiliseconds = 60;
        } else if (percenChap < 400) {
            miiliseconds = 80;
        } else if (percenChap < 500) {
            miiliseconds = 100;
        } else if (percenChap < 600) {
            miiliseconds = 120;
        } else if (percenChap < 700) {
            miiliseconds = 140;
        } else if (percenChap < 800) {
            miiliseconds = 160;
        } else if (percenChap < 900) {
            miiliseconds = 180;
        } else if (percenChap < 1000) {
            miiliseconds = 200;
        } else if (percenChap < 1200) {
            miiliseconds = 240;
        } else if (percenChap < 1400) {
            miiliseconds = 280;
        } else if (percenChap < 1600) {
            miiliseconds = 300;
        } else if (percenChap < 1800) {
            miiliseconds = 340;
        } else if (percenChap < 2000) {
            miiliseconds = 380;
        } else if (percenChap < 2200) {
            miiliseconds = 420;
        } else if (percenChap < 2400) {
            miiliseconds = 460;
        } else if (percenChap < 2600) {
            miiliseconds = 500;
        } else if (percenChap < 2800) {
            miiliseconds = 540;
        } else if (percenChap < 3000) {
            miiliseconds = 580;
        } else if (percenChap < 3200) {
            miiliseconds = 620;
        } else if (percenChap < 3400) {
            miiliseconds = 660;
        } else if (percenChap < 3600) {
            miiliseconds = 700;
        } else if (percenChap < 3800) {
            miiliseconds = 740;
        } else if (percenChap < 4000) {
            miiliseconds = 780;
        } else if (percenChap < 5000) {
            miiliseconds = 980;
        } else if (percenChap < 6000) {
            miiliseconds = 1280;
        } else if (percenChap < 7000) {
            miiliseconds = 1480;
        } else if (percenChap < 8000) {
            miiliseconds = 1680;
        } else {
            miiliseconds = 2000;
        }
        return miiliseconds;
    }


    /**
     * Applies only the finished views; the polling loop calls it once the stored count has reached
     * the list size.
     */
    public static void downloadCompleted(Context context) {
        // update button
        theme100percent(context);
    }

    /**
     * A non-empty history entry for this story switches the reading button to its resume label;
     * without one the label is left as it is.
     */
    public static void onResume(Context context, String postID) {
        // update text reading
        String historySave = context.getSharedPreferences("history", Context.MODE_PRIVATE).getString(postID, "");
        if (!historySave.isEmpty()) {
            final Gson gson = new GsonBuilder().create();
            HistoryParam historyParam = gson.fromJson(historySave, HistoryParam.class);
            ((TextView) ((Activity) context).findViewById(R.id.truyen_download_reading)).setText("Đọc Tiếp");
        }
    }

    // update theme
    public static void theme0PercentChild(Activity activity) {
        // Zeroes the bar and removes any tint that theme100percent added. It rebuilds the count
        // from the on-screen total label, for example "0/120", so setupInit must have filled that
        // label first.
        ProgressBar progressBar = activity.findViewById(R.id.truyen_download_progress);
        progressBar.setProgress(0);
        progressBar.getProgressDrawable().setColorFilter(null);
        // update progress percent
        ((TextView) activity.findViewById(R.id.truyen_download_progress_percent)).setText("0%");
        // update progress text
        String total = ((TextView) activity.findViewById(R.id.truyen_download_total_dsc_download)).getText().toString();
        ((TextView) activity.findViewById(R.id.truyen_download_progress_total_dsc)).setText("0/" + total);
    }

    /**
     * Idle state: delete is disabled, the download button takes the primary background and becomes
     * clickable again, and the progress is zeroed.
     */
    public static void theme0percent(Context context) {
        Activity activity = (Activity) context;
        themeButtonDeleteUnActive(activity);
        ((TextView) activity.findViewById(R.id.truyen_download_download_text)).setText("Tải Truyện");
        LinearLayout download_btn = ((LinearLayout) activity.findViewById(R.id.truyen_download_download));
        download_btn.setBackgroundResource(R.drawable.btn_primary);
        download_btn.setClickable(true);
        theme0PercentChild(activity);
    }

    /**
     * Finished state: delete is enabled, the download button takes the success background and
     * stops taking clicks, and the bar is full and tinted with a fixed color. The count is shown
     * as total over total, for example "120/120".
     */
    public static void theme100percent(Context context) {
        Activity activity = (Activity) context;
        themeButtonDeleteActive(activity);
        ((TextView) activity.findViewById(R.id.truyen_download_download_text)).setText("Tải Xong");
        LinearLayout download_btn = ((LinearLayout) activity.findViewById(R.id.truyen_download_download));
        download_btn.setBackgroundResource(R.drawable.btn_success);
        download_btn.setClickable(false);
        ProgressBar progressBar = activity.findViewById(R.id.truyen_download_progress);
        progressBar.setProgress(100);
        progressBar.getProgressDrawable()
                .setColorFilter(Color.parseColor("#28a745"), PorterDuff.Mode.SRC_IN);
        // update progress percent
        ((TextView) activity.findViewById(R.id.truyen_download_progress_percent)).setText("100%");
        // update progress text
        String total = ((TextView) activity.findViewById(R.id.truyen_download_total_dsc_download)).getText().toString();
        ((TextView) activity.findViewById(R.id.truyen_download_progress_total_dsc)).setText(total + "/" + total);
    }

    /**
     * Background and clickability are changed together, so the delete button's look always matches
     * whether it responds.
     */
    public static void themeButtonDeleteActive(Activity activity) {
        LinearLayout delete_btn = ((LinearLayout) activity.findViewById(R.id.truyen_download_delete));
        delete_btn.setBackgroundResource(R.drawable.truyen_download_button_delete_active);
        delete_btn.setClickable(true);
    }

    public static void themeButtonDeleteUnActive(Activity activity) {
        LinearLayout delete_btn = ((LinearLayout) activity.findViewById(R.id.truyen_download_delete));
        delete_btn.setBackgroundResource(R.drawable.truyen_download_button_delete_unactive);
        delete_btn.setClickable(false);
    }
}
