package app.author;

import androidx.lifecycle.ViewModel;

import com.elvavia.truyenhd.ui.author.AuthorParam;

/***
 * ViewModel
 * Lưu dữ liệu thay đổi giữa các lần khởi tạo
 * xoay màn hình, hủy màn hình, ...
 ***/

public class AuthorViewModel extends ViewModel {
    public AuthorParam authorParam;
}
