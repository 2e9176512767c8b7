/*
 * Holds a title text view and an icon under a ConstraintLayout root. Two constructors reach the
 * same state: the short one delegates to the long one. a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class IconTextBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView icon;

    /**
     * Keeps only the root, title and icon; the background icon and guideline are not stored, which
     * is why the short constructor can pass null for them.
     */
    public IconTextBinding(ConstraintLayout rootView, ImageView backgroundIcon, Guideline guideline, TextView titleText, ImageView icon) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.icon = icon;
    }

    /** The form for layouts without the background icon and guideline (cell_preset_messages_entry). */
    public IconTextBinding(ConstraintLayout rootView, TextView titleText, ImageView icon) {
        // Passes null for the background icon and guideline, so both constructors leave the same
        // three fields set.
        this(rootView, null, null, titleText, icon);
    }

    @Override
    public View a() {
        return rootView;
    }
}
