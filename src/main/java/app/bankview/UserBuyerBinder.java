/*
 * Fills one buyer row from a RutTienBankViewParam: the buyer's name tinted by role, a blurred
 * avatar, a bouncing check icon, and an avatar tap that opens the Author screen for that buyer.
 */
package app.bankview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.author.Author;
import com.elvavia.truyenhd.ui.user.ruttien.history.tab.bank.view.RutTienBankViewParam;

import app.network.AppHelper;
import app.network.UserHelper;

public class UserBuyerBinder {
    public static void bind(Context context, final RutTienBankViewParam param, TextView name,ImageView avatar, FontAwesome checkedIcon){
        name.setText(param.getUser_id_buy_name());
        //load avatar
        AppHelper.loadBlurredImage(context,param.getUser_id_buy_avatar(),avatar,false);
        UserHelper.applyRoleColor(context,name,param.getUser_id_buy_role());
        // Moves the icon from 0 to -20 pixels on Y over 200 ms, and REVERSE brings it back,
        // repeating forever; fillAfter keeps the last transform applied once the animation ends.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, -20);
        anim.setDuration(200);
        anim.setRepeatCount(TranslateAnimation.INFINITE);
        anim.setFillAfter(true);
        anim.setRepeatMode(TranslateAnimation.REVERSE);
        checkedIcon.startAnimation(anim);
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The buyer id is read from param when the tap happens, not when bind runs.
                Intent i = new Intent(context, Author.class);
                i.putExtra("USER_ID", param.getUser_id_buy());
                context.startActivity(i);
            }
        });
    }
}
