package app.ui.binding;

import android.view.View;

/**
 * Footer panel included in the form layouts. The including bindings hold it by its root view only.
 */
public final class FooterBinding2 implements s2.f0.a {
    public final View root;

    public FooterBinding2(View root) {
        this.root = root;
    }

    public static FooterBinding2 bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new FooterBinding2(view);
    }

    @Override
    public View a() {
        return root;
    }
}
