/*
 * Holds typed references to a ConstraintLayout root, its action button and a label view, with a()
 * returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import s2.f0.a;

public final class ButtonBinding implements a {
    public final Button actionButton;
    public final TextView labelView;
    public final ConstraintLayout rootView;

    @Override
    public View a() {
        return this.rootView;
    }

    public ButtonBinding(ConstraintLayout constraintLayout, Button button, TextView textView, ImageView iconView, TextView labelView2, TextView textView2, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.actionButton = button;
        // labelView comes from the fifth constructor argument, labelView2, not from the earlier
        // textView argument.
        this.labelView = labelView2;
    }
}
