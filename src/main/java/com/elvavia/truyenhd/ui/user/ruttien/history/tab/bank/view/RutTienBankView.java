/*
 * Shows one bank withdrawal record and lets the user confirm, report or remove it. onCreate binds
 * the views, hides the proof and upload sections, and calls callAjax. callAjax posts the record
 * id, then fills the rows, the note colours and the proof and buyer sections from
 * RutTienBankViewParam according to bank_status; a swipe refresh repeats the same call. Confirm
 * and report first open a Popup and record which one in actionCode; when the popup returns result
 * code 105, resultLauncher sends the matching request. Remove posts its request straight away.
 * vndAmount, taken from the last successful load, is the amount quoted in both popups.
 */
package com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.user.ruttien.history.RutTienHistory;

import de.hdodenhof.circleimageview.CircleImageView;

import app.bankview.ConfirmCallback;
import app.bankview.DeleteCallback;
import app.bankview.ReportCallback;
import app.bankview.UserBuyerBinder;
import androidx.core.content.ContextCompat;
import androidx.activity.result.contract.ActivityResultContracts;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import app.network.ApiService;
import app.network.AppHelper;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;
import util.HashUtil;

import java.util.HashMap;

public class RutTienBankView extends AppCompatActivity implements View.OnClickListener {

    public ProgressBar progressBar;
    public SwipeRefreshLayout swipeRefresh;
    public TextView displayNameText, idText, bankText, bankStkText, bankNameText, vndText, goldText,
        timeText, noteText, proofTimeText;
    public CircleImageView avatarImage;
    public LinearLayout removeLayout, confirmLayout, reportLayout, proofTimeLayout, buyUploadLayout, proofLayout,
        proofClickLayout, noteLayout;
    public ImageView proofImage;
    public FontAwesome removeIcon, reportIcon, confirmIcon, pendingSendProofIcon, guideIcon;
    /**
     * Record id from the launching intent's "id" extra. Every request in this class sends it, and
     * the id row shows it with a "WDX" prefix.
     */
    public String id;
    /**
     * Records which popup was opened last: 0 before any, 1 for confirm, 2 for report.
     * resultLauncher reads it to choose the request. This class does not reset it after a result
     * arrives.
     */
    public int actionCode = 0;
    /**
     * Amount from the last error-free load. It stays 0 until one arrives, so a popup opened before
     * that quotes 0.
     */
    public long vndAmount;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on view id. The three cases match the three listeners set in onCreate.
        switch (v.getId()) {
            case R.id.confirm:
                Intent confirmIntent = new Intent(RutTienBankView.this, Popup.class);
                confirmIntent.putExtra("code", 105);
                confirmIntent.putExtra("button_name", "Tôi Xác Nhận");
                confirmIntent.putExtra("icon", R.string.fa_check);
                confirmIntent.putExtra("button_background", "success");
                // The message embeds vndAmount as formatted by NumberFormatter, so it quotes the
                // amount from the latest successful load.
                confirmIntent.putExtra(
                    "status",
                    "Thành viên này đã thanh toán đủ <b>" + NumberFormatter.formatLongWithCommas(
                        vndAmount) + " VNĐ</b> cho tôi. Nếu đã nhận đủ số VNĐ, vui lòng ấn vào nút Xác Nhận bên dưới."
                );
                // launch returns before the popup has any result. actionCode is therefore set on
                // the next line in time for the result handler to read 1.
                resultLauncher.launch(confirmIntent, null);
                actionCode = 1;
                break;

            case R.id.report:
                Intent reportIntent = new Intent(RutTienBankView.this, Popup.class);
                reportIntent.putExtra("code", 114);
                reportIntent.putExtra("button_name", "Tôi Xác Nhận");
                reportIntent.putExtra("icon", R.string.fa_check);
                reportIntent.putExtra("button_background", "success");
                reportIntent.putExtra(
                    "status",
                    "Tôi chắc chắn người mua chưa thanh toán đủ <b>" + NumberFormatter.formatLongWithCommas(
                        vndAmount) + " VNĐ</b> cho tôi. Nếu khai man, tài khoản của tôi sẽ bị khóa mà không cần thông báo trước."
                );
                resultLauncher.launch(reportIntent, null);
                // Set to 2 so the shared result handler sends the report request, which also reads
                // the comment and vnd_value extras from the popup's returned intent.
                actionCode = 2;
                break;

            case R.id.remove:
                // The remove layout is made unclickable and its icon animated while the delete
                // request is in flight. This class does not make it clickable again.
                removeLayout.setClickable(false);
                IconAnimator.startLoadingAnimation(removeIcon);
                HashMap<String, String> postRemoveParams = UserHelper.buildUserParams(this);
                // The suffix names the remove endpoint, so this hash input differs from the ones
                // used for the view, confirm and report requests.
                postRemoveParams.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_history_bank_view_remove"));
                postRemoveParams.put("id", id);
                // Unlike confirm and report, remove opens no popup and posts as soon as it is
                // tapped; DeleteCallback receives this activity.
                ApiService.instance.postBankViewRemove(postRemoveParams).enqueue(
                    new DeleteCallback(this)
                );
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.applyTheme(this);

        // DATA BINDING, THEM XML, LẤY ID
        DataBindingUtil.setContentView(this, R.layout.user_ruttien_bank_view);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Read before callAjax runs at the end of onCreate, because the first request sends this
        // id. If the extra is absent, the value is null.
        this.id = getIntent().getStringExtra("id");

        // TÌM THEO ID
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        this.swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
        this.progressBar.setVisibility(View.GONE);
        // Each detail row is a view holding a child with id content. The row is found first by its
        // own id, then its text view is found inside it, so the shared child id does not clash
        // between rows.
        this.idText = (TextView) findViewById(R.id.id).findViewById(R.id.content);
        this.bankText = (TextView) findViewById(R.id.bank).findViewById(R.id.content);
        this.bankNameText = (TextView) findViewById(R.id.bank_name).findViewById(R.id.content);
        this.bankStkText = (TextView) findViewById(R.id.bank_stk).findViewById(R.id.content);
        this.goldText = (TextView) findViewById(R.id.gold).findViewById(R.id.content);
        this.vndText = (TextView) findViewById(R.id.vnd).findViewById(R.id.content);
        this.timeText = (TextView) findViewById(R.id.time).findViewById(R.id.content);
        this.noteText = findViewById(R.id.note_bqt);
        this.proofImage = findViewById(R.id.proof_image);
        this.proofTimeText = (TextView) findViewById(R.id.proof_time_layout).findViewById(R.id.content);
        this.proofTimeLayout = findViewById(R.id.proof_time_layout);
        this.proofLayout = findViewById(R.id.proof_layout);
        this.proofClickLayout = findViewById(R.id.proof_click_layout);
        this.buyUploadLayout = findViewById(R.id.buy_but_upload_layout);
        this.removeLayout = findViewById(R.id.remove);
        this.confirmLayout = findViewById(R.id.confirm);
        this.reportLayout = findViewById(R.id.report);
        this.noteLayout = findViewById(R.id.note_bqt_layout);
        this.avatarImage = findViewById(R.id.user_buy_avatar);
        this.displayNameText = findViewById(R.id.user_buy_display_name);
        this.confirmIcon = findViewById(R.id.confirm_icon);
        this.removeIcon = findViewById(R.id.remove_icon);
        this.reportIcon = findViewById(R.id.report_icon);
        this.pendingSendProofIcon = findViewById(R.id.icon_user_buy_pending_send_proof);
        this.guideIcon = findViewById(R.id.icon_guide);

        // The pending-proof icon's loading animation is started once here, at creation, and this
        // class does not stop it.
        IconAnimator.startLoadingAnimation(pendingSendProofIcon);

        // GÁN SỰ KIỆN CLICK
        findViewById(R.id.confirm).setOnClickListener(this);
        findViewById(R.id.report).setOnClickListener(this);
        findViewById(R.id.remove).setOnClickListener(this);

        // LUÔN ẨN HẾT CÁCH LAYOUT (TRỪ NOTE)
        this.buyUploadLayout.setVisibility(View.GONE);
        this.proofLayout.setVisibility(View.GONE);
        this.proofTimeLayout.setVisibility(View.GONE);
        this.proofClickLayout.setVisibility(View.GONE);

        // SWIPEREFRESH
        swipeRefresh.setOnRefreshListener(
            this::callAjax
        );

        // TOOLBAR
        Toolbar toolbar = (Toolbar) findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbar_title = (TextView) findViewById(R.id.truyen_toolbar_title);
        toolbar_title.setText("Chi tiết rút tiền qua Ngân Hàng");

        // GỌI AJAX
        callAjax();
    }

