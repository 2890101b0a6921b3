/*
 * Abstract data-binding base for a form screen built from seven included input fields, each held
 * as its own child binding; the subclass maps the inflated layout and passes the children and
 * plain views to this constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.truyenhd.FontAwesome;

public abstract class RuttienBankBinding extends ViewDataBinding {

/**
 * Each child is typed by the layout it was included from: the two search-box fields from
 * layout_edittext, the amount field from the numeric layout and the four login-input fields from
 * the disabled-input layout.
 */
public final SearchBoxBinding bankNumberField;
public final SignupInputBinding amountField;
public final LoginInputBinding afterWithdrawField;
public final LoginInputBinding currentField;
public final LoginInputBinding feeField;
public final SearchBoxBinding userField;
public final LoginInputBinding totalField;

    /**
     * Views arrive in the subclass's argument order, which differs from the field order; userField
     * comes first although bankNumberField is declared first.
     */
    public RuttienBankBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SearchBoxBinding userField
        , SearchBoxBinding bankNumberField
        , LinearLayout userRuttienBankCreate
        , FontAwesome userRuttienBankCreateIcon
        , LinearLayout userRuttienBankCreateLayout
        , LoginInputBinding feeField
        , SignupInputBinding amountField
        , LoginInputBinding afterWithdrawField
        , LoginInputBinding currentField
        , TextView userRuttienBankInfo
        , ProgressBar userRuttienBankProgressbar
        , SwipeRefreshLayout userRuttienBankRefresh
        , Spinner userRuttienBankSpinner
        , LinearLayout userRuttienBankTelegramConnect
        , LinearLayout userRuttienBankTelegramLayout
        , View id
        , LoginInputBinding totalField
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankNumberField = bankNumberField;
        this.amountField = amountField;
        this.afterWithdrawField = afterWithdrawField;
        this.currentField = currentField;
        this.feeField = feeField;
        this.userField = userField;
        this.totalField = totalField;
    }
}
