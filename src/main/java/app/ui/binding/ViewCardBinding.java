/*
 * Holds a content layout, an icon image and a title text. The root is typed as a plain View, so
 * callers get no layout-specific methods from it, and a() returns it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewCardBinding implements s2.f0.a {
    public final ConstraintLayout contentLayout;
    public final ImageView iconImage;
    public final View root;
    public final TextView titleText;

    /**
     * All four arguments are stored under the same names, with the root first.
     */
    public ViewCardBinding(View root, ConstraintLayout contentLayout, ImageView iconImage,
                           TextView titleText) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    public View a() {
        return root;
    }
}
