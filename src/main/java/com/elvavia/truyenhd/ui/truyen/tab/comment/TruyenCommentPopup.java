/*
 * A bottom-sheet fragment for writing a new comment, or a reply to another comment, on the item
 * identified by truyenId. The constructor stores the ids in the arguments bundle, and onCreateView
 * reads them back, so a sheet rebuilt through the no-argument constructor gets the same values;
 * setupInit then binds the views and picks the title. onViewCreated restores the draft from an
 * activity-scoped TruyenCommentViewModel, and every edit writes the draft back to it. Send checks
 * the text and the login, then posts through ApiService. Success clears the draft and dismisses
 * the sheet; errors appear inline through showAlert.
 */
package com.elvavia.truyenhd.ui.truyen.tab.comment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.login.Login;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.UserHelper;
import util.HashUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public class TruyenCommentPopup extends BottomSheetDialogFragment implements android.view.View.OnClickListener {
    /**
     * Captured in onAttach and used for toasts, resources, system services and starting the login
     * screen.
     */
    private Context context;
    private String truyenId;
    /**
     * The value "0" selects the new-comment title; any other value titles the sheet as a reply,
     * and the value is always sent to the server as comment_ID.
     */
    private String parentCommentId;
    private String parentCommentUserName;
    private FontAwesome _send_icon;
    /**
     * Scoped to the host activity, so the draft outlives this sheet being dismissed and shown
     * again.
     */
    private TruyenCommentViewModel viewModel;
    private TextInputLayout _content_layout;
    private TextInputEditText _content;
    private LinearLayout _alert_layout;
    private FontAwesome _alert_icon;
    private TextView _alert;
    private TextView _title;
    /**
     * Kept so the focus listener in onViewCreated can switch outside-touch cancelling on and off.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Used when the framework re-creates the fragment; the fields are then filled from the
     * arguments in onCreateView.
     */
    public TruyenCommentPopup() {
    }

    /**
     * Sets the fields directly and also copies them into the arguments bundle, so they survive
     * re-creation.
     */
    public TruyenCommentPopup(String truyen_id, String parent_comment_id, String parent_comment_user_name) {
        this.truyenId = truyen_id;
        this.parentCommentId = parent_comment_id;
        this.parentCommentUserName = parent_comment_user_name;
        Bundle args = new Bundle();
        args.putString("truyenId", truyen_id);
        args.putString("parentCommentId", parent_comment_id);
        args.putString("parentCommentUserName", parent_comment_user_name);
        setArguments(args);
    }

    /**
     * Three outcomes: empty text gives focus back to the input and shows a danger alert; a
     * logged-in user gets an asynchronous post; anyone else is sent to the Login activity while
     * the draft stays in the view model.
     */
    private void sendComment() {
        String content = this._content.getText().toString();

        if (content.isEmpty()) {
            this._content.requestFocus();
            showAlert("Vui lòng nhập nội dung", "danger");
        } else if (UserHelper.isLoggedIn(this.context)) {
            // The send icon keeps its loading animation until a response arrives.
            IconAnimator.startLoadingAnimation(this._send_icon);

            HashMap params = UserHelper.buildUserParams(this.context);
            // The token hashes the fixed prefix, the comment text and the fixed suffix, so it
            // changes with every text. For example, the content "hi" hashes
            // "TruyenHDhitruyen_commment_add".
            params.put("auth", HashUtil.hash("TruyenHD" + content + "truyen_commment_add"));
            params.put("comment_ID", this.parentCommentId);
            params.put("ID", truyenId);
            params.put("content", content);

            // A throwaway WebView is built only to read the platform's default user agent string,
            // which is sent with the comment.
            WebView web = new WebView(this.context);
            String userAgent = web.getSettings().getUserAgentString();
            params.put("user_agent", userAgent);

            ApiService.instance.postTruyenCommentAdd(params).enqueue(new Callback<TruyenCommentAddParam>() {
                @Override
                public void onResponse(Call<TruyenCommentAddParam> call, Response<TruyenCommentAddParam> response) {
                    TruyenCommentAddParam data = response.body();
                    if (data != null) {
                        // An error value of 0 means the comment was accepted; any other value
                        // keeps the sheet open.
                        if (data.getError() == 0) {
                            _content.setText("");
                            // The view-model draft is cleared too, so the next sheet opens empty
                            // instead of restoring the text just sent.
                            viewModel.setContent(null);

                            _send_icon.clearAnimation();
                            _send_icon.setText(R.string.fa_check);
                            dismiss();

                            String message = "Thành công!";
                            // A comment_approved value of 0 adds a pending-approval note to the
                            // success toast.
                            if (data.getComment_approved() == 0) {
                                message += " Đang chờ được duyệt";
                            }
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                        } else {
                            // The server's status text is shown inline only when present, and the
                            // icon returns to the upload glyph so the user can try again.
                            if (data.getStatus() != null) {
                                showAlert(data.getStatus(), "danger");
                            }
                            _send_icon.clearAnimation();
                            _send_icon.setText(R.string.fa_upload);
                        }
                    } else {
                        // A null body, such as one from an unsuccessful HTTP response, is reported
                        // as a data error.
                        AppHelper.showDataError(context);
                    }
                }

                @Override
                public void onFailure(Call<TruyenCommentAddParam> call, Throwable e) {
                    AppHelper.showConnectionError(context);
                }
            });

        } else {
            Intent loginActi = new Intent(context, Login.class);
            context.startActivity(loginActi);
        }
    }

    /**
     * Binds the views and registers this fragment as the click listener for close and send;
     * onClick tells the two apart by view id.
     */
    private void setupInit(View view) {
        FontAwesome _close = (FontAwesome) view.findViewById(R.id.truyen_comment_close);
        this._send_icon = (FontAwesome) view.findViewById(R.id.truyen_comment_send_icon);

        LinearLayout _send = (LinearLayout) view.findViewById(R.id.truyen_comment_send);
        this._content_layout = (TextInputLayout) view.findViewById(R.id.truyen_comment_content_layout);
        this._content = (TextInputEditText) view.findViewById(R.id.truyen_comment_content);
        this._alert_layout = (LinearLayout) view.findViewById(R.id.truyen_comment_alert_layout);
        this._alert_icon = (FontAwesome) view.findViewById(R.id.truyen_comment_alert_icon);
        this._alert = (TextView) view.findViewById(R.id.truyen_comment_alert);
        this._title = (TextView) view.findViewById(R.id.truyen_comment_title);


        _close.setOnClickListener(this);
        _send.setOnClickListener(this);

        // parentCommentId must be non-null here, since equals is called on it directly.
        if (this.parentCommentId.equals("0")) {
            this._title.setText("Thêm Bình Luận");

        } else {
            // A reply with no user name keeps whatever title the layout defines.
            if (this.parentCommentUserName == null) {
                return;
            }
            this._title.setText("Trả Lời @" + this.parentCommentUserName);
        }

    }

    /**
     * The type "danger" selects the danger colour; every other value selects the success colour.
     * Both branches make the alert visible with the info icon, and the text watcher hides it again
     * on the next edit.
     */
    private void showAlert(String message, String type) {
        int color;
        if (type.equals("danger")) {
            color = R.color.text_danger;
            this._alert_layout.setVisibility(View.VISIBLE);
            this._alert_icon.setText(R.string.fa_info);
            this._alert_icon.setTextColor(this.context.getResources().getColor(R.color.text_danger));
            this._alert.setTextColor(this.context.getResources().getColor(color));
        } else {
            color = R.color.text_success;
            this._alert_layout.setVisibility(View.VISIBLE);
            this._alert_icon.setText(R.string.fa_info);
            this._alert_icon.setTextColor(this.context.getResources().getColor(R.color.text_success));
            this._alert.setTextColor(this.context.getResources().getColor(color));
        }
        this._alert.setText(message);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.truyen_comment_close) {
            dismiss();
        } else if (id == R.id.truyen_comment_send) {
            sendComment();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sheet starts out ignoring back presses and outside taps, so it closes only through
        // the close button, a successful send, or an outside tap after the focus listener has
        // enabled one.
        bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        return bottomSheetDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Values are re-read from the arguments on each view creation, replacing whatever the
        // constructor set.
        this.truyenId = requireArguments().getString("truyenId");
        this.parentCommentId = requireArguments().getString("parentCommentId");
        this.parentCommentUserName = requireArguments().getString("parentCommentUserName");
        View view = inflater.inflate(R.layout.truyen_comment_popup, container, false);
        setupInit(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewModel = new ViewModelProvider(getActivity()).get(TruyenCommentViewModel.class);


        // The draft is restored and the cursor moved to its end before the text watcher is added,
        // so restoring neither hides the alert nor rewrites the view model.
        this._content.setFocusableInTouchMode(true);
        if (this.viewModel.getContent() != null) {
            this._content.setText(this.viewModel.getContent());
        } else {
            this._content.setText("");
        }
        this._content.requestFocus();
        this._content.setSelection(this._content.getText().length());

        this._content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the input loses focus, the keyboard is hidden and an outside tap may
                // dismiss the sheet; when focus returns, that is disabled again so a stray tap
                // while typing does not close it.
                if (!hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);


                    bottomSheetDialog.setCanceledOnTouchOutside(true);
                } else {
                    bottomSheetDialog.setCanceledOnTouchOutside(false);
                }
            }
        });

        this._content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit hides any alert and saves the full current text as the draft.
                _alert_layout.setVisibility(View.GONE);
                viewModel.setContent(editable.toString());
            }
        });
    }
}
