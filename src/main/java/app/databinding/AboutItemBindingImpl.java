/*
 * Binds an item row whose one bound value is its title text, and that text is always written as
 * null. The constructor maps the layout into a four-slot view array, passes the views to the base
 * class, stores itself on the root and calls invalidateAll, which sets the dirty flags and
 * requests a rebind. executeBindings swaps the flags out under the lock and clears the title when
 * bit 0 or bit 1 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class AboutItemBindingImpl extends AboutItemBinding  {

    /**
     * Slots 2 and 3 come from ids; slot 0 is the root and slot 1 is the title.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_left, 2);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_qa_adapter_number, 3);
    }
    
    public AboutItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AboutItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.elvavia.truyenhd.truyenhd.FontAwesome) bindings[3]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        root.setTag(com.elvavia.truyenhd.R.id.dataBinding, this);
        // Replaces the all-ones initial flags with 0x2 before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2, so the title is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
