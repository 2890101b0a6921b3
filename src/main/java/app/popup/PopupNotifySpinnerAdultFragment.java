/*
 * Popup with no logic of its own; it only passes the popup_notify_spinner_adult layout to the
 * Fragment constructor.
 */
package app.popup;

import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;

public class PopupNotifySpinnerAdultFragment extends Fragment {

    public PopupNotifySpinnerAdultFragment() {
        super(R.layout.popup_notify_spinner_adult);
    }
}
