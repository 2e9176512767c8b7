/*
 * Holds a label text view, a value text view and an icon under a ConstraintLayout root; a()
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class LabelIconBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final TextView labelText;

    public final TextView valueText;

    public final ImageView icon;

    /**
     * Stores the root and the three views as passed with no null checks; the guideline only takes
     * part in the layout and is not kept.
     */
    public LabelIconBinding(ConstraintLayout rootView, TextView labelText, TextView valueText, ImageView icon, Guideline guideline) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.icon = icon;
    }

    @Override
    public View a() {
        return rootView;
    }
}
