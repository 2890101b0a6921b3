/*
 * Popup form with an amount field and a comment field, whose confirm button returns both entries
 * to the calling activity as result extras. The note text comes from the "status" argument as
 * HTML, and the host activity's popup_title view is relabelled. Only code 114 acts on confirm; it
 * finishes the host with result code 105.
 */
package app.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;

public class PopupRuttienBankReportFragment extends Fragment implements View.OnClickListener {

    public int code;
    public EditText commentInput;
    public EditText vndValueInput;

    public PopupRuttienBankReportFragment() {
        super(R.layout.popup_ruttien_bank_report);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Adds nothing to the base behaviour and keeps no context.
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        code = requireArguments().getInt("code");
        vndValueInput = view.findViewById(R.id.vnd_value);
        commentInput = view.findViewById(R.id.comment);

        view.findViewById(R.id.confirm).setOnClickListener(this);
        ((TextView) getActivity().findViewById(R.id.popup_title)).setText("Report Người Mua");
        String status = requireArguments().getString("status");
        ((TextView) view.findViewById(R.id.note)).setText(Html.fromHtml(status));
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 114:
                Intent resultIntent = getActivity().getIntent();
                // The text is passed exactly as entered, with no parsing or validation, so the
                // receiver gets strings that may be empty.
                resultIntent.putExtra("vnd_value", vndValueInput.getText().toString());
                resultIntent.putExtra("comment", commentInput.getText().toString());
                // The caller receives result code 105, not this popup's own code 114.
                getActivity().setResult(105, resultIntent);
                getActivity().finish();
                break;
        }
    }

}
