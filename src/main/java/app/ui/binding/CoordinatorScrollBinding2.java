/*
 * Binds a coordinator-layout screen whose content sits in a nested scroll view, together with a
 * nested header binding, a progress view and two icons. a() returns the coordinator root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

public final class CoordinatorScrollBinding2 implements s2.f0.a {
    public final NestedScrollView contentScroll;
    public final HeaderBinding2 header;
    public final CoordinatorLayout root;
    public final View progressView;
    public final ImageView photoIcon;
    public final ImageView arrowIcon;

    /**
     * Every argument except the trailing toolbar binding is stored under the same name. header is
     * a binding object rather than a view, so its own views are reached through it.
     */
    public CoordinatorScrollBinding2(CoordinatorLayout root, HeaderBinding2 header,
                                     NestedScrollView contentScroll, View progressView, ImageView photoIcon,
                                     ImageView arrowIcon, ToolbarBinding toolbar) {
        this.root = root;
        this.header = header;
        this.contentScroll = contentScroll;
        this.progressView = progressView;
        this.photoIcon = photoIcon;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public View a() {
        return root;
    }
}
