/*
 * Shows one post's detail, identified by the "POST_ID" argument. The scroll background follows the
 * saved reading colour preference. In `onViewCreated` it shows the activity's progress bar and
 * posts the id, and `NotifyDetailCallback` fills the view and talks back to the activity.
 * `onAttach` must run first, since it stores the context used for preferences and the listener
 * that the callback calls.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.network.ApiService;
import app.network.AppHelper;

import com.elvavia.truyenhd.R;

import java.util.HashMap;

public class NotifyDetailFragment extends Fragment {
    public TextView titleView;
    public ProgressBar progressBar;
    /**
     * Set in `onAttach`, before `onCreateView` reads preferences with it.
     */
    public Context context;
    public NotifyDetailListener listener;
    public String postId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.notify_detail, container, false);

        // lấy postId
        postId = getArguments().getString("POST_ID");

        // The progress bar and title live in the host activity's layout, not in this fragment's
        // view.
        progressBar = getActivity().findViewById(R.id.notify_progressbar);
        titleView = getActivity().findViewById(R.id.notify_title);

        // sharedPreferences
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);

        // màu background cho chapter
        int chapColor = sharedPref.getInt("truyenhd_setting_chap_color", 0);
        ScrollView bg = v.findViewById(R.id.notify_detail_scrollview);
        // The stored preference, 0 when unset, is mapped to a background resource for the scroll
        // view.
        bg.setBackgroundResource(AppHelper.getBackgroundColorRes(chapColor));


        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HashMap<String, String> data = new HashMap<>();
        data.put("ID", postId);

        progressBar.setVisibility(View.VISIBLE);
        // The inflated view is passed on so the callback can find the author and content views
        // inside it.
        ApiService.instance.getNotifyBqt(data).enqueue(new NotifyDetailCallback(this, view));
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        context = ctx;
        // The host activity must implement `NotifyDetailListener`, or this cast throws when the
        // fragment attaches.
        listener = (NotifyDetailListener) getActivity();
    }
}
