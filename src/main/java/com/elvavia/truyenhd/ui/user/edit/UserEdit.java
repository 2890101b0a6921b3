/*
 * Lets the logged-in user edit their avatar, display name and description. onCreate binds the
 * views and calls callAjax, which loads the current profile and fills displayName, goldChangeCount
 * and freeChangesLeft; those fields gate and feed the display name dialog. An avatar change takes
 * two steps: tapping the avatar picks an image through pickImageLauncher and stores avatarUri,
 * then tapping the update button uploads that file as multipart data. The avatar and description
 * requests hand their replies to separate callback classes, and swipe-to-refresh is delegated to
 * UserEditRefreshListener.
 */
package com.elvavia.truyenhd.ui.user.edit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.popup.Popup;

import action.AvatarUploadCallback;
import action.DesUpdateCallback;
import action.DisplayNameDialog;
import action.UserEditRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.AppUtils;
import app.network.IconAnimator;
import app.network.UserHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.render.FilePathUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserEdit extends AppCompatActivity implements View.OnClickListener {

    //IMAGE
    public static final int defaultValue =0;
    /**
     * Set when a picked image is chosen and cleared again if it cannot be read, so the upload
     * button treats null as nothing chosen yet.
     */
    public Uri avatarUri;

    //DISPLAYNAME
    public  String displayName;
    /**
     * Filled from dn_number_gold in callAjax and passed unchanged to DisplayNameDialog.
     */
    public  int goldChangeCount;
    /**
     * Remaining free renames, computed in callAjax as the free allowance minus changes already
     * made; it can be zero or negative.
     */
    public  int freeChangesLeft;

    //KHAI BAO
    public TextView displayNameAlert;
    public LinearLayout displayNameAlertLayout;
    public CircleImageView avatarView;
    public FontAwesome avatarUpdateIcon;
    public FontAwesome desUpdateIcon;
    public FontAwesome avatarEffect1,avatarEffect2;
    public LinearLayout avatarUpdateLayout,displayNameUpdateLayout,desUpdateLayout;
    public EditText displayNameEdit,desEdit;
    public ProgressBar progressBar;

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; registering later, for example in a click handler, throws.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Log.e("loglog",result.getResultCode()+"XXXXX" );
            Log.e("loglog",-1+"XXXXX" );
            // -1 is Activity.RESULT_OK; a cancelled picker returns 0 and leaves any earlier
            // selection and preview untouched.
            if (result.getResultCode() == -1) {
                //AVATAR UPDATE ACTIVE
                final Intent pickImageIntent = result.getData();
                if (pickImageIntent != null) {
                    avatarUri = pickImageIntent.getData();
                    try {
                        // The decoded bitmap serves only as the preview; the upload later reads
                        // the image again from its resolved file path.
                        final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), avatarUri);
                        avatarView.setImageBitmap(bitmap);

                        // Makes the upload button look active, starts the loading animation on
                        // effect2, and stops and hides effect1, which onClick shows when upload is
                        // tapped with no image chosen.
                        avatarUpdateLayout.setAlpha(1f);
                        avatarUpdateLayout.setBackgroundResource(R.drawable.btn_primary);

                        avatarEffect2.setVisibility(View.VISIBLE);
                        IconAnimator.startLoadingAnimation(avatarEffect2);
                        avatarEffect1.clearAnimation();
                        avatarEffect1.setVisibility(View.GONE);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                        // Resetting the uri keeps an unreadable pick from being uploaded.
                        avatarUri = null;
                        Toast.makeText(UserEdit.this, "Không thể đọc ảnh đã chọn", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    });
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        this.setContentView(R.layout.user_edit);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        //KHAI BAO
        avatarView = this.findViewById(R.id.user_edit_avatar);
        avatarUpdateLayout = this.findViewById(R.id.user_edit_avatar_update);
        avatarUpdateIcon = this.findViewById(R.id.user_edit_avatar_update_icon);
        displayNameEdit = this.findViewById(R.id.user_edit_displayname_edittext);
        displayNameUpdateLayout = this.findViewById(R.id.user_edit_displayname_update);
        final FontAwesome awesome = this.findViewById(R.id.user_edit_displayname_icon);
        progressBar = this.findViewById(R.id.user_edit_progressbar);
        desEdit = this.findViewById(R.id.user_edit_des_edittext);
        desUpdateLayout = this.findViewById(R.id.user_edit_des_update);
        desUpdateIcon = this.findViewById(R.id.user_edit_des_update_icon);
        avatarEffect1 = this.findViewById(R.id.user_edit_avatar_effect1);
        avatarEffect2 = this.findViewById(R.id.user_edit_avatar_effect2);
        displayNameAlert = this.findViewById(R.id.user_edit_displayname_alert);
        displayNameAlertLayout = this.findViewById(R.id.user_edit_displayname_alert_layout);


        //EVENT
        avatarUpdateLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        displayNameUpdateLayout.setOnClickListener(this);
        desUpdateLayout.setOnClickListener(this);
        refreshLayout = this.findViewById(R.id.user_edit_refresh);
        refreshLayout.setOnRefreshListener(new UserEditRefreshListener(this));

        //INIT
        final Toolbar myToolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(myToolbar);
        // requireNonNull throws if no action bar is set; after setSupportActionBar one is present.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView textTitle = findViewById(R.id.truyen_toolbar_title);
        textTitle.setText("Chỉnh sửa profile");

        //USER DATA
        this.callAjax();
    }
    @SuppressLint("NonConstantResourceId")
    public void onClick(final View view) {
        final int viewId = view.getId();
        switch (viewId) {
            // Upload needs a picked image first; with none, a popup explains what to do, effect1
            // starts animating, and the method returns before any request is built.
            case R.id.user_edit_avatar_update: {

                if (avatarUri == null) {
                    final Intent intent = new Intent(this, Popup.class);
                    intent.putExtra("code", 104);
                    intent.putExtra("status", "Click vào ảnh đại diện để chọn ảnh từ thiết bị trước");
                    startActivity(intent);
                    //REFRESH ANIMATION
                    avatarEffect1.setVisibility(View.VISIBLE);
                    IconAnimator.startLoadingAnimation(avatarEffect1);
                    return;
                }

                //AVATAR EFFECT
                avatarEffect2.clearAnimation();
                avatarEffect2.setVisibility(View.GONE);
                IconAnimator.startLoadingAnimation(avatarUpdateIcon);

                //UPLOAD
                String realPath = FilePathUtil.getPath(this.getApplicationContext(), avatarUri);

                // fall back when the path cannot be resolved directly
                if (realPath == null)
                    realPath = FilePathUtil.getFallbackPath(this.getApplicationContext(), avatarUri);

                // The path comes from FilePathUtil.getPath, with getFallbackPath tried only when
                // that returns null; the File wraps whichever path results.
                final File avatarFile = new File(realPath);

                Log.e("loglog","url:" + realPath);

                IconAnimator.startLoadingAnimation(avatarUpdateIcon);

                //BUILD

                final MediaType mediaType = MediaType.parse("multipart/form-data");
                final RequestBody fileBody = RequestBody.create(mediaType, avatarFile);
                // The image travels under the form field "name" with the file's own name, and the
                // user id goes as a second text part; AvatarUploadCallback gets this activity to
                // handle the reply.
                final MultipartBody.Part avatarPart = MultipartBody.Part.createFormData("name", avatarFile.getName(), fileBody);
                final String userId = UserHelper.getUserId(this);
                final RequestBody userIdRequest = RequestBody.create(MediaType.parse("multipart/form-data"), userId);
                ApiService.instance.uploadAvatar(userIdRequest, avatarPart).enqueue(new AvatarUploadCallback(UserEdit.this));
                break;
            }
            case R.id.user_edit_avatar: {
                // With permission already held the picker opens at once; otherwise the permission
                // is requested with code 10, and onRequestPermissionsResult opens the picker after
                // a grant.
                if (AppUtils.hasImagePermission(this)) {
                    openImagePicker();
                }
                else {
                    // Both the legacy storage permission and the newer media-images permission are
                    // requested together; runtime requests exist only from API 23, so older
                    // devices request nothing here.
                    final String[] appPermissions = { "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES" };
                    if (Build.VERSION.SDK_INT >= 23)
                        this.requestPermissions(appPermissions, 10);
                }
                break;
            }
            case R.id.user_edit_des_update: {
                final String desString = desEdit.getText().toString();
                // An empty description is refused locally with a short toast, and no request is
                // sent.
                if (desString.isEmpty()) {
                    Toast.makeText(this, "Vui lòng nhập nội dung", 0).show();
                }
                else {
                    IconAnimator.startLoadingAnimation(desUpdateIcon);
                    // Starts from the shared user params built by UserHelper and adds the
                    // description key; DesUpdateCallback receives the result.
                    HashMap postParam = UserHelper.buildUserParams(this);
                    postParam.put("description", desString);
                    ApiService.instance.postEditDescription(postParam).enqueue(new DesUpdateCallback(this));
                }
                break;
            }
            // Nothing happens until callAjax has loaded displayName, so taps made before the
            // profile arrives are ignored.
            case R.id.user_edit_displayname_update: {
                //INIT
                if (this.displayName != null) {

                    final String askDisplayName = this.displayNameEdit.getText().toString();

                    //VALIDATE
                    if (askDisplayName.length() >= 3) {
                        // A name of at least three characters that differs from the current one
                        // opens the bottom sheet with the free and gold counts. An unchanged name
                        // shows a popup, and so does a short one: "ab" has length 2 and is
                        // rejected.
                        if (!askDisplayName.equals(this.displayName)) {
                            DisplayNameDialog bottomSheet = new DisplayNameDialog(askDisplayName,freeChangesLeft,goldChangeCount);
                            bottomSheet.show(getSupportFragmentManager(),"displayname");
                        }
                        else {
                            final Intent intent = new Intent(this, Popup.class);
                            intent.putExtra("code", 104);
                            intent.putExtra("status", "Ngoại hiệu vẫn như cũ!!!");
                            startActivity(intent);
                        }
                    }
                    else {
                        final Intent intent = new Intent(this, Popup.class);
                        intent.putExtra("code", 104);
                        intent.putExtra("status", "Ngoại hiệu phải có ít nhất 3 ký tự");
                        startActivity(intent);
                    }
                }
                break;
            }
        }
    }
    /**
     * Builds a GET_CONTENT intent for any image type, wraps it in a chooser, and routes the picked
     * result to the pickImageLauncher callback.
     */
    public final void openImagePicker() {
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        pickImageLauncher.launch(Intent.createChooser(intent, "Select Picture"), null);
    }
    /**
     * Requests the profile for the current user id and shows the progress bar while it waits. When
     * the body has error 0, it loads the avatar, sets the name and description fields, and works
     * out the free rename count.
     */
    public final void callAjax() {
        final HashMap<String, String> uel = new HashMap<>();
        uel.put("ID", UserHelper.getUserId(UserEdit.this));
        progressBar.setVisibility(View.VISIBLE);
        final Call<UserEditParam> call = ApiService.instance.getUserEdit(uel);
        call.enqueue(new Callback<UserEditParam>() {
            @Override
            public void onResponse(final Call<UserEditParam> call, final Response<UserEditParam> response) {
                final UserEditParam item = response.body();
                if (item != null && item.getError() == 0) {
                    UserHelper.loadAvatar(getApplicationContext(), item.getAvatar(), UserEdit.this.avatarView);
                    displayName = item.getDisplay_name();
                    displayNameEdit.setText(displayName);
                    // The description arrives as HTML, so it is parsed before display; an empty
                    // string leaves the field unchanged.
                    if (!item.getDes().isEmpty()) {
                        desEdit.setText(Html.fromHtml(item.getDes()));
                    }

                    //DISPLAYNAME LAYOUT ALERT
                    goldChangeCount = item.getDn_number_gold();
                    // For example, free 3 and change 1 give 2, which shows the alert with that
                    // count, while free 3 and change 3 give 0 and hide it.
                    freeChangesLeft = item.getDn_number_free() - item.getDn_number_change();
                    if (freeChangesLeft > 0) {
                        displayNameAlertLayout.setVisibility(View.VISIBLE);
                        displayNameAlert.setText("Bạn còn " + freeChangesLeft + " lần thay đổi ngoại hiệu miễn phí");
                    }
                    else {
                        displayNameAlertLayout.setVisibility(View.GONE);
                    }
                    progressBar.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(final Call<UserEditParam> call, final Throwable t) {
            }
        });
    }
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.user_edit_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                // The caller receives result code 111 when the user leaves through the up arrow.
                setResult(111);
                finish();
                return true;
            }
            // Opens the user's own author page with their id as USER_ID; when logged out, the item
            // is consumed and nothing opens.
            case R.id.user_edit_menu_eye: {
                if (UserHelper.isLoggedIn(this)) {
                    final String userId = UserHelper.getUserId(this);
                    final Intent intent = new Intent(this, Author.class);
                    intent.putExtra("USER_ID", userId);
                    this.startActivity(intent);
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 10 matches the request that onClick makes when the avatar is tapped without
        // permission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The picker opens only when image access is now held. A cancelled request opens nothing.
        if (requestCode == 10 && AppUtils.hasImagePermission(this)) {
            openImagePicker();
        }
    }

}
