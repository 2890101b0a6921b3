/*
 * Static helpers drive the story detail screen. They fill its views from a TruyenParam, show the
 * title in the toolbar once the page scrolls, set up the tab pager, and handle clicks on the
 * footer and header for library, follow, rating, reading, tickets and download. Library and follow
 * state is kept per story id in the "truyenhd_library" preferences as "yes", "no" or absent. That
 * state is mirrored in the footer icons and sent to the server through callAjaxFollowLibrary,
 * whose reply checkSuccessFollow shows as a toast. Offline copies live in BookDatabase:
 * getDownload rebuilds and renders a TruyenParam from a stored Book, while getTruyenParamDownload
 * and updateDownload write a TruyenParam back. Almost every method casts the Context to Activity
 * and finds views by id, so callers must pass the story Activity after its layout is set.
 */
package com.elvavia.truyenhd.ui.truyen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.database.Book;
import com.elvavia.truyenhd.database.BookDatabase;
import com.elvavia.truyenhd.database.ChapDatabase;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.chuong.ChuongPlay;
import com.elvavia.truyenhd.ui.library.history.HistoryParam;
import com.elvavia.truyenhd.ui.library.library.notify.LibraryLibraryNotifyParam;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.taxonomy.Taxonomy;
import com.elvavia.truyenhd.ui.truyen.download.TruyenDownload;
import com.elvavia.truyenhd.ui.truyen.rating.TruyenRatingPopup;
import com.elvavia.truyenhd.ui.truyen.tab.TruyenTabAdapter;
import com.elvavia.truyenhd.ui.truyen.ticket.TruyenTicket;

import app.network.ApiService;
import app.network.NumberFormatter;
import app.network.TabBadgeHelper;
import app.network.AppHelper;
import app.network.UserHelper;

import app.network.AppUtils;

import util.LoadingOverlay;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no state of its own; all state lives in the views, the preference files, the databases and
 * the TruyenParam objects passed in.
 */
public class TruyenClass {
//    Hiển thị html khi call ajax
    public static void showHtmlWhenCallAjax(Context context, TruyenParam param) {
        TextView title          = ((Activity) context).findViewById(R.id.truyen_title);
        ImageView thumbnail     = ((Activity) context).findViewById(R.id.truyen_thumbnail);

        TextView ticket         = ((Activity) context).findViewById(R.id.truyen_static_ticket);
        TextView view           = ((Activity) context).findViewById(R.id.truyen_static_view);
        TextView follow         = ((Activity) context).findViewById(R.id.truyen_static_follow);
        TextView totalchap      = ((Activity) context).findViewById(R.id.truyen_static_totalchap);

        TextView author         = ((Activity) context).findViewById(R.id.truyen_author_name);
        TextView status         = ((Activity) context).findViewById(R.id.truyen_status_name);
        TextView rating         = ((Activity) context).findViewById(R.id.truyen_rating_text);

        title.setText(param.getPost_title());

        ticket.setText(param.getTicketformat());
        view.setText(param.getViewformat());
        follow.setText(param.getFollow());
        // Concatenating with an empty string turns the count into text; an int passed straight to
        // setText would be read as a string resource id.
        totalchap.setText(param.getTotalchap() + "");

        if(param.getTacgia() != null) {
            author.setText(param.getTacgia().getName());
        }

        // Each known status code is replaced by its Vietnamese label, and any other value is shown
        // unchanged. replaceAll works on substrings, so a value containing "full" inside a longer
        // word would also be rewritten.
        status.setText(
            param.getStatus()
                .replaceAll("on-going", "Đang cập nhật")
                .replaceAll("full", "Hoàn thành")
                .replaceAll("drop", "Tạm ngưng")
        );

        // The colour is chosen by exact match: "drop" gets the danger colour and "full" the
        // success colour. Everything else, "on-going" included, falls through to the warning
        // colour.
        if(param.getStatus().equals("drop"))
            status.setTextColor(((Activity) context).getResources().getColor(R.color.text_danger));
        else if(param.getStatus().equals("full"))
            status.setTextColor(((Activity) context).getResources().getColor(R.color.text_success));
        else
            status.setTextColor(((Activity) context).getResources().getColor(R.color.text_warning));

        // A null rating or the literal "0" counts as unrated and shows the no-rating string.
        // Otherwise the value is parsed as a float for the bar, so a non-numeric rating string
        // throws NumberFormatException here. getDownload and the download writers normalise
        // missing ratings to "0" to hit this branch.
        if(param.getRating() != null && !param.getRating().equals("0")) {
            RatingBar ratingBar = ((Activity) context).findViewById(R.id.truyen_rating);
            ratingBar.setRating(Float.parseFloat(param.getRating()));

            rating.setText(Html.fromHtml(
                "<b>"+
                    NumberFormatter.roundToTwoDecimals(param.getRating())+
                "</b>/10 trên tổng số <b>"+
                    param.getRating_total()+
                "</b> lượt đánh giá"
            ));
        } else {
            rating.setText(R.string.truyen_no_rating);
        }

        // thumbnail
        AppHelper.loadBlurredImage(
            context,
            param.getThumbnail(),
            thumbnail,
            param.isAlert()
        );
    }

