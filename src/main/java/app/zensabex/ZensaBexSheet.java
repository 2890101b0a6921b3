/*
 * Shows a bottom sheet of reader settings with ten background colors, indexed 0 to 9, and a text
 * size slider. onAttach must run first: it keeps the context, casts it to ReaderSettingsListener
 * as the callback and gets the activity's ColorViewModel. onViewCreated looks up the views and
 * restores the saved color and text size from the default shared preferences. For a saved color of
 * 2 or more, it also arranges a scroll to that color. A tap on a color row goes through onClick,
 * which turns the row id into an index, and then selectColor. selectColor swaps the selection
 * icons, saves the index and notifies the callback and the view model.
 */
package app.zensabex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;

import app.chapter.ColorViewModel;
import app.chapter.ReaderSettingsListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.slider.Slider;
import com.elvavia.truyenhd.R;

public class ZensaBexSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Index 0 to 9 of the color whose icon is shown. ScrollToColumnTask reads it, and it is kept
     * in step with the saved preference.
     */
    public int selectedColor = 0;
    /**
     * One icon per color, shown only for the selected one. They are assigned in onViewCreated, so
     * they are null before it.
     */
    public TextView defaultIcon, grayMarbleIcon, coralSandIcon, mistyMauveIcon, islandSkyIcon, harborGreenIcon,
    autumnBrownIcon, midnightBlueIcon, mysticBlackIcon, amsterdamIcon;
    public ColorViewModel viewModel;
    public HorizontalScrollView colorScroll;
    /**
     * Pixel width of one color column, 0 until ScrollWidthLayoutListener measures the row.
     */
    public int columnWidth = 0;
    public Slider textSizeSlider;

    /**
     * Set in onAttach. The host context must implement ReaderSettingsListener, or the cast there
     * throws ClassCastException.
     */
    public Context context;
    public ReaderSettingsListener callback;

    /**
     * Makes the icon for index pos visible, and an index outside 0 to 9 changes nothing. It never
     * hides other icons, so callers must hide the old one themselves.
     */
    public final void showColorIcon(int pos){
        TextView selectIcon;
        switch (pos){
            case 0:
                selectIcon = defaultIcon;
                break;
            case 1:
                selectIcon = grayMarbleIcon;
                break;
            case 2:
                selectIcon = coralSandIcon;
                break;
            case 3:
                selectIcon = mistyMauveIcon;
                break;
            case 4:
                selectIcon = islandSkyIcon;
                break;
            case 5:
                selectIcon = harborGreenIcon;
                break;
            case 6:
                selectIcon = autumnBrownIcon;
                break;
            case 7:
                selectIcon = midnightBlueIcon;
                break;
            case 8:
                selectIcon = mysticBlackIcon;
                break;
            case 9:
                selectIcon = amsterdamIcon;
                break;
            default:
                return;
        }
        selectIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Only a change of index does work, and picking the color already selected just reassigns
     * selectedColor with no save or notification. For pos 4 while 1 is selected, the island sky
     * icon is shown, the gray marble icon is hidden, and 4 is saved and sent to the callback and
     * the view model.
     */
    public void selectColor(int pos) {
        boolean perform = false;
        if(pos != selectedColor){
            perform = true;
            showColorIcon(pos);

            // selectedColor still holds the old index here, because it is updated only after this
            // switch.
            switch (selectedColor){
                case 0:
                    defaultIcon.setVisibility(View.GONE);
                    break;
                case 1:
                    grayMarbleIcon.setVisibility(View.GONE);
                    break;
                case 2:
                    coralSandIcon.setVisibility(View.GONE);
                    break;
                case 3:
                    mistyMauveIcon.setVisibility(View.GONE);
                    break;
                case 4:
                    islandSkyIcon.setVisibility(View.GONE);
                    break;
                case 5:
                    harborGreenIcon.setVisibility(View.GONE);
                    break;
                case 6:
                    autumnBrownIcon.setVisibility(View.GONE);
                    break;
                case 7:
                    midnightBlueIcon.setVisibility(View.GONE);
                    break;
                case 8:
                    mysticBlackIcon.setVisibility(View.GONE);
                    break;
                case 9:
                    amsterdamIcon.setVisibility(View.GONE);
                    break;
            }
        }
        selectedColor = pos;

        if(perform){
            // Saved under the key onViewCreated reads, so the next opening of the sheet restores
            // this color.
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            editor.putInt("truyenhd_setting_chap_color", selectedColor);
            editor.apply();

            callback.onBackgroundColor(selectedColor);
            viewModel.colorData.setValue(selectedColor);

        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.chap_setting, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each color row is a clickable layout, and its id decides the index in onClick.
        LinearLayout defaultLayout, grayMarbleLayout, coralSandLayout, mistyMauveLayout, islandSkyLayout, harborGreenLayout,
                autumnBrownLayout, midnightBlueLayout, mysticBlackLayout, amsterdamLayout;

        defaultLayout = view.findViewById(R.id.chap_setting_color_default_layout);
        grayMarbleLayout = view.findViewById(R.id.chap_setting_color_graymarble_layout);
        coralSandLayout = view.findViewById(R.id.chap_setting_color_coralsand_layout);
        mistyMauveLayout = view.findViewById(R.id.chap_setting_color_mistymauve_layout);
        islandSkyLayout = view.findViewById(R.id.chap_setting_color_islandsky_layout);
        harborGreenLayout = view.findViewById(R.id.chap_setting_color_haborgreen_layout);
        autumnBrownLayout = view.findViewById(R.id.chap_setting_color_autumnbrown_layout);
        midnightBlueLayout = view.findViewById(R.id.chap_setting_color_midnightblue_layout);
        mysticBlackLayout = view.findViewById(R.id.chap_setting_color_mysticblack_layout);
        amsterdamLayout = view.findViewById(R.id.chap_setting_color_amsterdam_layout);

        defaultLayout.setOnClickListener(this);
        grayMarbleLayout.setOnClickListener(this);
        coralSandLayout.setOnClickListener(this);
        mistyMauveLayout.setOnClickListener(this);
        islandSkyLayout.setOnClickListener(this);
        harborGreenLayout.setOnClickListener(this);
        autumnBrownLayout.setOnClickListener(this);
        midnightBlueLayout.setOnClickListener(this);
        mysticBlackLayout.setOnClickListener(this);
        amsterdamLayout.setOnClickListener(this);

        defaultIcon = view.findViewById(R.id.chap_setting_color_default_icon);
        grayMarbleIcon = view.findViewById(R.id.chap_setting_color_graymarble_icon);
        coralSandIcon = view.findViewById(R.id.chap_setting_color_coralsand_icon);
        mistyMauveIcon = view.findViewById(R.id.chap_setting_color_mistymauve_icon);
        islandSkyIcon = view.findViewById(R.id.chap_setting_color_islandsky_icon);
        harborGreenIcon = view.findViewById(R.id.chap_setting_color_haborgreen_icon);
        autumnBrownIcon = view.findViewById(R.id.chap_setting_color_autumnbrown_icon);
        midnightBlueIcon = view.findViewById(R.id.chap_setting_color_midnightblue_icon);
        mysticBlackIcon = view.findViewById(R.id.chap_setting_color_mysticblack_icon);
        amsterdamIcon = view.findViewById(R.id.chap_setting_color_amsterdam_icon);

        colorScroll = view.findViewById(R.id.chap_setting_color_layout);

        textSizeSlider = view.findViewById(R.id.chap_setting_textsize);

        // Uses the context from onAttach, so that must already have run. Missing keys default to
        // color 0 and text size 100.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        selectedColor = prefs.getInt("truyenhd_setting_chap_color", 0);
        showColorIcon(selectedColor);
        // Scroll the color row so that the saved color is in view.
        if(selectedColor >= 2){
            // Colors 0 and 1 need no scroll. The layout listener stores the column width that the
            // posted task multiplies by the color index.
            colorScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollWidthLayoutListener(this));
            colorScroll.post(new ScrollToColumnTask(this));
        }

        int textsize = prefs.getInt("truyenhd_setting_textsize", 100);
        // The value is set before the listener is added, so restoring the saved size neither saves
        // it again nor updates the view model.
        textSizeSlider.setValue(textsize);
        textSizeSlider.addOnChangeListener(new TextSizeChangeListener(this, prefs));
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);

        context = ctx;
        callback = (ReaderSettingsListener) ctx;
        // Scoped to the activity, so other code using that activity's ColorViewModel sees the same
        // colorData and lockStateData values.
        viewModel = new ViewModelProvider(getActivity()).get(ColorViewModel.class);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int pos;
        // Maps each color row id to its index, in the same order as the icons in showColorIcon. An
        // unknown id does nothing.
        switch (view.getId()){
            case R.id.chap_setting_color_default_layout:
                pos = 0;
                break;
            case R.id.chap_setting_color_graymarble_layout:
                pos = 1;
                break;
            case R.id.chap_setting_color_coralsand_layout:
                pos = 2;
                break;
            case R.id.chap_setting_color_mistymauve_layout:
                pos = 3;
                break;
            case R.id.chap_setting_color_islandsky_layout:
                pos = 4;
                break;
            case R.id.chap_setting_color_haborgreen_layout:
                pos = 5;
                break;
            case R.id.chap_setting_color_autumnbrown_layout:
                pos = 6;
                break;
            case R.id.chap_setting_color_midnightblue_layout:
                pos = 7;
                break;
            case R.id.chap_setting_color_mysticblack_layout:
                pos = 8;
                break;
            case R.id.chap_setting_color_amsterdam_layout:
                pos = 9;
                break;
            default:
                return;
        }
        selectColor(pos);
    }
}
