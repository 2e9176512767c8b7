package app.ui.binding;

import android.view.View;

/**
 * Navigation bar included in the pager and tab screens. The including bindings hold it by its root view only.
 */
public final class NavigationBinding implements s2.f0.a {
    public final View root;

    public NavigationBinding(View root) {
        this.root = root;
    }

    public static NavigationBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new NavigationBinding(view);
    }

    @Override
    public View a() {
        return root;
    }
}