    /**
     * Adds a listener that runs on every scroll of the page. Past 165 pixels of vertical scroll
     * the toolbar shows the story title; at or below that it is cleared. For example, scrollY 200
     * shows the title and scrollY 100 empties it. Each call adds one more listener, so it is meant
     * to run once per loaded story.
     */
    public static void setTitleToolbarScrolling(Context context, String truyenTitle) {
        NestedScrollView scrollView = ((Activity) context).findViewById(R.id.truyen_scrollview);
        TextView toolbarTitle = ((Activity) context).findViewById(R.id.truyen_toolbar_title);

        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() > 165) { // ngưỡng
                    toolbarTitle.setText(truyenTitle);
                } else {
                    toolbarTitle.setText("");
                }
            }
        });
    }

    public static void setupTabLayout(Context context, TruyenParam param, TruyenTabAdapter adapter) {
        ViewPager2 viewPager = ((Activity) context).findViewById(R.id.truyen_pager);
        viewPager.setAdapter(adapter);

        TabLayout tabLayout = ((Activity) context).findViewById(R.id.truyen_layout);
        // The mediator calls this once per pager position. Positions 0 to 2 get fixed labels, and
        // 1 and 2 also get badges with the chapter and comment counts. Position 3 is left without
        // a label. attach() at the end is what creates the tabs.
        new TabLayoutMediator(tabLayout, viewPager,new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                switch (position) {
                    case 0:
                        tab.setText("Giới Thiệu");
                        break;
                    case 1:
                        tab.setText("D.S Chương");
                        TabBadgeHelper.setTabBadge(context, context.getTheme(), tab, param.getTotalchap());
                        break;
                    case 2:
                        tab.setText("Bình Luận");
                        TabBadgeHelper.setTabBadge(context, context.getTheme(), tab, param.getComment_count());
                        break;
                    case 3:
                        break;
                }
                // Re-measures the tab strip after a badge may have widened a tab.
                tabLayout.requestLayout();
            }
        }).attach();

        // The launching Intent can preselect a tab with the "tab" extra. The default of -1 and any
        // value outside 0 to 3 leave the pager on its first tab.
        int key = ((Activity) context).getIntent().getIntExtra("tab", -1);
        if(key == 0 || key == 1 || key == 2 || key == 3) {
            tabLayout.getTabAt(key).select();
        }

    }

    public static void clicTacGia(Context context, TruyenParam param) {

        // Offline, the click only shows the no-connection message and is dropped. The other click
        // handlers use the same gate.
        if(!LoadingOverlay.isNetworkAvailable(context)) {
            LoadingOverlay.showNoConnection(context);
            return ;
        }

        // With no author object the click does nothing beyond the network check. Otherwise the
        // taxonomy screen opens filtered on this author's slug.
        if (param.getTacgia() != null) {
            Intent intent = new Intent(context, Taxonomy.class);

            intent.putExtra("slug", param.getTacgia().getSlug());
            intent.putExtra("name", param.getTacgia().getName());
            intent.putExtra("taxonomy", "tac-gia");

            ((Activity) context).startActivity(intent);
        }
    }

    /**
     * Opens the ticket list screen for this story, passing its ID and title. A null param means
     * the story has not loaded yet, and the click is ignored.
     */
    public static void clickTicketStatics(Context context, TruyenParam param) {

        if(!LoadingOverlay.isNetworkAvailable(context)) {
            LoadingOverlay.showNoConnection(context);
            return ;
        }

        if(param != null) {
            Intent intent = new Intent(context, TruyenTicket.class);

            intent.putExtra("ID", param.getID());
            intent.putExtra("truyen_title", param.getPost_title());

            context.startActivity(intent);
        }
    }

    /**
     * Marks the library icon as saved: database glyph drawn with the app gradient.
     */
    public static void librayYes(Context context) {
        FontAwesome library         = ((Activity) context).findViewById(R.id.truyen_footer_library_icon);
        library.setText(R.string.fa_database);
        AppUtils.applyGradient(context, library);
    }

    /**
     * Marks the library icon as not saved. It ends on the database glyph, and clearing the paint
     * shader removes the gradient that librayYes applied, so the icon falls back to its plain text
     * colour.
     */
    public static void librayNo(Context context) {
        FontAwesome library         = ((Activity) context).findViewById(R.id.truyen_footer_library_icon);
        library.setText(R.string.fa_bell);
        library.setText(R.string.fa_database);
        library.getPaint().setShader(null);
    }

    /**
     * Footer state for "following with notifications": followed label and bell glyph painted with
     * the gradient. followNo undoes it.
     */
    public static void followYes(Context context) {
        TextView followText         = ((Activity) context).findViewById(R.id.truyen_footer_follow_text);
        FontAwesome follow          = ((Activity) context).findViewById(R.id.truyen_footer_follow_icon);
        followText.setText(R.string.truyen_followed);
        follow.setText(R.string.fa_bell);
        AppUtils.applyGradient(context, follow);
    }

    /**
     * A story counts as downloaded when the book table reports a non-zero result for its id.
     */
    public static boolean isDownload(Context context, String id) {
        int checkId = BookDatabase.getInstance(context).bookDao().checkBook(id);
        return checkId != 0;
    }

    /**
     * Paints the toolbar download icon white. The null checks cover calls made before the menu is
     * inflated or when the item has no icon.
     */
    public static void MenuDownloadWhite(Context context) {
        Toolbar toolbar = ((Activity) context).findViewById(R.id.truyen_toolbar);

        MenuItem downloadItem = toolbar.getMenu().findItem(R.id.truyen_menu_download);
        if (downloadItem != null) {
            Drawable icon = downloadItem.getIcon();
            if (icon != null) {
                // mutate() gives this icon its own drawable state, so the colour filter does not
                // leak into other places that share the same drawable.
                icon.mutate();
                icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Restores per-device state when the screen opens. A library value of "yes" shows followed
     * plus saved, "no" shows saved without notifications, and an absent value leaves the footer as
     * laid out. A true entry in "truyenhd_rating" means this device already rated the story, so
     * the rating row stops taking clicks and the bar turns primary2; otherwise the bar is orange.
     */
    public static void getCacheDevice(Context context, String idTruyen) {

        RatingBar ratingBar = ((Activity) context).findViewById(R.id.truyen_rating);
        LinearLayout ratingLayout   = ((Activity) context).findViewById(R.id.truyen_rating_layout);

        SharedPreferences libraryDevice = context.getSharedPreferences("truyenhd_library", Context.MODE_PRIVATE);
        String checkLibraryDevice = libraryDevice.getString(idTruyen, "");

        if(checkLibraryDevice.equals("yes")) {
            followYes(context);
            librayYes(context);
        } else if(checkLibraryDevice.equals("no")) {
            followNo(context);
            librayYes(context);
        }

        Drawable progress = ratingBar.getProgressDrawable();
        SharedPreferences ratingDeviceCheck = context.getSharedPreferences("truyenhd_rating", Context.MODE_PRIVATE);

        if(ratingDeviceCheck.getBoolean(idTruyen, false)) {
            ratingLayout.setClickable(false);
            progress.setColorFilter(((Activity) context).getResources().getColor(R.color.primary2), PorterDuff.Mode.SRC_ATOP);
        } else {
            progress.setColorFilter(Color.parseColor("#ffa500"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Chooses the download icon colour. Stories not downloaded get white; downloaded ones get
     * yellow or green from checkMenuDownload. When the param is still null the icon is left as it
     * is.
     */
    public static void checkColorMenuDownload(Context context, String idTruyen, TruyenParam param) {
        if(isDownload(context, idTruyen)) {
            if(param != null)
                checkMenuDownload(context, param);
        } else {
            MenuDownloadWhite(context);
        }
    }

    /**
     * Compares chapters stored on the device with the chapter total recorded for download.
     */
    public static void checkMenuDownload(Context context, TruyenParam param) {
        Toolbar toolbar = ((Activity) context).findViewById(R.id.truyen_toolbar);

        MenuItem downloadItem = toolbar.getMenu().findItem(R.id.truyen_menu_download);
        if (downloadItem != null) {
            Drawable icon = downloadItem.getIcon();
            if (icon != null) {
                icon.mutate();
//        so sánh chap đã download
                int totalChap = ChapDatabase.getInstance(context)
                    .chapDao()
                    .getTotalChap(param.getID());


                // For example, 40 stored chapters against a download total of 50 gives yellow for
                // a partial copy. 50 or more stored gives green.
                if(totalChap < param.getTotalchapDownload()) {
                    icon.setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
                } else {
                    icon.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }

    /**
     * The whole story object travels to the download screen as one JSON string under the "truyen"
     * extra.
     */
    public static void clickDownload(Context context, TruyenParam param) {
        Intent intent = new Intent(context, TruyenDownload.class);
        intent.putExtra("truyen", new Gson().toJson(param));

        context.startActivity(intent);
    }

    /**
     * Builds the offline view of a story. If no Book is stored for the id, it returns an empty
     * TruyenParam and leaves the screen untouched. Otherwise it copies every stored column into a
     * new TruyenParam, renders it, attaches the toolbar scroll listener and hides the progress
     * bar.
     */
    public static TruyenParam getDownload(Context context, String id) {
        TruyenParam truyenData = new TruyenParam();

        int checkId = BookDatabase.getInstance(context).bookDao().checkBook(id);
        if(checkId != 0) {
            Log.e("loglog", "checkId"+ checkId);
            Book data = BookDatabase.getInstance(context).bookDao().getBook(id);

            truyenData.setPost_title(data.getPost_title());

            truyenData.setPost_excerpt(data.getPost_excerpt());

            truyenData.setPost_author(data.getPost_author()+"");
            truyenData.setID(id);

            truyenData.setStatus(data.getStatus());

            // Numeric counters come back from the Book as numbers. The raw value is kept as text
            // and a compact form is built for display; showHtmlWhenCallAjax reads the formatted
            // view and ticket values.
            truyenData.setView(data.getTotal_view()+"");
            truyenData.setViewformat(NumberFormatter.formatCompact(data.getTotal_view()));

            truyenData.setTicket(data.getTotal_ticket()+"");
            truyenData.setTicketformat(NumberFormatter.formatCompact(data.getTotal_ticket()));

            truyenData.setFollow(data.getTotal_follow()+"");

            truyenData.setIdChapFirst(data.getIdChapFirst()+"");

            truyenData.setRating(data.getAverage_rating());
            truyenData.setRating_total(data.getTotal_rating()+"");
            truyenData.setTotalchap(data.getTotal_dsc());
            truyenData.setTotalchapDownload(data.getTotal_dsc_download());

            truyenData.setTacgia(new TagParam(
                data.getAuthor_slug(),
                data.getAuthor_name()
            ));

            // A stored copy never shows the alert state, so the thumbnail is always loaded with
            // isAlert false.
            truyenData.setAlert(false);
            truyenData.setComment_count(data.getComment_count());
            truyenData.setTotalCommentNoParent(data.getComment_count_no_parent());
            truyenData.setType(data.getType());

            truyenData.setThumbnail(data.getThumbnail());

            // The keyword and author lists were stored as JSON by getTruyenParamDownload, with an
            // empty string when absent. Gson returns null for empty input, so those stories come
            // back with null lists.
            truyenData.setKeyword(new Gson().fromJson(
                data.getList_keyword(),
                new TypeToken<List<TagParam>>() {}.getType()
            ));

            truyenData.setAuthors(new Gson().fromJson(
                data.getList_author(),
                new TypeToken<List<TruyenParamAuthor>>(){}.getType()
            ));

            // The combo is stored as a single JSON object rather than a list, hence the plain
            // class type.
            truyenData.setCombo(new GsonBuilder().create().fromJson(
                data.getList_combo(),
                TruyenParamCombo.class
            ));

            // Dữ liệu được bind vào TruyenData Obj

            showHtmlWhenCallAjax(context, truyenData);
            setTitleToolbarScrolling(context, truyenData.getPost_title());

            View progressBar = ((Activity) context).findViewById(R.id.truyen_progressbar);
            progressBar.setVisibility(View.GONE);
        }

        return truyenData;
    }

    /**
     * Converts a TruyenParam into a Book row for storage, the reverse of getDownload. Lists and
     * the combo become JSON, or an empty string when null. Note that it also changes the passed
     * param in place by replacing a null or "null" rating and rating total with "0".
     */
    public static Book getTruyenParamDownload(Context context, TruyenParam param) {
        String keyword  = ""; if(param.getKeyword() != null) { keyword = new Gson().toJson(param.getKeyword()); }
        String authors  = ""; if(param.getAuthors() != null) { authors = new Gson().toJson(param.getAuthors()); }
        String combo 	= ""; if(param.getCombo() != null) {     combo = new Gson().toJson(param.getCombo()); }

        // The server may send rating fields as null or as the text "null". Normalising both to "0"
        // lets the rating display treat them as unrated after a round trip through the database.
        if(param.getRating() == null || param.getRating().equals("null")) param.setRating("0");
        if(param.getRating_total() == null || param.getRating_total().equals("null")) param.setRating_total("0");

        String doc 	    = "";

        String author_name = "";
        String author_slug = "";
        if(param.getTacgia() != null) {
            author_name = param.getTacgia().getName();
            author_slug = param.getTacgia().getSlug();
        }

        // Arguments are positional and must follow the Book constructor's order. The leading empty
        // string turns each value into text, so a null field is stored as the four letters "null".
        Book dataModels = new Book(
            ""+param.getID(),
            ""+param.getPost_author(),
            ""+param.getPost_title(),
            ""+param.getPost_excerpt(),
            param.getComment_count(),
            param.getTotalCommentNoParent(),
            param.getTotalchap(),
            param.getTotalchapDownload(),
            ""+param.getView(),
            ""+param.getFollow(),
            ""+param.getTicket(),
            ""+param.getRating_total(),
            ""+param.getRating(),
            ""+param.getStatus(),
            ""+param.getType(),
            ""+param.getIdChapFirst(),
            ""+ author_name,
            ""+ author_slug,
            ""+ keyword,
            ""+param.getThumbnail(),
            ""+ authors,
            ""+ combo,
            ""+ doc
        );

        return dataModels;
    }

    /**
     * Refreshes the stored copy of an already downloaded story with the latest server data. It
     * serialises lists and normalises ratings the same way as getTruyenParamDownload, so the
     * stored format matches. Stories that are not downloaded are only logged.
     */
    public static void updateDownload(Context context, TruyenParam param) {
        if (isDownload(context, param.getID())) {
            Book dataModels = getTruyenParamDownload(context, param);

            Log.e("loglog", "truyen update vao database device thành công");

            // truyen đó được download

            String keyword  = ""; if(param.getKeyword() != null) { keyword = new Gson().toJson(param.getKeyword()); }
            String authors  = ""; if(param.getAuthors() != null) { authors = new Gson().toJson(param.getAuthors()); }
            String combo 	= ""; if(param.getCombo() != null) {     combo = new Gson().toJson(param.getCombo()); }

            if(param.getRating() == null || param.getRating().equals("null")) param.setRating("0");
            if(param.getRating_total() == null || param.getRating_total().equals("null")) param.setRating_total("0");

            String authorName = "";
            String authorSlug = "";
            if(param.getTacgia() != null) {
                authorName = param.getTacgia().getName();
                authorSlug = param.getTacgia().getSlug();
            }


            // updateBook takes the same fields as the Book constructor in the same order, except
            // that the final document field is not passed.
            BookDatabase.getInstance(context).bookDao().updateBook(
                param.getID(),
                param.getPost_author(),
                param.getPost_title(),
                param.getPost_excerpt(),
                param.getComment_count(),
                param.getTotalCommentNoParent(),
                param.getTotalchap(),
                param.getTotalchapDownload(),
                param.getView(),
                param.getFollow(),
                param.getTicket(),
                ""+param.getRating_total(),
                ""+param.getRating(),
                param.getStatus(),
                param.getType(),
                param.getIdChapFirst(),
                authorName,
                authorSlug,
                keyword,
                param.getThumbnail(),
                authors,
                combo
            );
        } else {
            Log.e("loglog", "truyen nay chua duoc download");
        }

    }

    /**
     * Footer state for "not following": plain follow label and bell glyph without the gradient.
     */
    public static void followNo(Context context) {
        TextView followText         = ((Activity) context).findViewById(R.id.truyen_footer_follow_text);
        FontAwesome follow          = ((Activity) context).findViewById(R.id.truyen_footer_follow_icon);

        followText.setText(R.string.truyen_follow);
        follow.setText(R.string.fa_bell);
        follow.getPaint().setShader(null);
    }

    /**
     * Shows the server's answer to a library or follow request. A null body, as Retrofit gives for
     * unsuccessful HTTP responses, shows the generic error toast. Error 0 shows a confirmation
     * matching the method. Any other error code shows the server's status text. An unknown method
     * shows nothing.
     */
    public static void checkSuccessFollow(Context context, String method, LibraryLibraryNotifyParam data) {
        if(data != null) {
            Log.e("loglog", "ko null ajax");
            if(data.getError() == 0) {
                Log.e("loglog", "method:"+method); String text = "";
                switch (method) {
                    case "notify": { text = "✔ Tủ Truyện & ✔ Nhận Thông Báo"; break; }
                    case "unnotify": { text = "✔ Tủ Truyện & ❌ Không nhận Thông Báo"; break; }
                    case "delete": { text = "❌ Xoá khỏi Tủ Truyện"; break; }
                    default: { return; }
                }
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, data.getStatus(), Toast.LENGTH_SHORT).show();
            }

        } else {
            showErrorToast(context);
        }
    }

    public static void showErrorToast(Context context) {
        Toast.makeText(context, "Lỗi bất ngờ (hãy thao tác lại)", Toast.LENGTH_SHORT).show();
    }

    /**
     * Chains three guide dialogs anchored on the library button, the follow button and the ticket
     * counter, in that order. Each is given its own key string.
     */
    public static void setupGuide(Context context) {
        AppHelper.showGuideDialogChain(
            context,
            "tutruyen",
            "Lưu vào Tủ Truyện",
            "Bấm vào đây để lưu truyện này vào Tủ Truyện",
            (LinearLayout) ((Activity) context).findViewById(R.id.truyen_footer_library),
            "follow",
            "Theo Dõi Truyện",
            "Bấm vào đây để vừa lưu vào Tủ Truyện vừa nhận thông báo khi có chương mới",
            (LinearLayout) ((Activity) context).findViewById(R.id.truyen_footer_follow),
            "ticketlist",
            "Danh Sách Đề Cử",
            "Danh sách các thành viên đề cử truyện",
            (LinearLayout) ((Activity) context).findViewById(R.id.truyen_static_ticket_layout)
        );
    }

    /**
     * Toggles library membership. With no stored value the story is saved without notifications:
     * "no" is stored, "unnotify" is sent and the follower count goes up by one. With "yes" or "no"
     * stored, the story leaves the library: the key is removed, "delete" is sent and the count
     * goes down by one. Logged-out users are sent to Login instead.
     */
    public static void clickLibrary(Context context, String id, TruyenParam param) {

        if(!LoadingOverlay.isNetworkAvailable(context)) {
            LoadingOverlay.showNoConnection(context);
            return ;
        }
        // nút lưu tủ truyện

        if(UserHelper.isLoggedIn(context)) {
            // đã được đăng ký

            // click tủ truyện

            SharedPreferences check = context.getSharedPreferences("truyenhd_library", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = check.edit();

            String checkFollow = check.getString(id,"");
            Log.e("loglog", "follow"+checkFollow);

            if(checkFollow.isEmpty()) {
                // add tủ truyện
                Log.e("loglog", "follow empty");
                librayYes(context);
                followNo(context);
                editor.putString(id, "no"); // cho giá trị mặc định false

                // The preference and the icons change before the server answers, and the reply
                // only produces a toast. A failed request therefore leaves the local state as
                // already changed.
                callAjaxFollowLibrary( context, id, "unnotify" );
                followAdd((Activity) context, param);

            } else {
                // remove khỏi tủ
                librayNo(context);
                followNo(context);

                editor.remove(id);
                callAjaxFollowLibrary( context, id, "delete" );
                followRemove((Activity) context, param);

            }

            // apply() writes the edit in the background; the put or remove above only takes effect
            // from here.
            editor.apply();

        } else {
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        }
    }

    /**
     * Toggles notifications. Stored "yes" becomes "no" and sends "unnotify", with the follower
     * count unchanged. Stored "no" becomes "yes" and sends "notify", with the count unchanged
     * because saving to the library already counted it. Absent becomes "yes", sends "notify" and
     * adds one follower. In every branch the library icon ends up shown as saved.
     */
    public static void clickFollow(Context context, String id, TruyenParam param) {

        if(!LoadingOverlay.isNetworkAvailable(context)) {
            LoadingOverlay.showNoConnection(context);
            return ;
        }
        //  click theo dõi
        if(UserHelper.isLoggedIn(context)) {
            // đã được đăng ký

            // click theo dõi
            SharedPreferences check = context.getSharedPreferences("truyenhd_library", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = check.edit();

            String checkFollow = check.getString(id,"");
            Log.e("loglog", "follow"+checkFollow);

            if(checkFollow.equals("yes")) {
                // - như bỏ theo dõi
                followNo(context);
                librayYes(context);
                editor.putString(id, "no");

                callAjaxFollowLibrary( context, id, "unnotify" );

            } else {
                // + như add tủ truyện & nhận thông báo
                followYes(context);
                librayYes(context);
                editor.putString(id, "yes");

                callAjaxFollowLibrary( context, id, "notify" );

                // Only a story that was in neither state adds a follower. For example, a count of
                // 12 becomes 13 on the first follow, but stays 12 when moving from "no" to "yes".
                if(!checkFollow.equals("no")) {
                    followAdd((Activity) context, param);
                }

            }

            editor.apply();

        } else {
            Intent intent = new Intent(context, Login.class);
            context.startActivity(intent);
        }
    }

    /**
     * Sends the library or notify change asynchronously, adding the story ID and method to the
     * user's request parameters. Retrofit on Android delivers both callbacks on the main thread,
     * so the toasts in checkSuccessFollow and showErrorToast can be shown directly.
     */
    public static void callAjaxFollowLibrary(Context context, String id, String method) {

        HashMap<String, String> data = UserHelper.buildUserParams(context);

        data.put("ID", id);
        data.put("method", method);

        ApiService.instance.postLibraryNotify(data).enqueue(new Callback<LibraryLibraryNotifyParam>() {
            @Override
            public void onResponse(Call<LibraryLibraryNotifyParam> call, Response<LibraryLibraryNotifyParam> response) {
                checkSuccessFollow(context, method, response.body());
            }

            @Override
            public void onFailure(Call<LibraryLibraryNotifyParam> call, Throwable t) {
                showErrorToast(context);
            }
        });
    }

    /**
     * Adds one to the follower count held in the param and shows it, keeping the screen in step
     * without a reload. The count must be an integer string, for example "12" becomes "13", or
     * parseInt throws. A null count is left alone.
     */
    public static void followAdd(Activity activity, TruyenParam param) {
        TextView follow = activity.findViewById(R.id.truyen_static_follow);

        if(param.getFollow() != null) {
            param.setFollow((Integer.parseInt(param.getFollow())+1)+"");
            follow.setText(param.getFollow());
        }
    }

    /**
     * Mirror of followAdd: "13" becomes "12". Nothing stops the count going below zero.
     */
    public static void followRemove(Activity activity, TruyenParam param) {
        TextView follow = activity.findViewById(R.id.truyen_static_follow);

        if(param.getFollow() != null) {
            param.setFollow((Integer.parseInt(param.getFollow())-1)+"");
            follow.setText(param.getFollow());
        }
    }

    /**
     * Opens the chapter reader. When "history" holds a JSON entry for the story, reading resumes
     * at the saved chapter. The title and thumbnail come from the loaded param when present, and
     * from the history entry otherwise. Without history, reading starts at the first chapter, but
     * only when the param has loaded; otherwise the click is ignored.
     */
    public static void clickReading(Context context, String id, TruyenParam param) {

        SharedPreferences check = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String dataGet = check.getString(id,"");

        // Parsing happens before the emptiness check. An empty string gives a null result, but
        // data is only read in the branch where the stored text is non-empty.
        HistoryParam data = new GsonBuilder().create().fromJson(dataGet, HistoryParam.class);
        Intent intent = new Intent(context, ChuongPlay.class);

        if(!dataGet.isEmpty()) {
            // đã đọc

            intent.putExtra("chap_id", data.getChapId());

            if(param != null) {

                intent.putExtra("truyentitle", param.getPost_title());
                intent.putExtra("truyenthumbnail", param.getThumbnail());

            } else {

                intent.putExtra("truyentitle", data.getTruyenTitle());
                intent.putExtra("truyenthumbnail", data.getThumbnail());

            }

        } else {

            if(param != null) {

                intent.putExtra("truyentitle", param.getPost_title());
                intent.putExtra("truyenthumbnail", param.getThumbnail());

                intent.putExtra("chap_id", param.getIdChapFirst());

            } else {

                return ;

            }

        }

        context.startActivity(intent);
    }

    /**
     * Opens the rating popup and hands it the rating views, so the popup can refresh the bar, the
     * text and the row directly.
     */
    public static void clickRating(Context context, String ID) {
        RatingBar ratingBar = ((Activity) context).findViewById(R.id.truyen_rating);
        LinearLayout ratingLayout   = ((Activity) context).findViewById(R.id.truyen_rating_layout);
        TextView ratingText = ((Activity) context).findViewById(R.id.truyen_rating_text);
        TruyenRatingPopup ratingPopup = new TruyenRatingPopup(ID, ratingBar, ratingText, ratingLayout);
        ratingPopup.show( ((AppCompatActivity) context).getSupportFragmentManager(), "rating");
    }

    /**
     * On return to the screen, relabels the read button as "continue reading" once a history entry
     * exists for the story. With no history the button keeps its current label.
     */
    public static void onResume(Context context, String id) {
        TextView readingText    = ((Activity) context).findViewById(R.id.truyen_button_read);

//        read
        SharedPreferences check = context.getSharedPreferences("history", Context.MODE_PRIVATE);
        String dataGet = check.getString(id, "");
        if(!dataGet.isEmpty()) {
            HistoryParam data = new GsonBuilder().create().fromJson(dataGet, HistoryParam.class);
            readingText.setText(R.string.truyen_continue_reading);
        }

    }

}
