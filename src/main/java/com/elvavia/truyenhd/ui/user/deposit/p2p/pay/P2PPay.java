/*
 * Runs the payment step of a P2P gold purchase. onCreate reads the seller id, amount and currency
 * from the Intent and hides every payment-method layout. For a logged-in user it posts a signed
 * request whose P2PPayInfoCallback receives this activity. Tapping the upload area goes through
 * StoragePermissionClickListener. A granted permission with request code 10 opens the image
 * picker. The picked image is previewed and then uploaded as a multipart request with a second
 * signature, and P2PPayProofCallback handles the reply.
 */
package com.elvavia.truyenhd.ui.user.deposit.p2p.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.ScrollToBottomListener;
import app.network.UserHelper;

import app.render.FilePathUtil;

import util.HashUtil;
import util.LoadingOverlay;

import user.deposit.p2p.P2PPayInfoCallback;
import user.deposit.p2p.P2PPayProofCallback;
import user.deposit.p2p.StoragePermissionClickListener;
import user.deposit.p2p.VnpayClickListener;
import user.deposit.p2p.ZalopayClickListener;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class P2PPay extends AppCompatActivity {
    /**
     * The seller id used by both requests is userId2, which is read from the "USER_ID" extra.
     */
    public String userId;
    public String userId2;
    /**
     * This defaults to 0 when the "vnd" extra is missing. It is sent in decimal form, so 50000
     * becomes "50000" in both requests.
     */
    public long vndAmount;
    public boolean loggedIn = true;

    public LinearLayout paypalLayout, payoneerLayout, momoLayout, bankLayout, zalopayLayout, vnpayLayout,noteVndLayout,noteUsdLayout, notePaypalLayout,bangChuLayout, notePayoneerLayout;
    public TextView zalopayView, payoneerUsdPayView,paypalUsdPayView,paypalNotUsdPayView, vnpayView, currencyView;

    public LinearLayout uploadLayout;
    public NestedScrollView scrollView;
    public RelativeLayout loadingLayout;

    public ImageView proofImage;
    public ProgressBar progressBar;

    /**
     * The "vnd" default is replaced by the "currency" extra whenever the Intent exists.
     */
    public String currency = "vnd";
    public String userToken;
    /**
     * This holds the last picked image. It is set before decoding, so it keeps the new Uri even if
     * decoding fails.
     */
    public Uri proofUri;
    /**
     * The launcher is registered during field initialisation, which satisfies the androidx rule
     * that registration happens before the activity is started.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // A successful result with no data does nothing: there is no preview and
                        // no upload.
                        if (data != null) {
                            proofUri = data.getData();
                            try {
                                // If decoding throws IOException, the trace is only printed and
                                // the old preview stays, but the upload below still runs.
                                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), proofUri);
                                proofImage.setImageBitmap(bitmap);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // A new global layout listener is added on every pick, so the scroll
                            // view can be moved to the bottom after the layout changes.
                            scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToBottomListener(scrollView));
                            // These views are assigned in onCreate. The picker is reached only
                            // through a click on uploadLayout, so both are already set here.
                            uploadLayout.setVisibility(View.GONE); // hide the Upload button
                            loadingLayout.setVisibility(View.VISIBLE); // show the loadingLayout

                            new LoadingOverlay(getApplicationContext(), loadingLayout);


                            String filePath = FilePathUtil.getPath(getApplicationContext(),proofUri);
                            // The fallback is used only when the primary lookup returns null.
                            if(filePath==null){
                                filePath = FilePathUtil.getFallbackPath(getApplicationContext(),proofUri);
                            }
                            Log.e("loglog",filePath.toString());

                            File file = new File(filePath);
                            MediaType mediaType = MediaType.parse("multipart/form-data");
                            RequestBody part = RequestBody.create(mediaType, file);

                            // The file goes in the form field "name", carrying its own file name
                            // as the part filename.
                            MultipartBody.Part body = MultipartBody.Part.createFormData("name",file.getName(), part);

                            // Base fields come from UserHelper, and the puts below add or
                            // overwrite keys in that map.
                            Map<String, RequestBody> params = UserHelper.buildEncryptedUserParams(P2PPay.this);

                            params.put("user_id_sell",createTextBody(userId2));
                            params.put("vnd",createTextBody(vndAmount+""));
                            // request signature
                            params.put("auth",createTextBody(HashUtil.hash("AUTH_SALT_PLACEHOLDER"+userId2+"user_deposit_p2p_pay_proof")));
                            params.put("currency",createTextBody(currency));



                            // The upload is asynchronous, so the loading layout stays visible
                            // until the callback acts on it.
                            Call<P2PPayProofParam> call = ApiService.instance.uploadP2PPayProof(params,body);
                            call.enqueue(new P2PPayProofCallback(P2PPay.this));

                        }
                    }
                }
            });



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_deposit_p2p_pay);



        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);



        progressBar = findViewById(R.id.p2p_pay_progressbar);
        proofImage = findViewById(R.id.p2p_pay_proof);
        scrollView = findViewById(R.id.p2p_pay_scroll);


        currencyView = findViewById(R.id.p2p_pay_currency);
        noteVndLayout = findViewById(R.id.p2p_pay_note_system_vnd);
        noteUsdLayout = findViewById(R.id.p2p_pay_note_system_usd);
        bankLayout = findViewById(R.id.p2p_pay_bank_layout);
        momoLayout = findViewById(R.id.p2p_pay_momo_layout);
        zalopayLayout = findViewById(R.id.p2p_pay_zalopay_layout);
        vnpayLayout = findViewById(R.id.p2p_pay_vnpay_layout);
        paypalLayout = findViewById(R.id.p2p_pay_paypal_layout);
        payoneerLayout = findViewById(R.id.p2p_pay_payoneer_layout);
        notePaypalLayout = findViewById(R.id.p2p_pay_note_paypal_layout);
        bangChuLayout = findViewById(R.id.p2p_pay_bangchu);
        payoneerUsdPayView = findViewById(R.id.p2p_pay_payoneer_usd_pay);
        paypalUsdPayView = findViewById(R.id.p2p_pay_paypal_usd_pay);
        paypalNotUsdPayView = findViewById(R.id.p2p_pay_paypal_notusd_pay);
        notePayoneerLayout = findViewById(R.id.p2p_pay_note_payoneer_layout);
        zalopayView = findViewById(R.id.p2p_pay_zalopay);
        vnpayView = findViewById(R.id.p2p_pay_vnpay);

        // All six method layouts start hidden. No code in this class shows them again.
        bankLayout.setVisibility(View.GONE);
        momoLayout.setVisibility(View.GONE);
        zalopayLayout.setVisibility(View.GONE);
        vnpayLayout.setVisibility(View.GONE);
        paypalLayout.setVisibility(View.GONE);
        payoneerLayout.setVisibility(View.GONE);

        zalopayView.setOnClickListener(new ZalopayClickListener(this));
        vnpayView.setOnClickListener(new VnpayClickListener(this));


        // Get the intent with the extra data
        Intent intent = getIntent();

        // Check if the intent is not null
        if (intent != null) {

            // Get the value of the extra data by its key
            userId2 = intent.getStringExtra("USER_ID");
            // This key is "vnd", lowercase, while the seller id uses the key "USER_ID".
            vndAmount = intent.getLongExtra("vnd",0);
            currency = intent.getStringExtra("currency");



            /**
             * load pay information
             */

            if (UserHelper.isLoggedIn(this)) {
                loggedIn = true;
                HashMap<String, String> params = UserHelper.buildUserParams(this);

                params.put("ID", userId2);
                // request signature
                params.put("auth",HashUtil.hash("AUTH_SALT_PLACEHOLDER"+userId2+ vndAmount+"user_deposit_p2p_pay"));
                params.put("vnd", "" + vndAmount);
                params.put("currency", "" + currency);

                Call<P2PPayParam> call = ApiService.instance.postDepositP2PPay(params);
                // The callback is delivered later, so the visibility changes that follow in
                // onCreate always run before it.
                call.enqueue(new P2PPayInfoCallback(this));

            }
        }


        notePaypalLayout.setVisibility(View.GONE);
        notePayoneerLayout.setVisibility(View.GONE);


        /**
         * currency
         */
        if (currency.equals("vnd")) {
            currencyView.setText("VNĐ");
            noteVndLayout.setVisibility(View.VISIBLE);
            noteUsdLayout.setVisibility(View.GONE);
        } else if (currency.equals("usd")) {
            currencyView.setText("USD");
            noteVndLayout.setVisibility(View.GONE);
            noteUsdLayout.setVisibility(View.GONE);
            bangChuLayout.setVisibility(View.GONE);
        }

        Log.e("loglog","user_id"+userId2);

        uploadLayout = findViewById(R.id.p2p_pay_upload);
        FontAwesome icon = findViewById(R.id.p2p_pay_upload_icon);

        // The picker is not opened directly. The listener gets this activity, and the picker is
        // reached through the permission flow or openImagePicker.
        uploadLayout.setOnClickListener(new StoragePermissionClickListener(this));

        loadingLayout = findViewById(R.id.p2p_pay_loading);



        // Set the Toolbar as the action bar for the activity
        Toolbar toolbar = (Toolbar) findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        // Enable the Up button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = findViewById(R.id.truyen_toolbar_title);
        toolbarTitle.setText("Thanh Toán Mua Vàng");
    }

    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        imagePickerLauncher.launch(Intent.createChooser(intent, "Select Picture"));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Handle the Up button click
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only permission results carrying request code 10 are handled. A denial or an empty
        // result array shows a toast instead of opening the picker.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                Toast.makeText(this, "Bạn đã chặn cấp quyền vào Tệp", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Wraps a string as a text/plain part so it can sit in the multipart map next to the file.
     */
    public final RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }
}
