/*
 * Data binding for the withdrawal detail layout that binds no variables and observes no fields.
 * The constructor tags the root with itself under R.id.dataBinding, so the binding can be found
 * from the view. Every override either does nothing or reports false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvavia.truyenhd.R;

/**
 * Binding of the withdrawal detail layout. The screen reads its views by id, so nothing is bound.
 */
public class UserRuttienBankViewBinding extends ViewDataBinding {

    public UserRuttienBankViewBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local fields: the binding observes nothing, in line with onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // The root's plain tag is cleared before the binding is stored under its own tag key.
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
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
