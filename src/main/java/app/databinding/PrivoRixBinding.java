/*
 * Binds a form layout made of seven included input rows, a toolbar, a refresh layout, a create
 * button with an icon, and a progress bar, and fills each include with a fixed hint and an icon
 * glyph. The static tables tell mapBindings where each view and include goes in a 14-slot array,
 * and the private constructor casts those slots into superclass fields. invalidateAll sets the
 * single dirty bit 0x80 and invalidates every include. executeBindings consumes that bit under the
 * same lock, pushes the hints and icon text, and then runs each include's own bindings. No layout
 * variables or observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;
import com.elvavia.truyenhd.truyenhd.FontAwesome;

public class PrivoRixBinding extends RuttienBankCreateBinding  {

    /**
     * Describes which slots of the bindings array are filled by included layouts rather than plain
     * views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots so mapBindings stores the toolbar at slot 2 and the refresh
     * layout, create button, its icon and the progress bar at slots 10 to 13; slot 0 is the root
     * and slot 1 the container.
     */
    public static final SparseIntArray sViewsWithIds;


    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        SparseIntArray viewsWithIds = new SparseIntArray();
        sIncludes = includedLayouts;
        sViewsWithIds = viewsWithIds;
        // The three arrays are read in parallel, so element i of each describes one include; for
        // example element 1 puts layout_edittext_number in slot 4. All three must keep the same
        // length and order.
        String[] includeLayoutNames = new String[]{"layout_edittext", "layout_edittext_number", "layout_edittext_disable", "layout_edittext_disable", "layout_edittext_disable", "layout_edittext_disable", "layout_edittext_disable"};
        int[] includeIndexes = new int[]{3, 4, 5, 6, 7, 8, 9};
        int[] includeLayoutIds = new int[]{R.layout.layout_edittext, R.layout.layout_edittext_number, R.layout.layout_edittext_disable, R.layout.layout_edittext_disable, R.layout.layout_edittext_disable, R.layout.layout_edittext_disable, R.layout.layout_edittext_disable};
        // The leading 1 says these seven includes sit inside the view in slot 1.
        includedLayouts.setIncludes(1, includeLayoutNames, includeIndexes, includeLayoutIds);
        
        viewsWithIds.put(R.id.user_ruttien_paypal_toolbar, 2);
        viewsWithIds.put(R.id.user_ruttien_paypal_refresh, 10);
        viewsWithIds.put(R.id.user_ruttien_paypal_create, 11);
        viewsWithIds.put(R.id.user_ruttien_paypal_create_icon, 12);
        viewsWithIds.put(R.id.user_ruttien_paypal_progressbar, 13);
    }
    
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings clears it, even though only bit 0x80 is ever tested.
     */
    public long mDirtyFlags = -1L;
    
    public PrivoRixBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 14 is the size of the bindings array: the root, the container, the toolbar, seven
        // includes and four more views fill slots 0 to 13. It must stay in step with both static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    
    private PrivoRixBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout placed in that slot by sIncludes or sViewsWithIds. For
        // example, slot 3 is layout_edittext and is cast to SearchBoxBinding, and slot 4 is
        // layout_edittext_number and is cast to SignupInputBinding.
        super(bindingComponent, root, 7, (LinearLayout) bindings[11], (FontAwesome) bindings[12], (SearchBoxBinding) bindings[3], (LoginInputBinding) bindings[6], (LoginInputBinding) bindings[9], (LoginInputBinding) bindings[8], (ProgressBar) bindings[13], (LoginInputBinding) bindings[5], (SwipeRefreshLayout) bindings[10], (View) bindings[2], (LoginInputBinding) bindings[7], (SignupInputBinding) bindings[4]);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Each included binding gets this as its containing binding. The null checks skip includes missing from
        // the inflated layout.
        if (bankField != null) {
            setContainedBinding(bankField);
        }
        if (nameField != null) {
            setContainedBinding(nameField);
        }
        if (numberField != null) {
            setContainedBinding(numberField);
        }
        if (feeField != null) {
            setContainedBinding(feeField);
        }
        if (amountField != null) {
            setContainedBinding(amountField);
        }
        if (totalField != null) {
            setContainedBinding(totalField);
        }
        if (statusField != null) {
            setContainedBinding(statusField);
        }
        // Stores this binding on the root under R.id.dataBinding so it can be looked up from the
        // view later.
        root.setTag(R.id.dataBinding, this);
        // Runs after every include has been attached, so the first scheduled pass also fills the
        // includes.
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings, so it sees a consistent flag
        // value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once the own flag is clear, any single include with pending work is enough to report
        // true.
        if(bankField.hasPendingBindings()) {
            return true;
        }
        if(statusField.hasPendingBindings()) {
            return true;
        }
        if(amountField.hasPendingBindings()) {
            return true;
        }
        if(nameField.hasPendingBindings()) {
            return true;
        }
        if(totalField.hasPendingBindings()) {
            return true;
        }
        if(feeField.hasPendingBindings()) {
            return true;
        }
        if(numberField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs the bit, because 0x80 is the only bit this class sets or
            // reads.
            mDirtyFlags = 0x80L;
        }
        bankField.invalidateAll();
        statusField.invalidateAll();
        amountField.invalidateAll();
        nameField.invalidateAll();
        totalField.invalidateAll();
        feeField.invalidateAll();
        numberField.invalidateAll();
        // Schedules executeBindings instead of running it right away.
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared inside the lock. An invalidateAll that arrives during
        // the pass sets the bit again, which leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String statusFieldGetHintStatusFieldHint = null;
        String amountFieldGetHintAmountFieldHint = null;
        String nameFieldGetHintNameFieldHint = null;
        String totalFieldGetHintTotalFieldHint = null;
        String feeFieldGetHintFeeFieldHint = null;
        String numberFieldGetHintNumberFieldHint = null;
        String bankFieldGetHintBankFieldHint = null;
        String bankFieldIconTextBankFieldIconTextGetResourcesGetStringBankFieldIconTextR_string_fa_bank = null;
        String nameFieldIconTextNameFieldIconTextGetResourcesGetStringNameFieldIconTextR_string_fa_money = null;
        String numberFieldIconTextNumberFieldIconTextGetResourcesGetStringNumberFieldIconTextR_string_fa_money = null;
        String feeFieldIconTextFeeFieldIconTextGetResourcesGetStringFeeFieldIconTextR_string_fa_money = null;
        String amountFieldIconTextAmountFieldIconTextGetResourcesGetStringAmountFieldIconTextR_string_fa_percent = null;
        String totalFieldIconTextTotalFieldIconTextGetResourcesGetStringTotalFieldIconTextR_string_fa_calculator = null;
        String statusFieldIconTextStatusFieldIconTextGetResourcesGetStringStatusFieldIconTextR_string_fa_dollar = null;

        // Hints are literal text rather than string resources. The icon glyphs come from string
        // resources of the root view.
        if ((dirtyFlags & 0x80L) != 0) {
                bankFieldGetHintBankFieldHint = "Email Paypal";
                bankFieldIconTextBankFieldIconTextGetResourcesGetStringBankFieldIconTextR_string_fa_bank = getRoot()
                  .getResources()
                  .getString(R.string.fa_bank);
                nameFieldGetHintNameFieldHint = "Ph\u00ed R\u00fat";
                // Three rows (name, number and fee) share the R.string.fa_money glyph. The icon
                // text is read from the root view's resources on each flagged pass.
                nameFieldIconTextNameFieldIconTextGetResourcesGetStringNameFieldIconTextR_string_fa_money = getRoot()
                  .getResources()
                  .getString(R.string.fa_money);
                numberFieldGetHintNumberFieldHint = "Sau Khi R\u00fat";
                numberFieldIconTextNumberFieldIconTextGetResourcesGetStringNumberFieldIconTextR_string_fa_money = getRoot()
                  .getResources()
                  .getString(R.string.fa_money);
                feeFieldGetHintFeeFieldHint = "Hi\u1ec7n T\u1ea1i";
                feeFieldIconTextFeeFieldIconTextGetResourcesGetStringFeeFieldIconTextR_string_fa_money = getRoot()
                  .getResources()
                  .getString(R.string.fa_money);
                amountFieldGetHintAmountFieldHint = "T\u1ef7 gi\u00e1 USD/V\u00e0ng";
                amountFieldIconTextAmountFieldIconTextGetResourcesGetStringAmountFieldIconTextR_string_fa_percent = getRoot()
                  .getResources()
                  .getString(R.string.fa_percent);
                totalFieldGetHintTotalFieldHint = "T\u1ed5ng C\u1ed9ng";
                totalFieldIconTextTotalFieldIconTextGetResourcesGetStringTotalFieldIconTextR_string_fa_calculator = getRoot()
                  .getResources()
                  .getString(R.string.fa_calculator);
                statusFieldGetHintStatusFieldHint = "S\u1ed1 Ti\u1ec1n R\u00fat (USD)";
                statusFieldIconTextStatusFieldIconTextGetResourcesGetStringStatusFieldIconTextR_string_fa_dollar = getRoot()
                  .getResources()
                  .getString(R.string.fa_dollar);
        }
        // Repeats the first test because the locals stay null unless the bit was set. For example,
        // right after construction dirtyFlags is 0x80 and both blocks run; a pass caused only by
        // an include sees 0 and skips them.
        if ((dirtyFlags & 0x80L) != 0) {
            this.bankField.setHint(bankFieldGetHintBankFieldHint);
            this.bankField.setIconText(bankFieldIconTextBankFieldIconTextGetResourcesGetStringBankFieldIconTextR_string_fa_bank);
            this.nameField.setHint(nameFieldGetHintNameFieldHint);
            this.nameField.setIconText(nameFieldIconTextNameFieldIconTextGetResourcesGetStringNameFieldIconTextR_string_fa_money);
            this.numberField.setHint(numberFieldGetHintNumberFieldHint);
            this.numberField.setIconText(numberFieldIconTextNumberFieldIconTextGetResourcesGetStringNumberFieldIconTextR_string_fa_money);
            this.feeField.setHint(feeFieldGetHintFeeFieldHint);
            this.feeField.setIconText(feeFieldIconTextFeeFieldIconTextGetResourcesGetStringFeeFieldIconTextR_string_fa_money);
            this.amountField.setHint(amountFieldGetHintAmountFieldHint);
            this.amountField.setIconText(amountFieldIconTextAmountFieldIconTextGetResourcesGetStringAmountFieldIconTextR_string_fa_percent);
            this.totalField.setHint(totalFieldGetHintTotalFieldHint);
            this.totalField.setIconText(totalFieldIconTextTotalFieldIconTextGetResourcesGetStringTotalFieldIconTextR_string_fa_calculator);
            this.statusField.setHint(statusFieldGetHintStatusFieldHint);
            this.statusField.setIconText(statusFieldIconTextStatusFieldIconTextGetResourcesGetStringStatusFieldIconTextR_string_fa_dollar);
        }
        // Every include is executed on each pass, even when no flag was set.
        executeBindingsOn(this.bankField);
        // Order is bank, status, amount, name, total, fee, number, which matches
        // hasPendingBindings and invalidateAll.
        executeBindingsOn(this.statusField);
        executeBindingsOn(this.amountField);
        executeBindingsOn(this.nameField);
        executeBindingsOn(this.totalField);
        executeBindingsOn(this.feeField);
        executeBindingsOn(this.numberField);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever marks this binding dirty.
        return false;
    }
}
