/*
 * Abstract base for the home layout's binding, which gives the screen its pull-to-refresh view.
 * inflate passes R.layout.home to inflateInternal, and a concrete binding supplies homeRefresh
 * through the constructor. setVariable and onFieldChange return false, so no variable is accepted
 * and no field change asks for a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elvavia.truyenhd.R;

/**
 * Base of the home layout's binding: holds the pull-to-refresh layout and inflates the layout.
 */
public abstract class ViewDataBinding2 extends ViewDataBinding {
    public final SwipeRefreshLayout homeRefresh;

    public ViewDataBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount, SwipeRefreshLayout homeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.homeRefresh = homeRefresh;
    }

    /**
     * With attachToRoot false the inflated view is not added to root; as with LayoutInflater, root
     * then only supplies layout parameters.
     */
    public static ViewDataBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.home, root, attachToRoot, null);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
