/*
 * Shows chapter text that an unlock fragment left in the activity-scoped ChapterContentViewModel,
 * rendering it in a WebView through ChapterWebSetup. It is added with no arguments, so that view
 * model must already be filled when its view is created. After rendering, it observes the shared
 * ColorViewModel so later color and zoom changes apply to the page.
 */
package app.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.elvavia.truyenhd.R;

import app.network.AppHelper;
import app.render.ChapterWebSetup;

public class ChapterContentFragment extends Fragment {
    public Context context;
    public WebView webView;
    public ColorViewModel viewModel;

    public ChapterContentFragment() {
        super(R.layout.chap_free);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // The view model is scoped to the activity, so this gets the same instance the lock,
            // password or VIP fragment wrote into before swapping itself out.
            ChapterContentViewModel model = new ViewModelProvider(getActivity()).get(ChapterContentViewModel.class);
            String content = model.content;
            String status = model.status;
            webView = view.findViewById(R.id.chap_free_webview);

            // A non-empty status goes above the text. For example, status "Done" gives
            // "Done<br>----------<br>" followed by the content. A null status throws here and
            // lands in the catch, so nothing is loaded and no observers are set.
            if (status.isEmpty()) {
                new ChapterWebSetup(context, webView, content);
            } else {
                new ChapterWebSetup(context, webView, status + "<br>----------<br>" + content);
            }

            observeViewModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(ColorViewModel.class);
        // The observers are tied to the activity's lifecycle. LiveData delivers the latest value
        // once an observer is active, so each one first gets the current value (999 and -1 unless
        // changed).
        viewModel.colorData.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer color) {
                AppHelper.applyTextColor(context, webView, color);
            }
        });
        viewModel.lockStateData.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                AppHelper.applyTextZoom(webView, state);
            }
        });
    }
}
