package app.ui.binding;

import android.view.View;

/**
 * Toolbar header included in the refresh and settings forms. The including bindings hold it by its root view only.
 */
public final class HeaderBinding3 implements s2.f0.a {
    public final View root;

    public HeaderBinding3(View root) {
        this.root = root;
    }

    public static HeaderBinding3 bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new HeaderBinding3(view);
    }

    @Override
    public View a() {
        return root;
    }
}
