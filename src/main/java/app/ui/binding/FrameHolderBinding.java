/*
 * Wraps a single frame layout that is both the only field and the view a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameHolderBinding implements s2.f0.a {
    public final FrameLayout root;

    public FrameHolderBinding(FrameLayout root) {
        this.root = root;
    }

    @Override
    public View a() {
        return root;
    }
}
