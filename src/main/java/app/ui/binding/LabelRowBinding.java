/*
 * Holds a ConstraintLayout root and a single label text view; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelRowBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final TextView labelText;

    /**
     * Only the root and label are kept; the content layout, extra text and toolbar binding are not
     * stored.
     */
    public LabelRowBinding(ConstraintLayout rootView, TextView labelText, LinearLayout contentLayout, TextView extraText, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.labelText = labelText;
    }

    @Override
    public View a() {
        return rootView;
    }
}
