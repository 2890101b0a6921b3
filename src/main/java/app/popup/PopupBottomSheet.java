/*
 * Bottom sheet dialog that shows a single text and dismisses itself when the close view is tapped.
 */
package app.popup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvavia.truyenhd.R;

public class PopupBottomSheet extends BottomSheetDialogFragment {

    public String text = "";

    /**
     * No-argument constructor used when the fragment is recreated; the text then comes back from
     * the saved argument bundle.
     */
    public PopupBottomSheet() {
    }

    public PopupBottomSheet(String text) {
        this.text = text;
        Bundle args = new Bundle();
        args.putString("text", text);
        // Storing the text in the arguments keeps it across recreation, because onCreateView reads
        // it from there rather than from the field.
        setArguments(args);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Throws if the sheet was built with the no-argument constructor and no arguments were
        // set.
        text = requireArguments().getString("text");
        View v = inflater.inflate(R.layout.popup_bottom, container, false);
        TextView textView = v.findViewById(R.id.popup_bottom_textview);
        TextView closeView = v.findViewById(R.id.popup_bottom_close);
        textView.setText(text);
        closeView.setOnClickListener(v1 -> dismiss());
        return v;
    }
}
