/*
 * Requests payment details for one order and uploads a picked image as proof of payment. onCreate
 * reads the order id from the starting Intent and, for a logged-in user, posts it with user
 * parameters and a hashed auth value, handing the reply to PayInfoCallback. openImagePicker, which
 * also runs once permission request 10 is granted, launches a picker. Its result sets imageUri,
 * shows the image, swaps in the loading area and calls uploadProof, which reads orderId and
 * imageUri from the activity.
 */
package com.elvavia.truyenhd.ui.user.deposit.dormerio.pay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import bankpay.PayInfoCallback;
import bankpay.UploadCallback;
import bankpay.UploadClickListener;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;
import app.render.FilePathUtil;
import app.network.ApiService;
import app.network.ScrollToBottomListener;
import app.network.UserHelper;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import util.HashUtil;
import util.LoadingOverlay;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public class DormeRioPay extends AppCompatActivity {
    public ProgressBar progressBar;
    /**
     * Set from the Intent's id extra in onCreate and read later by uploadProof; it stays null if
     * the extra is missing or there is no Intent.
     */
    public String orderId;

    public ImageView proofImage;

    public Uri imageUri;

    public NestedScrollView scrollView;
    public LinearLayout uploadLayout;

    public RelativeLayout loadingLayout;

    public boolean loadStarted = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_deposit_p2p_bank_pay);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        progressBar = findViewById(R.id.p2p_pay_progressbar);
        proofImage = findViewById(R.id.p2p_pay_proof);
        scrollView = findViewById(R.id.p2p_pay_scroll);

        // Get the Intent that started this activity
        Intent payIntent = getIntent();

        // Without an Intent, orderId stays null and no request goes out.
        if (payIntent != null) {
            orderId = payIntent.getStringExtra("id");
            // A logged-out user gets no request and, unlike DormeRio, no redirect to Login.
            if (UserHelper.isLoggedIn(DormeRioPay.this)) {
                loadStarted = true;
                // Call the async payment API
                HashMap<String, String> params = UserHelper.buildUserParams(this);
                params.put("id", orderId);
                // The auth value hashes a fixed prefix, the order id and the fixed suffix
                // user_deposit_dormerio_pay, so it differs for each order id.
                String token = "AUTH_SALT_PLACEHOLDER" + orderId + "user_deposit_dormerio_pay";
                String tokenhash = HashUtil.hash(token);
                params.put("auth",tokenhash);
                ApiService.instance.postDepositDormeRioPay(params).enqueue(new PayInfoCallback(DormeRioPay.this));
            }

        }

        Log.e("loglog", "id" + orderId);

        uploadLayout = findViewById(R.id.p2p_pay_upload);
        FontAwesome uploadIcon = findViewById(R.id.p2p_pay_upload_icon);
        uploadLayout.setOnClickListener(new UploadClickListener(DormeRioPay.this));

        loadingLayout = findViewById(R.id.p2p_pay_loading);


        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.truyen_toolbar_title);
        title.setText("Thanh Toán Mua Vàng");

    }

    /**
     * Asks for any image type through ACTION_GET_CONTENT wrapped in a chooser; the result arrives
     * in pickImageLauncher's callback, not here.
     */
    public final void openImagePicker() { // create an instance of the
        // intent of the type image
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_GET_CONTENT);
        pickImageLauncher.launch(Intent.createChooser(i, "Select Picture"), null);
    }

    /**
     * Registered as a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // -1 is Activity.RESULT_OK; a cancelled pick or a null data Intent leaves
                        // everything as it was.
                        if (result.getResultCode() == -1) {
                            Intent i = result.getData();
                            if (i != null) {
                                imageUri = i.getData();
                                Bitmap bitmap = null; // Getting the Bitmap from Gallery
                                try {
                                    // getBitmap decodes the whole image; if it throws IOException,
                                    // the catch below skips the preview, the layout change and the
                                    // upload, so the upload area stays visible.
                                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                                    proofImage.setImageBitmap(bitmap); // Setting the Bitmap to ImageView

                                    NestedScrollView scrollView = DormeRioPay.this.scrollView;
                                    // Added to the tree observer so it runs on the next layout
                                    // pass, after the new image has changed the content height.
                                    scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToBottomListener(scrollView));


                                    // Change User Interface
                                    uploadLayout.setVisibility(View.GONE);
                                    // The upload area is hidden before the request starts, so it
                                    // cannot be tapped again while the upload runs.
                                    loadingLayout.setVisibility(View.VISIBLE);
                                    LoadingOverlay loadingOverlay = new LoadingOverlay(getApplicationContext(), loadingLayout);
                                    // Upload the selected image as payment proof
                                    uploadProof(DormeRioPay.this);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

    /**
     * Works only from the passed activity: its imageUri locates the file and its orderId names the
     * order, so both must be set before the call; a null path from getPath falls back to
     * getFallbackPath.
     */
    public static void uploadProof(DormeRioPay dormeRioPay) {
        // Get the file path of the image from the Uri

        String realPath = FilePathUtil.getPath(dormeRioPay.getApplicationContext(), dormeRioPay.imageUri);
        if (realPath == null) {
            realPath = FilePathUtil.getFallbackPath(dormeRioPay.getApplicationContext(), dormeRioPay.imageUri);
        }
        // Create a file object using the file path

        File sourceFile = new File(realPath);
        // Create a request body containing the file
        MediaType MEDIA_TYPE_IMAGE = MediaType.parse("multipart/form-data");
        // The file body is labelled multipart/form-data and sent as the part named name, with the
        // file's own name as filename.
        RequestBody requestFile = RequestBody.create(MEDIA_TYPE_IMAGE, sourceFile);

        // Create a multipart part containing the file
        MultipartBody.Part fileRequestBody = MultipartBody.Part.createFormData(
                "name",
                sourceFile.getName(),
                requestFile
        );

        String id = dormeRioPay.orderId;

        HashMap<String, RequestBody> params = (HashMap<String, RequestBody>) UserHelper.buildEncryptedUserParams(dormeRioPay);
        String userId = UserHelper.getUserId(dormeRioPay);
        MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain");
        // user_id_buy carries the logged-in user's id and id carries the order id, both as
        // text/plain parts next to the file part.
        params.put("user_id_buy", RequestBody.create(MEDIA_TYPE_TEXT, userId));
        params.put("id",RequestBody.create(MEDIA_TYPE_TEXT, id));

        ApiService.instance.uploadDormeRioPayProof(params, fileRequestBody).enqueue(new UploadCallback(dormeRioPay));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The source_activity extra picks the back path: null finishes this screen,
                // view_history brings DepositHistory forward, and any other value goes to the
                // default handling.
                String source = getIntent().getStringExtra("source_activity");
                if(source != null) {
                    if(source.equals("view_history")) {
                        Intent intent = new Intent(this, DepositHistory.class);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing DepositHistory in the task
                        // and closes the activities above it, this one included, instead of
                        // stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        return true;
                    }
                    return super.onOptionsItemSelected(item);
                }
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 with a first result of PERMISSION_GRANTED opens the picker; a
        // denial or an empty result does nothing.
        if (requestCode == 10 && grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // When permission is granted
            openImagePicker();
        }
    }
}
