/*
 * Pairs a LinearLayout root with the ProfileHeaderBinding of its content, both supplied by the
 * caller. a() returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class FrameContainerBinding2 implements s2.f0.a {
    public final ProfileHeaderBinding contentContainer;
    public final LinearLayout rootLayout;

    /**
     * The ProfileHeaderBinding argument becomes contentContainer; the FrameLayout sits between the
     * root and it in the argument list.
     */
    public FrameContainerBinding2(LinearLayout linearLayout, FrameLayout frameLayout, ProfileHeaderBinding profileHeaderBinding) {
        this.rootLayout = linearLayout;
        this.contentContainer = profileHeaderBinding;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
