/*
 * Shows a text-only popup whose message comes from the "status" argument, except that codes 101
 * and 102 substitute fixed notices. The message is rendered as HTML for every code except 113,
 * which shows it as plain text.
 */
package app.popup;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;

public class PopupBasic2Fragment extends Fragment {

    public TextView textView;
    public int code;


    public PopupBasic2Fragment() {
        super(R.layout.popup_basic2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView = view.findViewById(R.id.popup_basic2_text);
        code = requireArguments().getInt("code");
        String status = requireArguments().getString("status");
        switch (code) {
            case 101:
                // This fixed notice replaces any passed status; its <br> and <b> tags take effect
                // only because the text goes through Html.fromHtml below.
                status = "Hiện tại tính năng này chỉ có trên nền tảng web. Chúng tôi sẽ sớm ra mắt tại App trong phiên bản mới.<br><br>Website chính thức: <br><br> <b> https://readerapp.example </b>";
                break;
            case 102:
                status = "Tính năng chưa hoàn thiện! Bạn vui lòng quay lại sau.";
                break;
            case 113:
                // Code 113 shows the status as plain text
                textView.setText(status);
                return;
        }
        // Reached by every code except 113, including unknown codes, which show the passed status
        // unchanged.
        textView.setText(Html.fromHtml(status));
    }

}
