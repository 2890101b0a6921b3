package app.withdraw;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.elvavia.truyenhd.ui.user.ruttien.bank.RutTienBankParam;

import app.network.NumberFormatter;

/**
 * Reformats the amount field as the user types and shows the fee, total and remaining balance.
 */
public class MoneyTextWatcher implements TextWatcher {
    public final EditText amountField;
    public final EditText remainingField;
    public final EditText feeField;
    public final EditText totalField;
    public final RutTienBankParam param;
    public MoneyTextWatcher(EditText amountField, RutTienBankParam param, EditText feeField, EditText totalField, EditText remainingField) {
        this.amountField    = amountField;
        this.param          = param;
        this.feeField       = feeField;
        this.totalField     = totalField;
        this.remainingField = remainingField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        // Xoá listener trước khi chỉnh sửa
        amountField.removeTextChangedListener(this);

        // Chuyển về dạng số thuần (loại bỏ dấu phẩy)
        String cleanString = s.toString().replaceAll("[^\\d]", "");

        // Nếu rỗng thì set là "0"
        if (cleanString.isEmpty()) {
            // Keeps Long.parseLong from throwing on an empty field.
            cleanString = "0"; // Đặt mặc định là 0 nếu người dùng xóa hết
        }

        // Xử lý tính phí rút tiền
        long amount = Long.parseLong(cleanString);

        // Hiển thị có dấu phân cách
        String formattedStr = NumberFormatter.formatNumberString(cleanString);

        // Cập nhật lại EditText rút tiền
        amountField.setText(formattedStr);
        // Reformatting changes the text length, so the cursor goes to the end to stay after the
        // last digit.
        amountField.setSelection(formattedStr.length());

        /*
        Calculate fee
         */
        if (amount < this.param.getMin2()) {
            long fee = this.param.getFee();

            // Hiển thị có dấu phân cách
            String formattedFee = NumberFormatter.formatLongWithCommas(fee);
            feeField.setText(formattedFee + " Vàng");

            // Tổng giá trị
            long total = amount + fee;
            String formattedTotal = NumberFormatter.formatLongWithCommas(total);
            this.totalField.setText(formattedTotal + " Vàng");

            // Số dư còn lại
            long remaining = this.param.getGold() - fee;

            // Hiển thị có dấu phân cách
            String formattedRemaining = NumberFormatter.formatLongWithCommas(remaining - amount);
            this.remainingField.setText(formattedRemaining + " Vàng");
        } else {
            feeField.setText("0 Vàng");

            // Tổng giá trị
            String formattedTotal = NumberFormatter.formatLongWithCommas(amount);
            this.totalField.setText(formattedTotal + " Vàng");

            // Số dư còn lại
            long remaining = this.param.getGold();

            // Hiển thị có dấu phân cách
            String formattedRemaining = NumberFormatter.formatLongWithCommas(remaining - amount);
            this.remainingField.setText(formattedRemaining + " Vàng");
        }

        // Thêm lại listener
        amountField.addTextChangedListener(this);
    }
}
