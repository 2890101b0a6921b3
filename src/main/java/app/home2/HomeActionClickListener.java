/*
 * Routes taps on the home screen's menu icons, ranking icons, toolbar buttons, the two home_sex
 * filters and the topic shortcuts to the matching screen. The constructor looks up each control in
 * the given view and registers this single object as its click listener. onClick then switches on
 * the tapped view's id and starts one activity for that id. Category-style buttons all open
 * HomeDanhMuc and differ only in the truyenType, categoryTitle and optional flags put into the
 * Intent. The other buttons open their own activity with no extras.
 */
package app.home2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.bxh.BXHFollow;
import com.elvavia.truyenhd.ui.home.bxh.BXHRevenue;
import com.elvavia.truyenhd.ui.home.bxh.BXHTicket;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserExp;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserMtq;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserTicket;
import com.elvavia.truyenhd.ui.home.bxh.BXHUserTrade;
import com.elvavia.truyenhd.ui.home.bxh.BXHView;
import com.elvavia.truyenhd.ui.home.danhmuc.HomeDanhMuc;
import com.elvavia.truyenhd.ui.home.homecategory.HomeCategory;
import com.elvavia.truyenhd.ui.home.search.HomeSearch;
import com.elvavia.truyenhd.ui.home.zztrashicon.notify.HomeNews;
import com.elvavia.truyenhd.ui.user.setting.UserSettings;

public class HomeActionClickListener implements View.OnClickListener {
    
    /**
     * Used both to build each Intent and to start it, for as long as this listener lives.
     */
    public Context context;
    
    /**
     * Every id looked up below must exist inside view: a missing one makes findViewById return
     * null, and the chained setOnClickListener then throws NullPointerException. One instance
     * serves all 24 controls, so onClick tells them apart only by view id.
     */
    public HomeActionClickListener(Context context, View view) {
        this.context = context;
        // ===== Home Action/Menu Clicks =====
        view.findViewById(R.id.home_action_selreria).setOnClickListener(this);
        view.findViewById(R.id.home_action_translate).setOnClickListener(this);
        view.findViewById(R.id.home_action_full).setOnClickListener(this);
        view.findViewById(R.id.home_action_monopoly).setOnClickListener(this);
        view.findViewById(R.id.home_action_search).setOnClickListener(this);
        view.findViewById(R.id.home_action_free).setOnClickListener(this);

        // ===== Toolbar and Ranking (BXH) Clicks =====
        view.findViewById(R.id.home_toolbar_logo).setOnClickListener(this);
        view.findViewById(R.id.home_bxh_mtq).setOnClickListener(this);
        view.findViewById(R.id.home_bxh_userticket).setOnClickListener(this);
        view.findViewById(R.id.home_bxh_exp).setOnClickListener(this);
        view.findViewById(R.id.home_bxh_trade).setOnClickListener(this);
        view.findViewById(R.id.home_bxh_ticket).setOnClickListener(this);
        view.findViewById(R.id.home_bxh_revenue).setOnClickListener(this);
        view.findViewById(R.id.home_bxh_view).setOnClickListener(this);
        view.findViewById(R.id.home_bxh_follow).setOnClickListener(this);
        view.findViewById(R.id.home_toolbar_setting).setOnClickListener(this);
        // home_toolbar_tags here and home_danhmuc_all below both lead to the same HomeCategory
        // screen.
        view.findViewById(R.id.home_toolbar_tags).setOnClickListener(this);

        // ===== Category Filters =====
        view.findViewById(R.id.home_sex_boy).setOnClickListener(this);
        view.findViewById(R.id.home_sex_girl).setOnClickListener(this);

        // ===== Danh Mục =====
        view.findViewById(R.id.home_danhmuc_candai).setOnClickListener(this);
        view.findViewById(R.id.home_danhmuc_tamlinh).setOnClickListener(this);
        view.findViewById(R.id.home_danhmuc_tanthe).setOnClickListener(this);
        view.findViewById(R.id.home_danhmuc_lichsu).setOnClickListener(this);
        view.findViewById(R.id.home_danhmuc_all).setOnClickListener(this);
    }

    

