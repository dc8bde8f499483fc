package androidx.databinding;

import android.view.View;

/**
 * Stand-in for the data binding runtime's ViewDataBinding: holds the root view of a bound layout.
 */
public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
