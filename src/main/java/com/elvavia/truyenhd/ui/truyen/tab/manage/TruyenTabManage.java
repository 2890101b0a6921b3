/*
 * A tab fragment that only inflates a static layout and, each time it is shown, hides the host
 * activity's comment-entry and ticket-entry bars. It has no data loading of its own.
 */
package com.elvavia.truyenhd.ui.truyen.tab.manage;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.elvavia.truyenhd.R;

public class TruyenTabManage extends Fragment {

    private LinearLayout _layout;
    private Context context;

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.truyen_tab_manage, container, false);
        _layout = view.findViewById(R.id.truyen_tab_manage);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both ids below must exist in the host activity's layout, or findViewById returns null
        // and the call fails.
        _layout.requestLayout();
        getActivity().findViewById(R.id.truyen_comment_add_layout).setVisibility(View.GONE);
        getActivity().findViewById(R.id.truyen_ticket_add_layout).setVisibility(View.GONE);
    }
}
