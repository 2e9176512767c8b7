/*
 * Holds the root ConstraintLayout, an action button and one label text view of a layout; a()
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ButtonLabelBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final TextView labelText;

    /**
     * Of the eight arguments only the root, the button and the label view become fields; none is
     * null-checked.
     */
    public ButtonLabelBinding(ConstraintLayout rootView, Button actionButton, TextView titleText, ImageView iconImage, TextView labelText, TextView subtitleText, Guideline guideline, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    @Override
    public View a() {
        // Gives back the stored root unchanged.
        return rootView;
    }
}
