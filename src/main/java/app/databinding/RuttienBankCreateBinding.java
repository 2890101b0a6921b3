/*
 * Abstract data-binding base for a form screen with seven included input fields, held as child
 * bindings so that a subclass and callers can reach each field's binding directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.truyenhd.FontAwesome;

public abstract class RuttienBankCreateBinding extends ViewDataBinding {

/**
 * Field types differ by role: one search-box binding, one signup-input binding for the status
 * field and five login-input bindings.
 */
public final SearchBoxBinding bankField;
public final LoginInputBinding amountField;
public final LoginInputBinding nameField;
public final LoginInputBinding numberField;
public final SignupInputBinding statusField;
public final LoginInputBinding feeField;
public final LoginInputBinding totalField;

    /**
     * Takes views in layout-mapping order, which mixes the child bindings with plain views, and
     * copies only the seven children into fields.
     */
    public RuttienBankCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout userRuttienBank
        , FontAwesome userRuttienBankCreateIcon
        , SearchBoxBinding bankField
        , LoginInputBinding nameField
        , LoginInputBinding numberField
        , LoginInputBinding feeField
        , ProgressBar userRuttienBankProgressbar
        , LoginInputBinding amountField
        , SwipeRefreshLayout userRuttienBankRefresh
        , View id
        , LoginInputBinding totalField
        , SignupInputBinding statusField
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bankField = bankField;
        this.amountField = amountField;
        this.nameField = nameField;
        this.numberField = numberField;
        this.statusField = statusField;
        this.feeField = feeField;
        this.totalField = totalField;
    }
}
