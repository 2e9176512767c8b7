/*
 * Pairs an icon image and a label text view under a ConstraintLayout root; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconLabelBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final ImageView icon;

    public final TextView labelText;

    /**
     * All three arguments are stored as given, with no null checks.
     */
    public IconLabelBinding(ConstraintLayout rootView, ImageView icon, TextView labelText) {
        this.rootView = rootView;
        this.icon = icon;
        this.labelText = labelText;
    }

    @Override
    public View a() {
        return rootView;
    }
}
