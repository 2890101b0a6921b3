/*
 * Builds the app's frequently asked questions screen, which shows two vertical lists of fixed
 * Vietnamese question and answer pairs: general topics and earning money. onCreate sets up the
 * theme, layout and toolbar first, then fills the static QaData.generalQa and QaData.earnQa lists.
 * Each list is wrapped in its own SelriLiaAdapter and bound to its RecyclerView, with a touch
 * helper for item clicks. The toolbar's up button closes the screen.
 */
package com.elvavia.truyenhd.ui.user.qa;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.AppHelper;
import app.nav.RecyclerItemClickHelper;
import app.selrilia.AnswerClickListener;
import app.selrilia.QuestionClickListener;
import app.selrilia.SelriLiaAdapter;

import com.elvavia.truyenhd.R;

import data.QaData;

import java.util.ArrayList;

/**
 * An activity that owns the two FAQ lists and their adapters; its rows come from SelriLiaParam
 * question and answer pairs.
 */
public class SelriLia extends AppCompatActivity {
    /**
     * The first list holds general questions and the second holds earning questions; both are
     * bound in onCreate.
     */
    public RecyclerView generalList, earnList;
    /**
     * Each adapter wraps one of the QaData lists that is built in onCreate.
     */
    public SelriLiaAdapter generalAdapter, earnAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so whatever AppHelper.applyTheme sets is in place when the
        // layout inflates.
        AppHelper.applyTheme(this);
        setContentView(R.layout.user_qa);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        generalList = findViewById(R.id.user_qa_recyclerview);
        earnList = findViewById(R.id.user_qa_recyclerview2);
        Toolbar myToolbar = findViewById(R.id.truyen_toolbar);
        // setSupportActionBar must run first, or the getSupportActionBar calls below return null
        // and throw.
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden because a separate TextView in the toolbar shows the
        // heading text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView toolbarTitle = findViewById(R.id.truyen_toolbar_title);
        toolbarTitle.setText("Câu Hỏi Thường Gặp");


        // A RecyclerView lays out no rows until it has a layout manager, so one is set before the
        // adapter.
        generalList.setLayoutManager(new LinearLayoutManager(this));
        // QaData.generalQa is given a new ArrayList on each onCreate, so recreating the activity,
        // for example after rotation, replaces the entries instead of adding them again.
        String a1t = "Vàng dùng để làm gì?";
        String a1d = "Dùng để mua chương VIP, bố cáo truyện, donate cho thành viên mình yêu thích và nhiều tính năng thú vị khác";
        (QaData.generalQa = new ArrayList<>()).add(new SelriLiaParam(a1t, a1d));

        QaData.generalQa.add(new SelriLiaParam("Làm sao để kiếm Vàng?", "- Cách đơn giản nhất là Nạp Tiền\n" +
                "- Giới thiệu thành viên\n" +
                "- Được donate từ thành viên khác\n" +
                "- Khó hơn là làm Nhiệm Vụ\n" +
                "- Đăng truyện và set chương VIP. Nếu có độc giả mua bạn sẽ được Vàng.\n" +
                "- Quy đổi từ lượt xem của truyện sang Vàng"));

        QaData.generalQa.add(new SelriLiaParam("1 Vàng có giá trị bao nhiêu VNĐ?", "1 Vàng = 1 VNĐ"));

        QaData.generalQa.add(new SelriLiaParam("Tôi nạp Vàng sau bao lâu sẽ nhận được?", "- Đối với Paypal bạn sẽ nhận được ngay\n" +
                "- Đối với thẻ cào sẽ trong khoảng thời gian 1 phút"));

        QaData.generalQa.add(new SelriLiaParam("Ánh Kim dùng để làm gì?", "Ánh Kim chỉ sử dụng 1 mục đích duy nhất là đề cử truyện"));

        QaData.generalQa.add(new SelriLiaParam("Làm sao để kiếm Ánh Kim?", "Khi Nạp Vàng bằng bất cứ hình thức nào bạn sẽ nhận được Ánh Kim đi kèm"));

        QaData.generalQa.add(new SelriLiaParam("Truyện có trên web nhưng tôi tìm kiếm không thấy có trên app?", "Cách 1\n" +
                "Cài đặt đủ 18 tuổi sau đó vào tìm kiếm rồi chuyển từ Tất Cả sang Tất Cả (+).\n\n" +
                " Cách 2\n" +
                " Click vào banner cuối website https://storyhub.example, trình duyệt sẽ chuyển hướng bạn qua app"));

        QaData.generalQa.add(new SelriLiaParam("Truyện VIP khi nào sẽ mở miễn phí?", "Hệ thống không tự mở miễn phí cho các bạn. Phụ thuộc vào thành viên quản lý truyện đó (tác giả, dịch giả, đồng quản lý,..)"));

