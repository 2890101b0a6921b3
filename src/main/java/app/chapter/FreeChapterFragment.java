/*
 * Shows a free chapter, passed under the argument key content, in a WebView built from the
 * chap_free layout. It then keeps the text color and zoom in step with the activity's shared
 * ColorViewModel. Rendering is handed to ChapterWebSetup.
 */
package app.chapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.network.AppHelper;
import app.render.ChapterWebSetup;

import com.elvavia.truyenhd.R;

public class FreeChapterFragment extends Fragment {
    public Context context;
    public WebView webView;
    public ColorViewModel viewModel;

    public FreeChapterFragment() {
        super(R.layout.chap_free);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        String content = requireArguments().getString("content");

        webView = view.findViewById(R.id.chap_free_webview);
        new ChapterWebSetup(context, webView, content);

        // A failure while setting up observers is only logged, so the chapter still shows, just
        // without live color or zoom updates.
        try {
            observeViewModel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void observeViewModel() {
        viewModel = new ViewModelProvider(getActivity()).get(ColorViewModel.class);
        // LiveData hands the current value to the new observer as soon as the activity is active,
        // so the stored color and zoom are applied right away.
        viewModel.colorData.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppHelper.applyTextColor(context, webView, integer);
            }
        });
        viewModel.lockStateData.observe(getActivity(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                AppHelper.applyTextZoom(webView, integer);
            }
        });
    }
}
