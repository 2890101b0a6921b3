/*
 * Shows a fixed notice, built from HTML, that the feature exists only on the web, reusing the
 * user_mission_system layout.
 */
package app.rewards;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;

public class WebOnlyNoticeFragment extends Fragment {
    public WebOnlyNoticeFragment() {
        // Giving the layout id to the Fragment constructor lets the default onCreateView inflate
        // it, so only onViewCreated needs overriding.
        super(R.layout.user_mission_system);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.user_mission_system_textview);
        // Html.fromHtml turns the br tags into line breaks and the b tag into bold text.
        title.setText(Html.fromHtml("Hiện tại tính năng này chỉ có trên nền tảng web. Chúng tôi sẽ sớm ra mắt tại App trong phiên bản mới.<br><br>Website chính thức: <br><br> <b> https://webcomics.example </b>"));
    }
}