    /**
     * A switch over R.id values needs them to be compile-time constants. This annotation only
     * silences the lint check that warns they may not be, as happens in library modules.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // An id with no case matches nothing and the tap does nothing, while every case ends in
        // break, so one tap starts at most one activity. No Intent adds FLAG_ACTIVITY_NEW_TASK, so
        // context needs to be an Activity; from another kind of Context, startActivity can throw.
        switch (view.getId()) {
            // ===== Menu Icons =====
            case R.id.home_action_selreria:
                // truyenType selects the listing HomeDanhMuc shows and categoryTitle is its
                // heading; all five category icons in this group also set isFullCategory to true.
                context.startActivity(new Intent(context, HomeDanhMuc.class)
                        .putExtra("truyenType", "selreria")
                        .putExtra("categoryTitle", "Truyện Sáng Tác")
                        .putExtra("isFullCategory", true));
                break;

            case R.id.home_action_translate:
                context.startActivity(new Intent(context, HomeDanhMuc.class)
                        .putExtra("truyenType", "truyendich")
                        .putExtra("categoryTitle", "Truyện Dịch")
                        .putExtra("isFullCategory", true));
                break;

            case R.id.home_action_full:
                // Only this case also adds isFull=true, making it the one Intent that carries both
                // boolean flags.
                context.startActivity(new Intent(context, HomeDanhMuc.class)
                        .putExtra("truyenType", "full")
                        .putExtra("categoryTitle", "Hoàn Thành")
                        .putExtra("isFullCategory", true)
                        .putExtra("isFull", true));
                break;

            case R.id.home_action_monopoly:
                context.startActivity(new Intent(context, HomeDanhMuc.class)
                        .putExtra("truyenType", "monopoly")
                        .putExtra("categoryTitle", "Độc Quyền")
                        .putExtra("isFullCategory", true));
                break;

            case R.id.home_action_search:
                // Search opens its own activity and passes no extras.
                context.startActivity(new Intent(context, HomeSearch.class));
                break;

            case R.id.home_action_free:
                // The id says free but the truyenType sent is suutam, and HomeDanhMuc receives
                // only the extra string.
                context.startActivity(new Intent(context, HomeDanhMuc.class)
                        .putExtra("truyenType", "suutam")
                        .putExtra("categoryTitle", "Miễn Phí")
                        .putExtra("isFullCategory", true));
                break;

            // ===== Toolbar and Ranking (BXH) Icons =====
            case R.id.home_toolbar_logo:
                // The toolbar logo starts HomeNews with no extras.
                context.startActivity(new Intent(context, HomeNews.class));
                break;

            // Each ranking case starts its own activity class with no extras, so the ranking shown
            // depends on the class alone.
            case R.id.home_bxh_userticket:
                context.startActivity(new Intent(context, BXHUserTicket.class));
                break;

            case R.id.home_bxh_exp:
                context.startActivity(new Intent(context, BXHUserExp.class));
                break;

            case R.id.home_bxh_trade:
                context.startActivity(new Intent(context, BXHUserTrade.class));
                break;

            case R.id.home_bxh_ticket:
                context.startActivity(new Intent(context, BXHTicket.class));
                break;

            case R.id.home_bxh_revenue:
                context.startActivity(new Intent(context, BXHRevenue.class));
                break;

            case R.id.home_bxh_view:
                context.startActivity(new Intent(context, BXHView.class));
                break;

            case R.id.home_bxh_follow:
                context.startActivity(new Intent(context, BXHFollow.class));
                break;

            case R.id.home_toolbar_tags:
                // Same destination as home_danhmuc_all further down; both start HomeCategory
                // without extras.
                context.startActivity(new Intent(context, HomeCategory.class));
                break;

            case R.id.home_toolbar_setting:
                context.startActivity(new Intent(context, UserSettings.class));
                break;

            // Registered in the constructor right after the logo but matched last among these
            // cases; case order in a switch does not change which branch runs.
            case R.id.home_bxh_mtq:
                context.startActivity(new Intent(context, BXHUserMtq.class));
                break;

            // ===== Sex Filters =====
            case R.id.home_sex_boy:
                // Unlike the menu icons, the two home_sex filters and the topic shortcuts send no
                // isFullCategory extra, so HomeDanhMuc gets only truyenType and categoryTitle.
                context.startActivity(new Intent(this.context, HomeDanhMuc.class)
                        .putExtra("truyenType", "truyennam")
                        .putExtra("categoryTitle", "Truyện Nam"));
                break;

            case R.id.home_sex_girl:
                context.startActivity(new Intent(this.context, HomeDanhMuc.class)
                        .putExtra("truyenType", "truyenu")
                        .putExtra("categoryTitle", "Truyện Nữ"));
                break;

            // ===== Danh Mục Filters =====
            case R.id.home_danhmuc_candai:
                // The topic shortcuts follow the same two-extra pattern as the home_sex filters,
                // differing only in their strings.
                context.startActivity(new Intent(this.context, HomeDanhMuc.class)
                        .putExtra("truyenType", "candai")
                        .putExtra("categoryTitle", "Cận Đại - Thập Niên"));
                break;

            case R.id.home_danhmuc_tamlinh:
                context.startActivity(new Intent(this.context, HomeDanhMuc.class)
                        .putExtra("truyenType", "tamlinh")
                        .putExtra("categoryTitle", "Tâm Linh - Linh Dị"));
                break;

            case R.id.home_danhmuc_tanthe:
                context.startActivity(new Intent(this.context, HomeDanhMuc.class)
                        .putExtra("truyenType", "tanthe")
                        .putExtra("categoryTitle", "Tận Thế - Sinh Tồn"));
                break;

            case R.id.home_danhmuc_lichsu:
                context.startActivity(new Intent(this.context, HomeDanhMuc.class)
                        .putExtra("truyenType", "lichsu")
                        .putExtra("categoryTitle", "Lịch Sử - Quân Sự"));
                break;

            // The all-categories shortcut skips HomeDanhMuc and opens HomeCategory instead.
            case R.id.home_danhmuc_all:
                context.startActivity(new Intent(context, HomeCategory.class));
                break;
        }
    }
}
