/*
 * Lets the user top up gold with a phone scratch card. onCreate fills two spinners from
 * string-array resources, sends a check request and sets up the toolbar. onClick validates the
 * PIN, serial and face value, then posts them together with the user's base parameters and two
 * hashes. While the request runs, a spinning icon and a disabled button block repeat submits, and
 * both callbacks restore them. A successful reply opens DepositHistory, which the options menu can
 * also open.
 */
package com.elvavia.truyenhd.ui.user.deposit.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.params.ResultParam;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.popup.Popup;
import com.elvavia.truyenhd.ui.tag.TagParam;
import com.elvavia.truyenhd.ui.user.deposit.history.DepositHistory;

import app.book.adapter.TagSpinnerAdapter;

import app.network.AppHelper;
import app.network.ApiService;
import app.network.IconAnimator;
import app.network.UserHelper;

import deposit.DepositCardResponseCallback;

import util.HashUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DepositCard extends AppCompatActivity
        implements View.OnClickListener {

    // Input And Spinner
    public LinearLayout clickButton;
    /**
     * Warning about choosing the wrong face value; it is set through Html.fromHtml so the strong
     * tags render as bold instead of showing literally.
     */
    public TextView dangerText;
    public EditText goldInput, numberInput, serialInput;
    public FontAwesome clickIcon;
    public Spinner networkSpinner, vndSpinner;

    // Value of Spinner
    public TagSpinnerAdapter networkAdapter;
    /**
     * Kept so onClick can read the slug of the selected network by spinner position; each tag is
     * built from the same array string passed twice.
     */
    public List<TagParam> networkTags;
    /**
     * Amounts sent to the server, offset by one from the face-value spinner because that spinner's
     * first entry is a prompt with no amount.
     */
    public String[] vndValues;
    public TagSpinnerAdapter vndAdapter;

    public int maxCardLength = 100;
    public int maxSerialLength = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppHelper.applyTheme(this);

        setContentView(R.layout.user_deposit_card);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        dangerText = findViewById(R.id.user_deposit_card_danger_text);

        goldInput = findViewById(R.id.user_deposit_card_gold);

        numberInput = findViewById(R.id.user_deposit_card_number);

        serialInput = findViewById(R.id.user_deposit_card_seri);

        clickButton = findViewById(R.id.user_deposit_card_click);
        clickIcon = findViewById(R.id.user_deposit_card_click_icon);
        clickButton.setOnClickListener(this);

        networkSpinner = findViewById(R.id.user_deposit_card_network_spinner);

        vndSpinner = findViewById(R.id.user_deposit_card_vnd_spinner);

        // danger text
        String text = "Chú ý: Chọn sai <strong>Mệnh Giá Thẻ</strong> => sẽ lấy theo mệnh giá nhỏ hơn. Và trừ 50% số Vàng nhận được.";
        dangerText.setText(Html.fromHtml(text));

        // value spinner
        vndValues = getResources().getStringArray(R.array.user_deposit_card_vnd_value);

        // network card
        networkTags = new ArrayList<>();
        String[] networkArray = getResources().getStringArray(R.array.user_deposit_card_network);
        for (int i = 0; i < networkArray.length; i++)
            networkTags.add(new TagParam(networkArray[i], networkArray[i]));
        networkAdapter = new TagSpinnerAdapter(
                this,
                R.layout.template_spinner_adapter,
                networkTags,
                0,
                R.dimen.dp2,
                "light");
        networkAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        networkSpinner.setAdapter(networkAdapter);

        // vnd card
        List<TagParam> vndTags = new ArrayList<>();
        // Display labels for the face values; onClick treats position 0 as not chosen.
        String[] vndArray = getResources().getStringArray(R.array.user_deposit_card_vnd);
        for (int i = 0; i < vndArray.length; i++)
            vndTags.add(new TagParam(vndArray[i], vndArray[i]));
        vndAdapter = new TagSpinnerAdapter(
                this,
                R.layout.template_spinner_adapter,
                vndTags,
                0,
                R.dimen.dp2,
                "light");
        vndAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        vndSpinner.setAdapter(vndAdapter);

        // Runs asynchronously, and its result goes to DepositCardResponseCallback, which is given
        // this activity.
        ApiService.instance.getDepositCardCheck().enqueue(new DepositCardResponseCallback(this));

        Toolbar toolbar = findViewById(R.id.truyen_toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so the action bar exists here; the
        // up arrow reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView toolbarTitle = findViewById(R.id.truyen_toolbar_title);
        toolbarTitle.setText("Nạp Vàng: Thẻ Cào");

    }

    @Override
    public void onClick(View v) {
        // Only the submit button registers this listener, and the id check keeps any other view
        // from triggering a submit.
        if (v.getId() == R.id.user_deposit_card_click) {
            String card = numberInput.getText().toString();
            String seri = serialInput.getText().toString();

            int vndIndex = vndSpinner.getSelectedItemPosition(); // entry 0 has no value
            // Empty fields are checked first, so a missing PIN or serial is reported even when no
            // face value is chosen; both errors open Popup with code 104 and a message.
            if (card.isEmpty() || seri.isEmpty()) {
                Intent intent = new Intent(this, Popup.class);
                intent.putExtra("code", 104);
                intent.putExtra("status", "Vui lòng nhập đầy đủ Mã Thẻ Cào và Số Seri");
                startActivity(intent);
            } else if (vndIndex == 0) { // user not choose good vnd
                Intent intent = new Intent(this, Popup.class);
                intent.putExtra("code", 104);
                intent.putExtra("status", "Vui lòng chọn đúng mệnh giá thẻ");
                startActivity(intent);
            } else {
                // Disabled before sending so a second tap cannot submit the card twice; both
                // callbacks re-enable it.
                clickButton.setClickable(false);

                String userID = UserHelper.getUserId(this);

                HashMap<String, String> params = UserHelper.buildUserParams(this);
                params.put("pin", card);
                params.put("telCo", networkTags.get(networkSpinner.getSelectedItemPosition()).getSlug());
                params.put("serial", seri);
                // The position is shifted by one to skip the prompt entry: choosing position 3
                // sends vndValues[2]. Position 0 never gets here because it was rejected above.
                params.put("amount", vndValues[vndSpinner.getSelectedItemPosition() - 1]);

                // auth covers the user id and serial, and auth2 also includes the PIN; each is a
                // fixed prefix plus these fields and the action name user_deposit_card, passed
                // through HashUtil.hash.
                String auth1 = HashUtil.hash("YOUR_AUTH_SALT" + userID + seri + "user_deposit_card");
                String auth2 = HashUtil.hash("YOUR_AUTH_SALT" + userID + card + seri + "user_deposit_card");
                params.put("auth", auth1);
                params.put("auth2", auth2);
                params.put("version", "1");

                Log.e("loglog", "" + params.keySet());

                // Starts the loading animation on the button icon; each callback clears it and
                // restores the fa_money glyph.
                IconAnimator.startLoadingAnimation(clickIcon);

                ApiService.instance.postDepositCard2(params).enqueue(new Callback<ResultParam>() {
                    @Override
                    public void onFailure(Call<ResultParam> call, Throwable t) {
                        // A failed call shows a connection error and resets the button so the user
                        // can retry.
                        AppHelper.showConnectionError(DepositCard.this.getApplicationContext());
                        clickIcon.clearAnimation();
                        clickIcon.setText(R.string.fa_money);
                        clickButton.setClickable(true);
                    }

                    @Override
                    public void onResponse(Call<ResultParam> call, Response<ResultParam> response) {
                        ResultParam data = response.body();
                        // Retrofit leaves the body null for a non-successful HTTP reply, so that
                        // case is also reported as a connection error.
                        if (data == null)
                            AppHelper.showConnectionError(getApplicationContext());
                        else if (data.getError() == 0) {
                            startActivity(new Intent(getApplicationContext(), DepositHistory.class));
                        } else
                            AppHelper.showPopupError(getApplicationContext(), data.getStatus());
                        clickIcon.clearAnimation();
                        clickIcon.setText(R.string.fa_money);
                        clickButton.setClickable(true);
                    }
                });
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.user_deposit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.user_deposit_history:
                // When the user is not logged in, the tap is still consumed (true is returned) but
                // nothing opens.
                if (UserHelper.isLoggedIn(this)) {
                    Intent intent = new Intent(this, DepositHistory.class);
                    // DepositHistory selects the tab given by this extra, here the first one.
                    intent.putExtra("tab", 0);
                    startActivity(intent);
                }
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
