/*
 * Shows a one-to-one message thread with the user whose id arrives in the "USER_ID" extra and lets
 * the signed-in user send messages to them. onCreate binds the views, sets this activity as click
 * listener for the avatar and the send button, and calls loadMessages. loadMessages posts both
 * user ids, paging values and an auth hash through ApiService and passes the reply to a
 * LanroDorCallback built with this activity. Sending adds the message to items at once, refreshes
 * the adapter, scrolls, and posts the message with an SmsSendCallback. The state these helper
 * objects share with this class is kept in public fields.
 */
package com.elvavia.truyenhd.ui.sms.person.send;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.popup.Popup;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.ApiService;
import app.network.AppHelper;
import app.network.UserHelper;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lanrodor.ScrollToBottomTask;
import lanrodor.SmsMessageAdapter;
import lanrodor.LanroDorCallback;
import lanrodor.SmsRefreshListener;
import lanrodor.SmsSendCallback;
import lanrodor.SmsTextColorWatcher;

public class LanroDor extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Messages shown in the thread; a sent message is added here before the server replies, and
     * this same list is given to the adapter.
     */
    public List<LanroDorParamLists>
            items = new ArrayList<>();
    /**
     * Not assigned in this class, so the send path checks it for null before updating.
     */
    public SmsMessageAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Page number sent by loadMessages, starting at 1.
     */
    public int currentPage = 1;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    /**
     * currentUserId is set only in loadMessages, and only when a user is logged in; otherUserId
     * comes from the intent in onCreate.
     */
    public String currentUserId, otherUserId;
    public CircleImageView avatarView;
    public TextView displayNameView, roleView;

    public FontAwesome sendButton;
    public EditText messageInput;
    public String currentUserAvatar;

    public NestedScrollView scrollView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the avatar opens the Author screen for the other participant.
            case R.id.sms_person_send_avatar:
                Intent intent = new Intent(this, Author.class);
                intent.putExtra("USER_ID", otherUserId);
                startActivity(intent);
                break;
            case R.id.sms_person_send_send:
                // Surrounding whitespace is trimmed, so a message of only spaces counts as empty.
                String message = messageInput.getText().toString().trim();
                if (message.isEmpty()) {
                    // Empty input opens Popup with code 104, which Popup shows through
                    // PopupBasic2Fragment with this status text.
                    Intent intenterror = new Intent(this, Popup.class);
                    intenterror.putExtra("code", 104);
                    intenterror.putExtra("status", "Vui lòng nhập nội dung");
                    startActivity(intenterror);
                } else {
                    messageInput.setText("");
                    // The entry is added locally before the request, so it shows at once whatever
                    // the server replies; the last two text arguments are fixed values for
                    // messages written here.
                    items.add(new LanroDorParamLists(message, currentUserId, "id_id", "right", currentUserAvatar));
                    if (adapter != null) {
                        // Reassigning lists makes sure the adapter reads items even if it was
                        // built with another list.
                        adapter.lists = items;
                        adapter.notifyDataSetChanged();
                    }
                    // Queued with post so it runs on the UI thread after the current layout work.
                    scrollView.post(new ScrollToBottomTask(this));

                    HashMap<String, String> postData = new HashMap<>();
                    postData.put("user_id_1", currentUserId);
                    postData.put("user_id_2", otherUserId);
                    postData.put("message", message);
                    // The auth value hashes a fixed prefix, the sender id, the recipient id and
                    // the word send, in that order; swapping the ids or dropping the suffix
                    // changes the hash.
                    postData.put("auth", HashUtil.hash("StoryApp" + currentUserId + otherUserId + "send"));

                    // The request runs asynchronously; its result goes to an SmsSendCallback that
                    // holds this activity.
                    ApiService.instance.postSmsPersonSend(postData).enqueue(new SmsSendCallback(this));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.sms_person_send);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.sms_person_send_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.sms_person_send_recycerview);
        progressBar = (ProgressBar) findViewById(R.id.sms_person_send_progressbar);
        avatarView = (CircleImageView) findViewById(R.id.sms_person_send_avatar);
        displayNameView = (TextView) findViewById(R.id.sms_person_send_display_name);
        roleView = (TextView) findViewById(R.id.sms_person_send_role);
        sendButton = (FontAwesome) findViewById(R.id.sms_person_send_send);
        sendButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        messageInput = (EditText) findViewById(R.id.sms_person_send_message);
        scrollView = (NestedScrollView) findViewById(R.id.sms_person_send_scrollview);

        // Read before loadMessages runs, because every request sends it as user_id_2.
        otherUserId = getIntent().getStringExtra("USER_ID");
        messageInput.addTextChangedListener(new SmsTextColorWatcher(this));

        Toolbar toolbar = (Toolbar) findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if setting the toolbar yielded no action bar; the up arrow it
        // enables is handled in onOptionsItemSelected.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        loadMessages();
        // The refresh listener is attached only after the first load has started.
        swipeRefreshLayout.setOnRefreshListener(new SmsRefreshListener(this));
    }

    public final void loadMessages() {
        // With no login, no request is made and the Login screen opens instead, leaving the
        // progress bar as it was.
        if (UserHelper.isLoggedIn(this)) {
            int page = currentPage;
            progressBar.setVisibility(View.VISIBLE);
            currentUserId = UserHelper.getUserId(this);
            HashMap<String, String> postData = new HashMap<>();
            postData.put("user_id_1", currentUserId);
            postData.put("user_id_2", otherUserId);
            // Values go as text: post is 15, and page is the page number, for example currentPage
            // 1 gives "1".
            postData.put("post", "15");
            postData.put("page", page + "");
            // Unlike the send request, this hash has no suffix after the two ids.
            postData.put("auth", HashUtil.hash("StoryApp" + currentUserId + otherUserId));

            // The reply is handled asynchronously by a LanroDorCallback built with this activity.
            ApiService.instance.postLanroDor(postData).enqueue(new LanroDorCallback(this));
        } else {
            startActivity(new Intent(this, Login.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow arrives as android.R.id.home and simply closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
