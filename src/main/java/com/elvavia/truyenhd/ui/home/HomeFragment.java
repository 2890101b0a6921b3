/*
 * Builds the home screen: onCreateView inflates the layout, starts loading animations on two
 * icons, hooks up pull-to-refresh and requests the BoCao list in the background, then hands the
 * root view to six section helpers that fill their own parts. onAttach stores the context that
 * every helper, guide dialog and click handler built in onCreateView relies on.
 */
package com.elvavia.truyenhd.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.home.bocao.BoCaoParam;

import app.ui.bestseller.BestSellerSection;
import app.home.combo.HomeComboPanel;
import app.databinding.HomeFragmentBinding;
import app.home2.BoCaoResponseCallback;
import app.home2.HomeActionClickListener;
import app.home2.HomeRefreshListener;
import app.monopoly.MonopolyWidget;
import ui.home.NewUpdateSection;
import app.ticket.TicketPanel;
import app.home.update.Update24hSection;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

	public TextView	settingText, logoText, tagsText;
	public Context context;
	public NewUpdateSection noticeHelper;
	public TicketPanel genreHelper;
	public BestSellerSection menuHelper;
	public HomeComboPanel rankHelper;
	public MonopolyWidget bookmarkHelper;
	public Update24hSection updateHelper;

    /**
     * Public and created empty; this class never fills it, so any entries come from code that
     * holds the fragment.
     */
    public ArrayList<BoCaoParam> boCaoList = new ArrayList<>();

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The binding object is not kept; from here on, views are looked up by id on its root.
		View	rootView = HomeFragmentBinding.inflate(inflater, container, false).getRoot();
		IconAnimator.startLoadingAnimation(rootView.findViewById(R.id.home_newupdate_icon));
		IconAnimator.startLoadingAnimation(rootView.findViewById(R.id.home_update24h_icon));

		settingText = rootView.findViewById(R.id.home_toolbar_setting);
		logoText = rootView.findViewById(R.id.home_toolbar_logo);
		tagsText = rootView.findViewById(R.id.home_toolbar_tags);

		// Render components
		SwipeRefreshLayout refresh = rootView.findViewById(R.id.home_refresh);
		// The listener receives both this fragment and the layout it is attached to.
		refresh.setOnRefreshListener(new HomeRefreshListener(this, refresh));

		// The request runs in the background, so onCreateView returns before any reply; the
		// callback holds the fragment and root view to use once the reply arrives.
		ApiService.instance.getBoCao().enqueue(new BoCaoResponseCallback(this, rootView));

		// Books Viewer
		bookmarkHelper = new MonopolyWidget(context, rootView);
		updateHelper = new Update24hSection(context, rootView);
		genreHelper = new TicketPanel(context, rootView);
		noticeHelper = new NewUpdateSection(context, rootView);
		menuHelper = new BestSellerSection(context, rootView);
		rankHelper = new HomeComboPanel(context, rootView);

        AppHelper.showGuideDialogWithDismiss(context, "setting", "Cài Đặt App", "Đổi màu giao diện & Cài đặt hiển thị", settingText, "notify", "Thông Báo từ TruyenHD", "Xem tin tức và thông báo của app", logoText);
        // The tags guide shows only while the bookmark_add setting is off.
        if(!AppHelper.isSettingEnabled(context, "bookmark_add")) {
            AppHelper.showGuideDialog(context, "category", "Thể Loại Truyện", "Thể Loại và BookMark bạn có thể tìm thấy tại đây", tagsText);
        }

        // The instance is not stored, so all of its effect has to happen inside its constructor.
        new HomeActionClickListener(context, rootView);

		return rootView;
	}

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
		// onAttach runs before onCreateView, so the helpers built there already see this context.
		this.context = context;
	}
}
