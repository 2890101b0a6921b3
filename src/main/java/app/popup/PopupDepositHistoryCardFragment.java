/*
 * Shows the details of one card deposit record: time, card network, balances before and after,
 * gold, PIN, serial and status, all read as strings from the fragment's arguments. It also
 * relabels the host activity's popup_title view, so the host layout must contain that view. The
 * amounts go through NumberFormatter.formatNumberString, and the status key is mapped to a
 * Vietnamese label and a text colour.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;

import app.network.NumberFormatter;

public class PopupDepositHistoryCardFragment extends Fragment {

    /**
     * Set in onAttach and used in onViewCreated for colour lookups.
     */
    public Context context;

    public PopupDepositHistoryCardFragment() {
        super(R.layout.popup_deposit_history_card);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) getActivity().findViewById(R.id.popup_title)).setText("Chi tiết");

        String time = requireArguments().getString("time");
        String network = requireArguments().getString("network");
        String vndBefore = requireArguments().getString("vndbefore");
        String vndAfter = requireArguments().getString("vndafter");
        String gold = requireArguments().getString("gold");
        String pin = requireArguments().getString("pin");
        String seri = requireArguments().getString("seri");
        String status = requireArguments().getString("status");

        TextView timeView = view.findViewById(R.id.popup_deposit_history_card_time2);
        TextView networkView = view.findViewById(R.id.popup_deposit_history_card_network2);
        TextView vndBeforeView = view.findViewById(R.id.popup_deposit_history_card_vnd_before2);
        TextView vndAfterView = view.findViewById(R.id.popup_deposit_history_card_vnd_after2);
        TextView goldView = view.findViewById(R.id.popup_deposit_history_card_gold2);
        TextView pinView = view.findViewById(R.id.popup_deposit_history_card_pin2);
        TextView seriView = view.findViewById(R.id.popup_deposit_history_card_seri2);
        TextView statusView = view.findViewById(R.id.popup_deposit_history_card_status2);

        timeView.setText(time);
        networkView.setText(network);
        // Only the two balances and the gold amount are formatted; time, network, PIN and serial
        // are shown exactly as given.
        vndBeforeView.setText(NumberFormatter.formatNumberString(vndBefore));
        vndAfterView.setText(NumberFormatter.formatNumberString(vndAfter));
        goldView.setText(NumberFormatter.formatNumberString(gold));
        pinView.setText(pin);
        seriView.setText(seri);
        // A switch on a null String throws NullPointerException, so the status argument must be
        // present; an unrecognised status is shown raw in the view's default colour.
        switch (status) {
            case "success":
                // Each case sets the colour and then swaps the key for its label, since the label
                // is what setText shows below.
                statusView.setTextColor(context.getResources().getColor(R.color.text_success));
                status = "Thành Công";
                break;
            case "waiting":
                statusView.setTextColor(context.getResources().getColor(R.color.text_warning));
                status = "Đợi Duyệt";
                break;
            case "error":
                statusView.setTextColor(context.getResources().getColor(R.color.text_info));
                status = "Sai Mệnh Giá";
                break;
            case "fail":
                statusView.setTextColor(context.getResources().getColor(R.color.text_danger));
                status = "Sai Thẻ";
                break;
        }
        statusView.setText(status);
    }

}
