/*
 * Shows the PayPal deposit screen, with a warning rendered from HTML, a toolbar with an up arrow,
 * and a clickable row that leads to an external checkout page. A tap on the row checks login state
 * through UserHelper. A logged-in user gets a browser view intent that carries their user id, and
 * anyone else is sent to Login. The options menu adds a history entry that opens DepositHistory
 * for logged-in users.
 */
package com.elvavia.truyenhd.ui.user.deposit.paypal;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.login.Login;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;

import app.network.AppHelper;
import app.network.UserHelper;

public class DepositPaypal extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_deposit_paypal);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        final String text = "<strong>Bạn không được hoàn lại USD với bất kỳ lý do nào.</strong> Nếu yêu cầu hoàn USD trên paypal, mọi tài khoản của bạn sẽ liệt vào blacklist vĩnh viễn trên website của Readora và tất cả các website khác trên cùng hệ thống của Readora";
        final TextView des = findViewById(R.id.user_deposit_paypal_text_danger);
        // Html.fromHtml turns the strong tag into bold styling; set as plain text, the tag would
        // appear literally.
        des.setText(Html.fromHtml(text));
        final LinearLayout click = findViewById(R.id.user_deposit_paypal_click);
        click.setOnClickListener(this);
        final Toolbar myToolbar = findViewById(R.id.truyen_toolbar);
        this.setSupportActionBar(myToolbar);
        // getSupportActionBar returns non-null here because setSupportActionBar ran just before.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        final TextView textTitle = this.findViewById(R.id.truyen_toolbar_title);
        textTitle.setText("Nạp Vàng: Paypal");
    }

    public void onClick(final View v) {
        // Only the deposit row registers this listener, so any other id falls through with no
        // action.
        if (v.getId() == R.id.user_deposit_paypal_click) {
            if (UserHelper.isLoggedIn(this)) {
                final String userId = UserHelper.getUserId(this);
                // The user id is appended to the checkout query string, and the generic VIEW
                // action lets the system choose which app opens the page.
                this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://payments.example/paypal/checkout.php?id=" + userId + "&ref=HD")));
            }
            else {
                this.startActivity(new Intent(this, Login.class));
            }
        }
    }

    public boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.user_deposit_menu, menu);
        return true;
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                this.finish();
                return true;
            }
            // Passes tab=1 to DepositHistory; when logged out the item is still consumed, but
            // nothing opens.
            case R.id.user_deposit_history: {
                if (UserHelper.isLoggedIn(this)) {
                    final Intent intent = new Intent(this, DepositHistory.class);
                    intent.putExtra("tab", 1);
                    this.startActivity(intent);
                }
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }
    }
}