        QaData.generalQa.add(new SelriLiaParam("Tại sao comment của tôi không được duyệt?", "Để bình luận được duyệt, phải thỏa mãn tất cả các yêu cầu sau:\n\n- Không được xúc phạm, đe dọa đến bất kỳ cá nhân/ tổ chức nào\n" + "- Không được dẫn link đến website khác\n" + "- Không lôi kéo thành viên"));

        QaData.generalQa.add(new SelriLiaParam("Tại sao tôi nhắn tin qua Facebook, Telegram không được phản hồi?", "Vui lòng vào thẳng vấn đề, đặt rõ câu hỏi. Nếu gặp lỗi hãy chụp ảnh màn hình hoặc quay lại video để bộ phận kỹ thuật có thể giải quyết nhanh hơn."));

        QaData.generalQa.add(new SelriLiaParam("Làm sao để nhận thông báo truyện khi ra chương mới", "Vui lòng bấm vào biểu tượng quả chuông ở mỗi đầu truyện."));

        QaData.generalQa.add(new SelriLiaParam("Lịch sử đọc truyện?", "Lịch sử đọc truyện chỉ lưu trên thiết bị, không đồng bộ vào tài khoản. Nếu bạn yêu thích truyện nào đó hãy cho nó vào tủ truyện"));

        // The adapter is built only after every general entry has been added, so it sees the full
        // list from the start.
        generalAdapter = new SelriLiaAdapter(this, QaData.generalQa);
        generalList.setAdapter(generalAdapter);
        // Clicks in the general list go to a QuestionClickListener, through a helper that takes
        // the RecyclerView it watches.
        generalList.addOnItemTouchListener(new RecyclerItemClickHelper(this, generalList, new QuestionClickListener(this)));


        // The earnings list is set up the same way as the general list: a layout manager first,
        // then new entries in a fresh QaData.earnQa, then the adapter.
        earnList.setLayoutManager(new LinearLayoutManager(this));

        (QaData.earnQa = new ArrayList<>()).add(new SelriLiaParam("Tôi có thể kiếm tiền với truyện của mình?", "Với truyện sáng tác/ dịch/ edit bạn có thể bật chương VIP để tạo ra doanh thu."));

        QaData.earnQa.add(new SelriLiaParam("Tôi có thể kiếm tiền với truyện sưu tầm?", "Hoàn toàn được, bạn có thể dùng chắc năng quy đổi từ lượt xem thành Vàng"));

        QaData.earnQa.add(new SelriLiaParam("Tỷ lệ chia sẻ doanh thu của website?", "90%, tỷ lệ này dành cho tất cả thành viên"));

        QaData.earnQa.add(new SelriLiaParam("Tôi rút Vàng sau bao lâu sẽ nhận được?", "- Khi thực hiện rút tiền về tài khoản, bạn sẽ nhận được trong 24h trừ ngày nghỉ và lễ tết."));

        QaData.earnQa.add(new SelriLiaParam("Tôi có mất phí rút tiền không?", "Hoàn toàn miễn phí"));

        QaData.earnQa.add(new SelriLiaParam("Truyện của tôi đã có trên hệ thống. Tôi muốn quyền quản lý?", "Nếu bạn sáng tác/ dịch/ edit truyện đó. Bạn hoàn toàn có thể lấy quyền quản lý, vui lòng truy cập BOT để được nhận hướng dẫn chi tiết."));

        QaData.earnQa.add(new SelriLiaParam("Tại sao truyện của tôi không được duyệt?", "- Bạn phải click vào nút Yêu cầu BQT duyệt truyện thì truyện của bạn mới được xem xét đăng công khai. \n\n- Nếu đã đủ điều kiện mà truyện của bạn > 1 ngày chưa được duyệt, vui lòng liên hệ BQT"));

        QaData.earnQa.add(new SelriLiaParam("Tôi muốn đăng tiếp truyện đã có trên hệ thống?", "Bạn truy cập website StoryHub >> vào truyện bạn muốn đăng tiếp >> Ấn vào Xin Quyền Quản Lý (Bên dưới thành viên quản lý)"));

        // The earnings adapter is separate from the general one, so each RecyclerView keeps its
        // own data set.
        earnAdapter = new SelriLiaAdapter(this, QaData.earnQa);
        earnList.setAdapter(earnAdapter);
        // Unlike the general list, this list's clicks go to an AnswerClickListener.
        earnList.addOnItemTouchListener(new RecyclerItemClickHelper(this, earnList, new AnswerClickListener(this)));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow, turned on in onCreate, arrives as android.R.id.home; finish()
        // closes the screen and returning true marks the event handled.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Any other menu item falls through to the default AppCompatActivity handling.
        return super.onOptionsItemSelected(item);
    }
}
