/*
 * Shows a one-button message popup whose text, button label and click action are chosen by an
 * integer code read from the fragment's arguments. onViewCreated reads the arguments, keeps code
 * and link in fields, and sets the label, the message and, for code 105, an optional icon and
 * background. onClick later switches on the same stored code to open the deposit screen, open a
 * link, open the store page or return a result. Other codes show the status as given, keep the
 * layout's button label, and a tap only disables the button.
 */
package app.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.deposit.Deposit;

public class PopupBasic1Fragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onViewCreated and onClick, so both can use it.
     */
    public Context context;

    public TextView textView;
    public TextView buttonView;

    /**
     * Drives both the setup in onViewCreated and the action in onClick.
     */
    public int code;
    public String link;
    public LinearLayout layout;
    public FontAwesome iconView;

    public PopupBasic1Fragment() {
        super(R.layout.popup_basic1);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView = view.findViewById(R.id.popup_basic1_text);
        buttonView = view.findViewById(R.id.popup_basic1_button);
        layout = view.findViewById(R.id.popup_basic1_layout);
        iconView = view.findViewById(R.id.popup_basic1_icon);

        buttonView.setOnClickListener(this);

        // requireArguments throws if no argument bundle was set; a missing int key reads as 0,
        // which matches no case and hides the icon.
        code = requireArguments().getInt("code");
        String status = requireArguments().getString("status");
        link = requireArguments().getString("link");
        String btn = requireArguments().getString("button_name");
        String buttonBackground = requireArguments().getString("button_background");
        int icon = requireArguments().getInt("icon");

        switch (code) {
            case 100:
                buttonView.setText("Nạp Vàng");
                break;
            case 116:
                buttonView.setText("Truy Cập");
                break;
            case 115:
                buttonView.setText("Cập Nhật");
                // Any status passed in is replaced by a fixed update prompt for this code.
                status = "Phiên bản hiện tại đã lỗi thời. Cập nhật app lên phiên bản mới để tiếp tục đọc truyện";
                break;
            case 105:
                if (status == null || status.isEmpty()) {
                    status = "Bạn có chắc chắn muốn xoá không?";
                }
                if (btn == null || btn.isEmpty()) {
                    buttonView.setText("Xác Nhận");
                } else {
                    buttonView.setText(btn);
                }

                // 0 is what getInt returns when no icon was passed, so the icon view is hidden in
                // that case.
                if (icon != 0) {
                    iconView.setText(icon);
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // A null or unrecognised value leaves the layout's own background in place.
                if (buttonBackground != null) {
                    switch (buttonBackground) {
                        case "warning":
                            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_warning));
                            break;
                        case "info":
                            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_info));
                            break;
                        case "danger":
                            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_danger));
                            break;
                        case "success":
                            layout.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_success));
                            break;
                    }
                }

                break;
            default:
                break;
        }

        // The status is rendered as HTML so markup such as <br> or <b> in it takes effect.
        textView.setText(Html.fromHtml(status));
    }

    @Override
    public void onClick(View view) {
        // Disabled before acting so repeated taps do not start the action twice; nothing in this
        // class enables it again.
        buttonView.setClickable(false);
        switch (code) {
            case 100:
                // finish() only schedules the host's teardown, so the fragment is still attached
                // when it starts Deposit on the next line.
                getActivity().finish();
                startActivity(new Intent(getActivity(), Deposit.class));
                break;
            case 116:
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                break;
            case 115:
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case 105:
                // The host's launching intent is reused as the result data, and result code 105 is
                // returned to the caller before the host closes.
                Intent resultIntent = getActivity().getIntent();
                resultIntent.putExtra("title", "Aaaaaaaaaaaa");
                getActivity().setResult(105, resultIntent);
                getActivity().finish();
                break;
        }
    }
}
