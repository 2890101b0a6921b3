/*
 * Bottom sheet that confirms a display-name change and posts it to the server. The constructor
 * stores the name and both counts in the fragment arguments, and onCreateView reads them back and
 * fills the cost line. A tap on the confirm row calls submit, which locks the row and spins the
 * icon until the reply arrives. Success saves the new name under user_name in the "user"
 * preferences, asks a UserEdit host to reload and closes the sheet; a refusal opens the Popup
 * activity.
 */
package action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.edit.UserEdit;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Confirms a display-name change. While free changes are left it is free; after that it costs the
 * gold the server named. The server decides, and its refusal (for example not enough gold) is
 * shown as a popup.
 */
public class DisplayNameDialog extends BottomSheetDialogFragment {
    /**
     * Set in onAttach and used by submit and its callback, so submit only works once the sheet is
     * attached.
     */
    public Context context;
    public String displayName;
    public int freeChangesLeft, goldChangeCount;
    public FontAwesome icon;
    public LinearLayout confirmLayout;

    /**
     * The system recreates fragments through this no-argument constructor, and then the values
     * come only from the restored arguments.
     */
    public DisplayNameDialog() {
    }

    public DisplayNameDialog(String displayName, int freeChangesLeft, int goldChangeCount) {
        this.displayName = displayName;
        this.freeChangesLeft = freeChangesLeft;
        this.goldChangeCount = goldChangeCount;
        // Kept in the arguments as well as in fields, so onCreateView can read them after the
        // fragment is recreated.
        Bundle args = new Bundle();
        args.putString("displayName", displayName);
        args.putInt("freeChangesLeft", freeChangesLeft);
        args.putInt("goldChangeCount", goldChangeCount);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read again here so the fields are right even when the fragment was
        // built by the empty constructor.
        displayName = requireArguments().getString("displayName");
        freeChangesLeft = requireArguments().getInt("freeChangesLeft");
        goldChangeCount = requireArguments().getInt("goldChangeCount");
        View view = inflater.inflate(R.layout.user_edit_displayname, container, false);
        ((TextView) view.findViewById(R.id.user_edit_displayname_name)).setText(displayName);
        TextView cost = view.findViewById(R.id.user_edit_displayname_cost);
        // Any positive count of free changes shows the free text; zero or less shows the gold
        // price formatted with thousands separators.
        if (freeChangesLeft > 0) {
            cost.setText("Miễn phí (còn " + freeChangesLeft + " lần thay đổi miễn phí)");
        } else {
            cost.setText("Phí thay đổi ngoại hiệu: " + NumberFormatter.formatIntWithCommas(goldChangeCount) + " Vàng");
        }
        icon = view.findViewById(R.id.user_edit_displayname_confirm_icon);
        confirmLayout = view.findViewById(R.id.user_edit_displayname_confirm);
        confirmLayout.setOnClickListener(v -> submit());
        return view;
    }

    public final void submit() {
        // The row stays unclickable until a reply or failure arrives, so a second tap cannot send
        // a second request in the meantime.
        confirmLayout.setClickable(false);
        IconAnimator.startLoadingAnimation(icon);
        // The shared user parameters are built first, and display_name is then added to the same
        // map.
        HashMap<String, String> params = UserHelper.buildUserParams(context);
        params.put("display_name", displayName);
        ApiService.instance.postEditDisplayName(params).enqueue(new Callback<ResultParam>() {
            @Override
            public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
                ResultParam result = response.body();
                icon.clearAnimation();
                icon.setText(R.string.fa_check);
                confirmLayout.setClickable(true);
                if (result == null) {
                    AppHelper.showDataError(context);
                } else if (result.getError() == 0) {
                    // The stored name is updated only after the server accepts it, so a refused
                    // change leaves the saved name as it was.
                    context.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user_name", displayName).apply();
                    // Only a UserEdit host is reloaded; any other host keeps showing what it had.
                    if (context instanceof UserEdit) {
                        ((UserEdit) context).callAjax();
                    }
                    Toast.makeText(context, "Đổi ngoại hiệu thành công!", Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    // Code 100 is the "not enough gold" popup that leads to the deposit screen.
                    Intent intent = new Intent(context, Popup.class);
                    // Every error code other than 100 opens the popup with code 104 and the
                    // server's status text.
                    intent.putExtra("code", result.getCode() == 100 ? 100 : 104);
                    intent.putExtra("status", result.getStatus());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<ResultParam> call, Throwable t) {
                icon.clearAnimation();
                icon.setText(R.string.fa_check);
                // The row becomes clickable again after a connection failure, so the user can
                // retry.
                confirmLayout.setClickable(true);
                AppHelper.showConnectionError(context);
            }
        });
    }
}