    // KẾT QUẢ POPUP: 1 = XÁC NHẬN, 2 = BÁO CÁO
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
            // Any result code other than 105, including a popup dismissed without one, does
            // nothing. actionCode keeps its value either way.
            if (result.getResultCode() == 105) {
                if (actionCode == 1) {
                    // The confirm layout is made unclickable and its icon animated while the
                    // request runs; ConfirmCallback receives this activity.
                    confirmLayout.setClickable(false);
                    IconAnimator.startLoadingAnimation(confirmIcon);
                    HashMap<String, String> postConfirmParams = UserHelper.buildUserParams(
                        this);
                    postConfirmParams.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_history_bank_view_confirm"));
                    postConfirmParams.put("id", id);
                    ApiService.instance.postBankViewConfirm(postConfirmParams).enqueue(
                        new ConfirmCallback(RutTienBankView.this)
                    );
                } else if (actionCode == 2) {
                    // getData() is the intent the popup returned, and the report path reads its
                    // comment and vnd_value extras.
                    String resultComment = result.getData().getStringExtra("comment");
                    String resultVndValue = result.getData().getStringExtra("vnd_value");
                    // A missing or empty vnd_value becomes 0. For example, "" gives 0 and "250000"
                    // gives 250000, while text that is not a number makes parseLong throw
                    // NumberFormatException.
                    long resultVnd = resultVndValue != null
                        && !resultVndValue.isEmpty() ? Long.parseLong(resultVndValue) : 0;
                    reportLayout.setClickable(false);
                    IconAnimator.startLoadingAnimation(reportIcon);
                    HashMap<String, String> postReportParams = UserHelper.buildUserParams(this);
                    postReportParams.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_history_bank_view_report"));
                    postReportParams.put("id", id);
                    postReportParams.put("zcomment", resultComment);
                    // The amount is sent as a decimal string, so 250000 is sent as "250000".
                    postReportParams.put("zvnd", resultVnd + "");
                    ApiService.instance.postBankViewReport(postReportParams).enqueue(
                        new ReportCallback(this)
                    );
                }
            }
        }
    );

    // ======================================== AJAX ====================================== //
    @SuppressLint("SetTextI18n")
    public final void callAjax() {
        // HIỆN LOADING
        progressBar.setVisibility(View.VISIBLE);

        // GỌI AJAX
        HashMap<String, String> postParams = UserHelper.buildUserParams(this);
        // The view request hashes its own endpoint suffix with the user id, the same way every
        // other request here builds its auth value.
        postParams.put("auth", HashUtil.hash("TruyenHD" + UserHelper.getUserId(this) + "user_withdrawal_history_bank_view"));
        postParams.put("id", id);
        // On Android, Retrofit delivers these callbacks on the main thread, so the views can be
        // updated directly inside them.
        ApiService.instance.postBankView(postParams).enqueue(new Callback<RutTienBankViewParam>() {
            // ĐỌC PHẢN HỒI
            @Override
            public void onResponse(
                @NonNull Call<RutTienBankViewParam> call,
                @NonNull Response<RutTienBankViewParam> response
            ) {
                // The refresh spinner stops on every response, whether or not the body can be
                // used.
                swipeRefresh.setRefreshing(false);
                RutTienBankViewParam param;
                // With a null body, showDataError runs and the progress bar is hidden. With a
                // nonzero error, only the popup shows, and the fields keep their previous values.
                if (response.body() != null) {
                    param = response.body();

                    // THÀNH CÔNG
                    if (param.getError() == 0) {
                        // The id row shows the intent's id rather than a field from the body, so
                        // an id of "42" appears as WDX42.
                        idText.setText("WDX" + id);
                        bankText.setText(param.getBank());
                        bankNameText.setText(param.getBank_name());
                        bankStkText.setText(param.getBank_stk());
                        // Both amounts are formatted by NumberFormatter and followed by their unit
                        // label.
                        goldText.setText(
                            NumberFormatter.formatLongWithCommas(param.getGold()) + " Vàng"
                        );
                        vndText.setText(
                            NumberFormatter.formatLongWithCommas(param.getVnd()) + " VNĐ"
                        );
                        timeText.setText(param.getHuman_time_diff());
                        // The note text comes from the body's response field, whatever the status
                        // is.
                        noteText.setText(param.getResponse());

                        // Upload and proof sections are hidden again on every successful load. A
                        // refresh after the status changes therefore starts these two sections
                        // from hidden.
                        buyUploadLayout.setVisibility(View.GONE);
                        proofLayout.setVisibility(View.GONE);

                        // BỐ CỤC THEO TRẠNG THÁI TOÀN BỘ
                        String status = param.getBank_status();

                        // PHẦN NOTE
                        TextView txt = noteText;
                        // Warning styling is applied first as the default. Pending and waiting set
                        // the same look again, and the other listed statuses replace it.
                        noteLayout.setBackground(
                            ContextCompat.getDrawable(
                            RutTienBankView.this, R.drawable.alert_warning
                        ));
                        txt.setTextColor(getResources().getColor(R.color.alert_warning));
                        // Note colours map pending and waiting to warning, rejected and report to
                        // danger, completed to success, and incorrect to info.
                        switch (status) {
                            case "pending":
                            case "waiting":
                                noteLayout.setBackground(ContextCompat.getDrawable(
                                    RutTienBankView.this,
                                    R.drawable.alert_warning
                                ));
                                txt.setTextColor(getResources().getColor(R.color.alert_warning));
                                break;
                            case "rejected":
                            case "report":
                                noteLayout.setBackground(ContextCompat.getDrawable(
                                    RutTienBankView.this,
                                    R.drawable.alert_danger
                                ));
                                txt.setTextColor(getResources().getColor(R.color.alert_danger));
                                break;
                            case "completed":
                                noteLayout.setBackground(ContextCompat.getDrawable(
                                    RutTienBankView.this,
                                    R.drawable.alert_success
                                ));
                                txt.setTextColor(getResources().getColor(R.color.alert_success));
                                break;
                            case "incorrect":
                                noteLayout.setBackground(ContextCompat.getDrawable(
                                    RutTienBankView.this,
                                    R.drawable.alert_info
                                ));
                                txt.setTextColor(getResources().getColor(R.color.alert_info));
                                break;
                        }

                        // BỐ CỤC THEO TRẠNG THÁI
                        switch (status) {
                            case "waiting":
                                // CHƯA CÓ ẢNH: HIỆN LAYOUT UPLOAD
                                if (param.getProof_image().isEmpty()) {
                                    buyUploadLayout.setVisibility(View.VISIBLE);
                                    if (param.getProof_overtime().equals("yes")) {
                                        removeLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        removeLayout.setVisibility(View.GONE);
                                    }
                                } else { // HIỆN LAYOUT PROOF
                                    // With a proof image, the proof section, its click area and
                                    // its time row are shown, and the image is loaded into
                                    // proofImage through AppHelper.
                                    proofLayout.setVisibility(View.VISIBLE);
                                    proofClickLayout.setVisibility(View.VISIBLE);
                                    proofTimeLayout.setVisibility(View.VISIBLE);
                                    AppHelper.loadBlurredImage(RutTienBankView.this, param.getProof_image(), proofImage, false);
                                    proofTimeText.setText(param.getProof_time());
                                }
                                // UserBuyerBinder receives the whole param together with the name,
                                // avatar and guide views. Both waiting branches call it, and
                                // completed calls it again below.
                                UserBuyerBinder.bind(
                                    RutTienBankView.this,
                                    param,
                                    displayNameText,
                                    avatarImage,
                                    guideIcon
                                );
                                break;

                            case "rejected":
                            case "report":
                                break;

                            case "completed":
                                // HIỆN LAYOUT THANH TOÁN
                                proofLayout.setVisibility(View.VISIBLE);
                                proofTimeLayout.setVisibility(View.VISIBLE);
                                AppHelper.loadBlurredImage(RutTienBankView.this, param.getProof_image(), proofImage, false);
                                proofTimeText.setText(param.getProof_time());

                                // ******** HIỆN LAYOUT BUYER INFO ********
                                UserBuyerBinder.bind(
                                    RutTienBankView.this,
                                    param,
                                    displayNameText,
                                    avatarImage,
                                    guideIcon
                                );
                                break;

                            case "pending":
                                break;
                            case "incorrect":
                                break;
                        }

                        // Updated only after an error-free body, so later confirm or report popups
                        // quote this load's amount.
                        vndAmount = param.getVnd();

                        // THÔNG BÁO LỖI
                    } else {
                        AppHelper.showPopupError(RutTienBankView.this, param.getStatus());
                    }

                    // ẨN LOADING
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                    AppHelper.showDataError(RutTienBankView.this);
                }
            }

            // THẤT BẠI
            @Override
            public void onFailure(@NonNull Call<RutTienBankViewParam> call, @NonNull Throwable t) {
                // The progress bar is hidden after a connection failure.
                progressBar.setVisibility(View.GONE);
                // The refresh spinner is stopped as well, so a failed pull-to-refresh does not
                // keep spinning.
                swipeRefresh.setRefreshing(false);
                AppHelper.showConnectionError(RutTienBankView.this);
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The extra is checked for null before equals is called, and only "deeplink" takes
                // the first branch.
                if (getIntent().getStringExtra("source_activity") != null && getIntent().getStringExtra(
                    "source_activity")
                    .equals("deeplink")) {
                    // For a deep-link launch, up opens RutTienHistory and forwards the marker
                    // instead of finishing; without the marker, the screen simply closes.
                    Intent intent = new Intent(this, RutTienHistory.class);
                    intent.putExtra("source_activity", "deeplink");
                    startActivity(intent);
                } else
                    finish();
                // Returning true marks the home press as handled, so the superclass does not
                // process it.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
