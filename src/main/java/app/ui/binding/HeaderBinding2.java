package app.ui.binding;

import android.view.View;

/**
 * Header included in a coordinator scroll screen. The including bindings hold it by its root view only.
 */
public final class HeaderBinding2 implements s2.f0.a {
    public final View root;

    public HeaderBinding2(View root) {
        this.root = root;
    }

    public static HeaderBinding2 bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new HeaderBinding2(view);
    }

    @Override
    public View a() {
        return root;
    }
}
