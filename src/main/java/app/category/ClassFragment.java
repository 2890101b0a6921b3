/*
 * Builds the fixed genre browser: seven rows of hard-coded tag chips, each under its own heading.
 * onViewCreated fills one TagParam list per row and passes it to addTags. addTags inflates one
 * "#name" chip per entry and gives each chip a click listener holding its index and that row's
 * list. Nothing is read from storage or the network, and the chips are built only when the view is
 * created, so resuming does not add them again.
 */
package app.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.mclass.TagLayout;
import com.elvavia.truyenhd.ui.tag.TagParam;

import app.keyword.TagTaxonomyClickListener;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends Fragment {

    /**
     * Set in onAttach and passed to every chip's click listener; the fragment lifecycle attaches
     * before creating the view, so it is already set when addTags runs.
     */
    public Context context;

    public ClassFragment() {
        super(R.layout.home_category_class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        // Adds nothing to the base behavior: unlike the bookmark tab, these rows are static, so
        // there is nothing to reload on resume.
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayout layout = view.findViewById(R.id.home_category_class_layout);
        // The tagN and textN views pair by number: tag1 holds the chips shown under heading text1,
        // and so on up to 7.
        TagLayout tag1 = view.findViewById(R.id.home_category_class_tag1);
        TagLayout tag2 = view.findViewById(R.id.home_category_class_tag2);
        TagLayout tag3 = view.findViewById(R.id.home_category_class_tag3);
        TagLayout tag4 = view.findViewById(R.id.home_category_class_tag4);
        TagLayout tag5 = view.findViewById(R.id.home_category_class_tag5);
        TagLayout tag6 = view.findViewById(R.id.home_category_class_tag6);
        TagLayout tag7 = view.findViewById(R.id.home_category_class_tag7);

        TextView text1 = view.findViewById(R.id.home_category_class_text1);
        TextView text2 = view.findViewById(R.id.home_category_class_text2);
        TextView text3 = view.findViewById(R.id.home_category_class_text3);
        TextView text4 = view.findViewById(R.id.home_category_class_text4);
        TextView text5 = view.findViewById(R.id.home_category_class_text5);
        TextView text6 = view.findViewById(R.id.home_category_class_text6);
        TextView text7 = view.findViewById(R.id.home_category_class_text7);

        // Each row gets its own fresh list, because every chip's click listener keeps a reference
        // to the list it was built from.
        List<TagParam> row1 = new ArrayList<>();

        row1.add(new TagParam("can-dai", "Cận Đại"));
        row1.add(new TagParam("co-dai", "Cổ Đại"));
        row1.add(new TagParam("di-gioi", "Dị Giới"));
        row1.add(new TagParam("do-thi", "Đô Thị"));
        row1.add(new TagParam("trong-sinh", "Trọng Sinh"));
        row1.add(new TagParam("tuong-lai", "Tương Lai"));
        row1.add(new TagParam("xuyen-khong", "Xuyên Không"));
        row1.add(new TagParam("xuyen-nhanh", "Xuyên Nhanh"));

        addTags(tag1, row1);

        List<TagParam> row2 = new ArrayList<>();

        // "do-thi" also appears in row1. The repeat causes no conflict because each row's
        // listeners index into their own list, so this chip resolves to position 0 of row2.
        row2.add(new TagParam("do-thi", "Đô Thị"));
        row2.add(new TagParam("tong-tai", "Tổng Tài"));
        row2.add(new TagParam("showbiz", "Showbiz"));
        row2.add(new TagParam("quan-nhan", "Quân Nhân"));
        row2.add(new TagParam("hac-bang", "Hắc Bang"));
        row2.add(new TagParam("trinh-tham", "Trinh Thám"));
        row2.add(new TagParam("gia-dau", "Gia Đấu"));
        row2.add(new TagParam("teen", "Teen"));

        addTags(tag2, row2);

        List<TagParam> row3 = new ArrayList<>();
        row3.add(new TagParam("ngon-tinh", "Ngôn Tình"));
        row3.add(new TagParam("dam-my", "Đam Mỹ"));
        row3.add(new TagParam("bach-hop", "Bách Hợp"));
        row3.add(new TagParam("1x1", "1x1"));
        row3.add(new TagParam("np", "NP"));
        row3.add(new TagParam("vo-cp", "Vô CP"));
        row3.add(new TagParam("nhieu-cp", "Nhiều CP"));

        addTags(tag3, row3);

        List<TagParam> row4 = new ArrayList<>();
        // Chips are added in insertion order, so reordering these add calls reorders the chips on
        // screen.
        row4.add(new TagParam("he", "HE"));
        row4.add(new TagParam("se", "SE"));
        row4.add(new TagParam("oe", "OE"));

        addTags(tag4, row4);

        List<TagParam> row5 = new ArrayList<>();
        row5.add(new TagParam("sac", "Sắc"));
        row5.add(new TagParam("nguoc", "Ngược"));
        row5.add(new TagParam("nguoc-tra", "Ngược Tra"));
        row5.add(new TagParam("sung", "Sủng"));
        row5.add(new TagParam("thanh-thuy-van", "Thanh Thuỷ Văn"));
        row5.add(new TagParam("hai-huoc", "Hài Hước"));
        row5.add(new TagParam("cau-huyet", "Cẩu Huyết"));

        addTags(tag5, row5);

        List<TagParam> row6 = new ArrayList<>();
        row6.add(new TagParam("kiem-hiep", "Kiếm Hiệp"));
        row6.add(new TagParam("tien-hiep", "Tiên Hiệp"));
        row6.add(new TagParam("vong-du", "Võng Du"));
        row6.add(new TagParam("huyen-huyen", "Huyền Huyễn"));
        row6.add(new TagParam("khoa-huyen", "Khoa Huyễn"));
        row6.add(new TagParam("he-thong", "Hệ Thống"));
        row6.add(new TagParam("mat-the", "Mạt Thế"));
        row6.add(new TagParam("di-nang", "Dị Năng"));
        row6.add(new TagParam("zombie", "Zombie"));

        addTags(tag6, row6);

        List<TagParam> row7 = new ArrayList<>();
        row7.add(new TagParam("linh-di", "Linh Dị"));
        row7.add(new TagParam("nu-phu", "Nữ Phụ"));
        row7.add(new TagParam("phan-dien", "Phản Diện"));
        row7.add(new TagParam("dong-nhan", "Đồng Nhân"));
        row7.add(new TagParam("nu-cuong", "Nữ Cường"));
        row7.add(new TagParam("phuong-tay", "Phương Tây"));
        row7.add(new TagParam("dien-van", "Điền Văn"));
        row7.add(new TagParam("nghich-tap", "Nghịch Tập"));
        row7.add(new TagParam("va-mat", "Vả Mặt"));
        // Slug and label are independent strings here: this label is longer than the slug, and
        // nothing derives one from the other.
        row7.add(new TagParam("bao-thu", "Báo Thù Rửa Hận"));

        addTags(tag7, row7);


        // Headings are set after the chips, but the order does not matter because each heading is
        // a separate view from its row.
        text1.setText("Thời Gian, Không Gian");
        text2.setText("Hiện Đại");
        text3.setText("Giới Tính");
        text4.setText("Kết Thúc");
        text5.setText("Văn");
        text6.setText("Viễn Tưởng");
        text7.setText("Khác");
    }

    /**
     * Appends one chip per entry without clearing tagLayout first, so calling it twice on the same
     * row would duplicate every chip.
     */
    public final void addTags(TagLayout tagLayout, List<TagParam> list) {
        int size = list.size();
        LayoutInflater layoutInflater = getLayoutInflater();
        for (int i = 0; i < size; i++) {
            // With no parent given at inflation, the returned root is the chip itself and its XML
            // layout_ attributes are not applied; addView then attaches it.
            View adapter = layoutInflater.inflate(R.layout.home_category_class_adapter, null, false);
            TextView textView = adapter.findViewById(R.id.home_category_class_adapter_textview);
            textView.setText("#" + list.get(i).getName());
            // i is the chip's position within this row's list; for example, the third chip of row4
            // gets index 2 and the list [he, se, oe].
            textView.setOnClickListener(new TagTaxonomyClickListener(context, i, list));
            tagLayout.addView(adapter);
        }
    }
}
