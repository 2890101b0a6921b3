/*
 * Shows the popular tags returned by HashUtil.getPopularTags as a wrapping grid of cells with an
 * icon and a label. For each tag, the slug selects a font icon string resource. Then a
 * PopularTagView is built from the name, that icon, the tag's position and the whole list. Slugs
 * with no matching case keep icon 0, which PopularTagView treats as having no icon.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.flexbox.FlexboxLayout;
import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.ui.tag.TagParam;

import util.HashUtil;

import java.util.List;

public class PopularFragment extends Fragment {

    public FlexboxLayout flexboxLayout;

    public Context context;

    public PopularFragment() {
        super(R.layout.home_category_popular);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout layout = view.findViewById(R.id.home_category_popular_layout);
        flexboxLayout = view.findViewById(R.id.home_category_popular_flexbox);

        List<TagParam> list = HashUtil.getPopularTags();

        LayoutInflater layoutInflater = getLayoutInflater();

        for (int i = 0; i < list.size(); i++) {
            // Android resource IDs are never 0, so 0 works as the "no icon" marker that
            // PopularTagView checks for.
            int icon = 0;

            // A switch on a String calls hashCode on the value, so a null slug would throw
            // NullPointerException here.
            switch (list.get(i).getSlug()) {
                // Fall-through lets several slugs share one icon; for example, "xuyen-nhanh" falls
                // into this case and also gets fa_history.
                case "xuyen-khong":
                case "xuyen-nhanh":
                    icon = R.string.fa_history;
                    break;
                case "ngon-tinh":
                case "sung":
                    icon = R.string.fa_heartbeat;
                    break;
                case "do-thi":
                    icon = R.string.fa_dothi;
                    break;
                case "hai-huoc":
                    icon = R.string.fa_haihuoc;
                    break;
                case "dam-my":
                    icon = R.string.fa_dammy;
                    break;
                case "trong-sinh":
                    icon = R.string.fa_trongsinh;
                    break;
                case "khoa-huyen":
                    icon = R.string.fa_maybay;
                    break;
                case "tuong-lai":
                    icon = R.string.fa_tuonglai;
                    break;
                case "linh-di":
                    icon = R.string.fa_ghost;
                    break;
                case "di-gioi":
                    icon = R.string.fa_traidat;
                    break;
                case "trinh-tham":
                    icon = R.string.fa_user_secret;
                    break;
                case "nguoc":
                    icon = R.string.fa_face_sad;
                    break;
                case "di-nang":
                    icon = R.string.fa_dinang;
                    break;
                case "huyen-huyen":
                    icon = R.string.fa_magic;
                    break;
                case "teen":
                // "vuon-truong" is in none of ClassFragment's rows, but it still gets the teen
                // icon if the popular list contains it.
                case "vuon-truong":
                    icon = R.string.fa_teen;
                    break;
                case "vong-du":
                    icon = R.string.fa_gamepad;
                    break;
                case "dong-nhan":
                    icon = R.string.fa_mission;
                    break;
                case "bach-hop":
                    icon = R.string.fa_bachhop;
                    break;
            }

            // Cells are appended in list order, and each gets index i into the shared list, so the
            // third tag gets i = 2.
            flexboxLayout.addView(new PopularTagView(context, list.get(i).getName(), icon, i, list));
        }
    }
}
