/*
 * Shows the nomination ranking for the last 30 days, titled "Top Đề Cử - 30 Ngày Qua", with a
 * three-place podium above a RecyclerView. onCreate sets the theme and layout, and then adjusts
 * the window so the app draws its own system bar backgrounds. It binds the podium views and the
 * back button to one onClick and marks the podium with the ticket glyph. Last, it enqueues
 * getBxhUserTicket with a TicketRankCallback that is given this activity. Podium taps open the
 * Author screen for the user at that rank, but only when users holds that many entries.
 */
package com.elvavia.truyenhd.ui.home.bxh;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.AppHelper;
import app.network.ApiService;
import app.network.AppUtils;
import app.rank.AuthorFanAdapter;
import app.rank.TicketRankCallback;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.author.Author;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BXHUserTicket extends AppCompatActivity implements View.OnClickListener {
    /**
     * The podium views are public so that code holding this activity, such as the
     * TicketRankCallback given it below, can reach them.
     */
    public TextView top1Name;
    public TextView top2Name;
    public TextView top3Name;
    public TextView top1Number;
    public TextView top2Number;
    public TextView top3Number;

    public CircleImageView top1Avatar;
    public CircleImageView top2Avatar;
    public CircleImageView top3Avatar;


    public RecyclerView recyclerView;
    public TextView titleView;
    /**
     * The ranked users. This class does not assign the list, so it stays null until set from
     * outside, and every read in onClick is guarded.
     */
    public List<BXHUserParam> users;
    public AuthorFanAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // applyTheme comes before setContentView so the layout is inflated with the chosen theme.
        AppHelper.applyTheme(this);
        setContentView(R.layout.home_bxh_follower);

        // With no window background drawable, only the layout's own background shows behind the
        // content.
        getWindow().setBackgroundDrawable(null);
        // This flag tells the window to draw behind the status and navigation bars, which the
        // transparent status bar set at the end of onCreate depends on.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        top1Avatar = findViewById(R.id.home_bxh_follower_top1_avatar);
        top2Avatar = findViewById(R.id.home_bxh_follower_top2_avatar);
        top3Avatar = findViewById(R.id.home_bxh_follower_top3_avatar);

        top1Name = findViewById(R.id.home_bxh_follower_top1_name);
        top2Name = findViewById(R.id.home_bxh_follower_top2_name);
        top3Name = findViewById(R.id.home_bxh_follower_top3_name);
        top1Number = findViewById(R.id.home_bxh_follower_top1_number);
        top2Number = findViewById(R.id.home_bxh_follower_top2_number);
        top3Number = findViewById(R.id.home_bxh_follower_top3_number);

        // Each place's avatar and name are wired to the same handler and share a case in onClick.
        top1Avatar.setOnClickListener(this);
        top2Avatar.setOnClickListener(this);
        top3Avatar.setOnClickListener(this);

        top1Name.setOnClickListener(this);
        top2Name.setOnClickListener(this);
        top3Name.setOnClickListener(this);

        recyclerView = findViewById(R.id.home_bxh_follower_recyclerview);
        titleView = findViewById(R.id.home_bxh_user_title);

        FontAwesome backButton = findViewById(R.id.home_bxh_user_back);
        backButton.setOnClickListener(this);

        FontAwesome top1Exp =  findViewById(R.id.home_bxh_follower_top1_icon);
        FontAwesome top2Exp =  findViewById(R.id.home_bxh_follower_top2_icon);
        FontAwesome top3Exp =  findViewById(R.id.home_bxh_follower_top3_icon);

        // The ticket glyph marks this as the nomination ranking; the layout is shared with the
        // other rankings.
        top1Exp.setText(R.string.fa_ticket);
        top2Exp.setText(R.string.fa_ticket);
        top3Exp.setText(R.string.fa_ticket);

        titleView.setText("Top Đề Cử - 30 Ngày Qua");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets users as it is before the request has run.
        adapter = new AuthorFanAdapter(this, users);
        recyclerView.setAdapter(adapter);
        // enqueue does not block the UI thread. The callback is handed this activity so its reply
        // can reach the public fields.
        ApiService.instance.getBxhUserTicket().enqueue(new TicketRankCallback(this));
        AppUtils.setTransparentStatusBar(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // The check users.size() >= n stops a read past the end. For example, with one user, place
        // two and place three ignore taps and place one opens index 0.
        switch (v.getId()) {
            case R.id.home_bxh_follower_top1_avatar:
            case R.id.home_bxh_follower_top1_name:
                if (users != null && users.size() >= 1){
                    openAuthor(0);
                }
                break;
            case R.id.home_bxh_follower_top2_avatar:
            case R.id.home_bxh_follower_top2_name:
                if (users != null && users.size() >= 2){
                    openAuthor(1);
                }
                break;
            case R.id.home_bxh_follower_top3_avatar:
            case R.id.home_bxh_follower_top3_name:
                if (users != null && users.size() >= 3){
                    openAuthor(2);
                }
                break;
            // The back glyph closes only this screen.
            case R.id.home_bxh_user_back:
                finish();
                break;
        }
    }

    /**
     * Opens Author with the 0-based rank's user ID under USER_ID. The bounds are checked by
     * onClick, not here.
     */
    public final void openAuthor(int position){
        Intent intent = new Intent(this, Author.class);
        intent.putExtra("USER_ID", users.get(position).getID());
        startActivity(intent);
    }
}
