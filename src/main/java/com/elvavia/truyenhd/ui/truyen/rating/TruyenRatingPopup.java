/*
 * Bottom-sheet dialog where a logged-in reader scores a story from 1 to 10. The story id and three
 * views from the host screen come in through the constructor. A moving rating bar updates the
 * title and a short phrase. The send button posts the score with Retrofit, and a successful reply
 * writes the new average and total back into the host views. It also locks the sheet and records
 * in SharedPreferences that this story was rated.
 */
package com.elvavia.truyenhd.ui.truyen.rating;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.network.ApiService;
import app.network.IconAnimator;
import app.network.NumberFormatter;
import app.network.UserHelper;

import util.HashUtil;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;
import com.elvavia.truyenhd.ui.login.Login;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TruyenRatingPopup extends BottomSheetDialogFragment {
    private String truyenId;
    private RatingBar _ratingbar, _ratingbarpopup;
    private TextView _ratingtext;
    private LinearLayout _layout;
    private Context context;
    private TextView _title;
    private TextView _des;
    private LinearLayout _click;
    private FontAwesome _icon;

    /**
     * The framework needs this no-argument constructor to recreate the fragment. In that case the
     * fields are empty and onCreateView restores them.
     */
    public TruyenRatingPopup() {
    }

    /**
     * The id goes into the arguments as well as the field, because only the arguments survive
     * recreation. The views are held directly and are refetched when lost.
     */
    public TruyenRatingPopup(String truyenId, RatingBar _ratingbar, TextView _ratingtext, LinearLayout _layout) {
        this.truyenId = truyenId;
        this._ratingbar = _ratingbar;
        this._ratingtext = _ratingtext;
        this._layout = _layout;
        Bundle args = new Bundle();
        args.putString("truyenId", truyenId);
        setArguments(args);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the id from the arguments works both after the constructor and after a restore.
        // requireArguments throws if no arguments were ever set.
        truyenId = requireArguments().getString("truyenId");
        // After a restore the caller's views are gone, so the same ones are found again by id.
        if (_ratingbar == null) {
            _ratingbar = requireActivity().findViewById(R.id.truyen_rating);
            _ratingtext = requireActivity().findViewById(R.id.truyen_rating_text);
            _layout = requireActivity().findViewById(R.id.truyen_rating_layout);
        }
        return inflater.inflate(R.layout.truyen_rating_popup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        _title = (TextView) view.findViewById(R.id.truyen_rating_popup_title);
        _ratingbarpopup = (RatingBar) view.findViewById(R.id.truyen_rating_popup_rating);
        _des = (TextView) view.findViewById(R.id.truyen_rating_popup_des);
        _click = (LinearLayout) view.findViewById(R.id.truyen_rating_popup_click);
        _icon = (FontAwesome) view.findViewById(R.id.truyen_rating_popup_icon);


        _click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                runActionRating();
            }
        });

        // The int cast truncates a fractional rating, so 6.5 shows the phrase for 6 and the title
        // "Đánh Giá 6/10". A rating of 0 matches no case, keeps the previous phrase and shows
        // 0/10.
        _ratingbarpopup.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean b) {
                _des.setVisibility(View.VISIBLE);
                int i = (int) rating;
                switch (i) {
                    case 1:
                        _des.setText("Không còn gì để nói...");
                        break;
                    case 2:
                        _des.setText("WTF");
                        break;
                    case 3:
                        _des.setText("Cái gì thế này ?!");
                        break;
                    case 4:
                        _des.setText("Haizz");
                        break;
                    case 5:
                        _des.setText("Tạm");
                        break;
                    case 6:
                        _des.setText("Được");
                        break;
                    case 7:
                        _des.setText("Cũng được");
                        break;
                    case 8:
                        _des.setText("Khá đấy");
                        break;
                    case 9:
                        _des.setText("Hay");
                        break;
                    case 10:
                        _des.setText("Tuyệt đỉnh!");
                        break;
                }
                _title.setText("Đánh Giá " + i + "/10");
            }
        });

    }


    /**
     * A user who is not logged in goes to Login and nothing is sent. A logged-in user with a zero
     * rating gets a prompt instead of a request.
     */
    private void runActionRating() {
        if (UserHelper.isLoggedIn(context)) {
            float rate = _ratingbarpopup.getRating();
            if (rate > 0) {
                IconAnimator.startLoadingAnimation(_icon);
                HashMap<String, String> stringStringHashMap = new HashMap();
                stringStringHashMap.put("ID", truyenId);
                // The float is sent in its string form, so 7 goes out as "7.0". The same text is
                // part of the auth hash input.
                stringStringHashMap.put("rating", rate + "");
                // request signature expected by the server
                stringStringHashMap.put("auth", HashUtil.hash("YOUR_AUTH_SALT" + rate + truyenId + "truyen_rating"));
                Call<TruyenRatingParam> response = ApiService.instance.postTruyenRating(stringStringHashMap);
                // Retrofit on Android calls these callbacks on the main thread, so they can touch
                // views directly. Both paths stop the loading animation started before the
                // request.
                response.enqueue(new Callback<TruyenRatingParam>() {
                    @Override
                    public void onResponse(Call<TruyenRatingParam> response, Response<TruyenRatingParam> hand_500) {

                        TruyenRatingParam body = hand_500.body();
                        // A null body, as Retrofit returns for a non-success HTTP status, is
                        // handled the same way as a server error code.
                        if (body != null && body.getError() == 0) {
                            _ratingbar.setRating(Float.parseFloat(body.getAverage()));
                            _ratingbar.getProgressDrawable().setColorFilter(
                                    context.getResources().getColor(R.color.primary2), PorterDuff.Mode.SRC_ATOP);
                            // Once the score is accepted, the popup rating bar becomes read-only
                            // and the send button stops taking clicks, so the same sheet cannot
                            // submit again.
                            _ratingbarpopup.setIsIndicator(true);
                            _click.setClickable(false);
                            _des.setText("Cảm ơn bạn đã đánh giá!");
                            _des.setTextColor (context.getResources().getColor(R.color.text_success));
                            _icon.setText(R.string.fa_send);
                            // The average is rounded to two decimals for the label, while the host
                            // rating bar above gets the unrounded parsed value.
                            _ratingtext.setText(Html.fromHtml("<b>" + NumberFormatter.roundToTwoDecimals(body.getAverage()) + "</b>/10 trên tổng số <b>" + body.getTotal() + "</b> lượt đánh giá"));

                            // The host rating layout stops taking clicks after a successful
                            // rating.
                            _layout.setClickable(false);


                            // Records that this story id has been rated, with the id as the key
                            // and true as the value. apply writes to disk asynchronously.
                            SharedPreferences sharedPref = context.getSharedPreferences("truyenhd_rating", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putBoolean(truyenId, true);
                            editor.apply();

                        } else {
                            _icon.setText(R.string.fa_danger);
                        }

                        _icon.clearAnimation();
                    }

                    @Override
                    public void onFailure(Call<TruyenRatingParam> call, Throwable t) {
                        _icon.setText(R.string.fa_danger);
                        _icon.clearAnimation();
                    }
                });


            } else {
                _des.setText("Bạn vẫn chưa đánh giá");
                _des.setVisibility(View.VISIBLE);

            }

        } else {

            startActivity(new Intent(context, Login.class));
        }


    }
}
