/*
 * Wraps a LinearLayout root that contains a FrameLayout and exposes only the root, through the
 * field and through a().
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FrameContainerBinding implements s2.f0.a {
    public final LinearLayout rootView;

    /**
     * Stores the root as passed; the frame layout is not kept as a field.
     */
    public FrameContainerBinding(LinearLayout rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
    }

    @Override
    public View a() {
        return rootView;
    }
}
