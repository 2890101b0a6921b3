/*
 * Shows the details of one P2P deposit order. onCreate reads the order id from the "id" extra,
 * attaches the avatar and Telegram click listeners, and sets up the toolbar. When an id is present
 * it shows the progress bar and sends an asynchronous request. Its result is handled by
 * DormeRioViewCallback, which is given this activity. The public fields and views can therefore be
 * reached by the listener and callback objects, which all receive this instance.
 */
package com.elvavia.truyenhd.ui.user.deposit.history.dormerio.view;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elvavia.truyenhd.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.network.AppHelper;
import app.network.ApiService;

import app.dormerio.listener.OpenAuthorListener;
import app.dormerio.listener.OpenTelegramListener;
import app.dormerio.listener.DormeRioViewCallback;

import java.util.Objects;

import retrofit2.Call;

public class DormeRioView extends AppCompatActivity {
    public String orderId,sellerId,telegramUsername;

    public CircleImageView avatarView;
    public TextView telegramView;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_deposit_history_dormerio_view);

        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        this.progressBar = findViewById(R.id.p2pview_progressbar);

        // This is null when the activity is started without an "id" extra. In that case the null
        // check further down skips the network request entirely.
        orderId = getIntent().getStringExtra("id");

        avatarView = findViewById(R.id.p2pview_avatar);
        telegramView = findViewById(R.id.p2pview_telegram);

        // String.valueOf turns a null id into the text "null" rather than throwing.
        Log.e("loglog",String.valueOf(orderId));
        /**
         * adding click listeners for the avatar and the telegram link
         */
        avatarView.setOnClickListener(new OpenAuthorListener(this));
        telegramView.setOnClickListener(new OpenTelegramListener(this));

        // Set the Toolbar as the action bar for the activity
        Toolbar toolbar = (Toolbar) findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);
        // Enable the Up button
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = findViewById(R.id.truyen_toolbar_title);
        toolbarTitle.setText("Thông tin đơn hàng P2P");

        // Without an order id nothing is loaded, so the screen keeps only its static layout and
        // toolbar.
        if(orderId!=null){

            progressBar.setVisibility(View.VISIBLE);

            // The request runs asynchronously, so onCreate returns before any order data arrives.
            // The progress bar shown just above is not hidden anywhere in this class.
            Call<DormeRioViewParam> call = ApiService.instance.getDormeRioView(orderId);
            call.enqueue(new DormeRioViewCallback(this));
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow enabled in onCreate. Finishing returns to the previous
        // screen instead of rebuilding a parent activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Handle the Up button click
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
