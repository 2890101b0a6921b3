/*
 * Binds the form screen. The constructor maps a 19-slot array of views and included child
 * bindings, registers each child as contained, tags the root and calls invalidateAll.
 * invalidateAll sets bit 7 (0x80) and cascades to every child, so the next executeBindings pass
 * gives each child its hint and icon text and then runs every child's own pending bindings. No
 * variables or observable fields are accepted, so within this class only a new invalidateAll sends
 * the hints again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RuttienBankBindingImpl extends RuttienBankBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // Input field layouts are included into the container at index 1
    static {
        // Sized 19 to match the bindings array that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The name, slot and layout arrays are parallel: slots 3 and 4 use layout_edittext, slot 5
        // uses layout_edittext_number and slots 6 to 9 use layout_edittext_disable.
        sIncludes.setIncludes(1, new String[]{"layout_edittext", "layout_edittext", "layout_edittext_number", "layout_edittext_disable", "layout_edittext_disable", "layout_edittext_disable", "layout_edittext_disable"},
                new int[]{3, 4, 5, 6, 7, 8, 9},
                new int[]{com.elvavia.truyenhd.R.layout.layout_edittext, com.elvavia.truyenhd.R.layout.layout_edittext, com.elvavia.truyenhd.R.layout.layout_edittext_number, com.elvavia.truyenhd.R.layout.layout_edittext_disable, com.elvavia.truyenhd.R.layout.layout_edittext_disable, com.elvavia.truyenhd.R.layout.layout_edittext_disable, com.elvavia.truyenhd.R.layout.layout_edittext_disable});
        // Views looked up by id fill slots 2 and 10 to 18; slot 0 is the root and slot 1 is the
        // field container.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_toolbar, 2);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_refresh, 10);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_info, 11);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_spinner, 12);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_create_layout, 13);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_create, 14);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_create_icon, 15);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_telegram_layout, 16);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_telegram_connect, 17);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_ruttien_bank_progressbar, 18);
    }
    
    public RuttienBankBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Passing both tables lets mapBindings create child bindings for the included layouts and
        // place them in their slots beside the plain views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private RuttienBankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field mapping: 3 bankNumberField, 4 userField, 5 amountField, 6 feeField, 7
        // totalField, 8 currentField, 9 afterWithdrawField; 7 is passed as the local field count.
        super(bindingComponent, root, 7
            , (SearchBoxBinding) bindings[4]
            , (SearchBoxBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (com.elvavia.truyenhd.truyenhd.FontAwesome) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (LoginInputBinding) bindings[6]
            , (SignupInputBinding) bindings[5]
            , (LoginInputBinding) bindings[9]
            , (LoginInputBinding) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[18]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[2]
            , (LoginInputBinding) bindings[7]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // Each non-null child is registered as contained, so its rebinds are coordinated through
        // this parent binding.
        if (this.userField != null) {
            setContainedBinding(this.userField);
        }
        if (this.bankNumberField != null) {
            setContainedBinding(this.bankNumberField);
        }
        if (this.feeField != null) {
            setContainedBinding(this.feeField);
        }
        if (this.amountField != null) {
            setContainedBinding(this.amountField);
        }
        if (this.afterWithdrawField != null) {
            setContainedBinding(this.afterWithdrawField);
        }
        if (this.currentField != null) {
            setContainedBinding(this.currentField);
        }
        if (this.totalField != null) {
            setContainedBinding(this.totalField);
        }
        root.setTag(com.elvavia.truyenhd.R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x80 and invalidates the children before the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // The children are invalidated too, so a full refresh reruns their bindings, even though
        // this parent only owns the hint and icon writes.
        bankNumberField.invalidateAll();
        userField.invalidateAll();
        amountField.invalidateAll();
        feeField.invalidateAll();
        totalField.invalidateAll();
        currentField.invalidateAll();
        afterWithdrawField.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stops at the first dirty source it finds; the children are consulted only when this
        // binding's own flags are 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bankNumberField.hasPendingBindings()) {
            return true;
        }
        if (userField.hasPendingBindings()) {
            return true;
        }
        if (amountField.hasPendingBindings()) {
            return true;
        }
        if (feeField.hasPendingBindings()) {
            return true;
        }
        if (totalField.hasPendingBindings()) {
            return true;
        }
        if (currentField.hasPendingBindings()) {
            return true;
        }
        if (afterWithdrawField.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so bits set during the pass stay for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Hints and icons are static and only set after a full invalidation
        if ((dirtyFlags & 0x80L) != 0) {
            // Example: after invalidateAll the flags are 0x80, and 0x80 & 0x80 is nonzero, so all
            // fourteen setter calls run; a later pass with flags 0 skips them.
            this.userField.setHint("T\u00ean Ch\u1ee7 T\u00e0i Kho\u1ea3n");
            // Icon text is read from string resources through the root view's Resources on each
            // full pass; four fields share fa_money, while the total field uses fa_calculator.
            this.userField.setIconText(getRoot().getResources().getString(com.elvavia.truyenhd.R.string.fa_user));
            this.bankNumberField.setHint("S\u1ed1 T\u00e0i Kho\u1ea3n");
            this.bankNumberField.setIconText(getRoot().getResources().getString(com.elvavia.truyenhd.R.string.fa_bank));
            this.feeField.setHint("Ph\u00ed R\u00fat");
            this.feeField.setIconText(getRoot().getResources().getString(com.elvavia.truyenhd.R.string.fa_money));
            this.amountField.setHint("S\u1ed1 Ti\u1ec1n R\u00fat (VN\u0110)");
            this.amountField.setIconText(getRoot().getResources().getString(com.elvavia.truyenhd.R.string.fa_money));
            this.afterWithdrawField.setHint("Sau Khi R\u00fat");
            this.afterWithdrawField.setIconText(getRoot().getResources().getString(com.elvavia.truyenhd.R.string.fa_money));
            this.currentField.setHint("Hi\u1ec7n T\u1ea1i");
            this.currentField.setIconText(getRoot().getResources().getString(com.elvavia.truyenhd.R.string.fa_money));
            this.totalField.setHint("T\u1ed5ng C\u1ed9ng");
            this.totalField.setIconText(getRoot().getResources().getString(com.elvavia.truyenhd.R.string.fa_calculator));
        }
        // Each child's pending bindings run whatever this binding's own flags are, and only after
        // the setters above have been called on that child.
        executeBindingsOn(bankNumberField);
        executeBindingsOn(userField);
        executeBindingsOn(amountField);
        executeBindingsOn(feeField);
        executeBindingsOn(totalField);
        executeBindingsOn(currentField);
        executeBindingsOn(afterWithdrawField);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * No layout variables exist here, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable field changes are handled, so nothing here marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
