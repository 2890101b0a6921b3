/*
 * Binds one read-more row whose label shows a single string. setText stores the string, sets dirty
 * bit 0, notifies listeners and requests a rebind, while invalidateAll sets bit 1 instead.
 * executeBindings swaps the flags out under the lock and, if either bit is set, copies the stored
 * string into the label, so a null string clears it. The constructor ends with invalidateAll, so
 * the first pass writes whatever text is current, or null if none was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ReadmoreItemBindingImpl extends ReadmoreItemBinding  {

    /**
     * Slots 2 to 4 come from ids; slot 0 is the container root and slot 1 is the label.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_left, 2);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_qa_adapter_number, 3);
        sViewsWithIds.put(com.elvavia.truyenhd.R.id.user_about_item_readmore, 4);
    }
    
    public ReadmoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ReadmoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.elvavia.truyenhd.truyenhd.FontAwesome) bindings[3]
            );
        this.container.setTag(null);
        this.label.setTag(null);
        root.setTag(com.elvavia.truyenhd.R.id.dataBinding, this);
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
    public void setText(String Text) {
        // The value is assigned before the flag is set under the lock, so any pass that sees bit 0
        // also sees this value.
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = mText;

        // For example, setText("abc") leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the
        // label becomes abc.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
