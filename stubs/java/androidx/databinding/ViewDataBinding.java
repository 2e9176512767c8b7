// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not on Maven Central).
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

/** Base of the generated data bindings: holds the root view and the lifecycle owner. */
public abstract class ViewDataBinding implements ViewBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Runs the bindings that are waiting; a generated binding overrides executeBindings. */
    public void executePendingBindings() {
        executeBindings();
    }

    protected void executeBindings() {
    }

    protected static ViewDataBinding bind(Object bindingComponent, View root, int layoutId) {
        return DataBindingUtil.bind(bindingComponent, root, layoutId);
    }
}
