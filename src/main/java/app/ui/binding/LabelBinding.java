/*
 * Holds a ConstraintLayout root and one label text view; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final TextView labelText;

    /**
     * Only the root and the label become fields; the icon, value text and toolbar binding are not
     * stored, and nothing is null-checked.
     */
    public LabelBinding(ConstraintLayout rootView, TextView labelText, ImageView iconImage, TextView valueText, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    public View a() {
        return rootView;
    }
}
