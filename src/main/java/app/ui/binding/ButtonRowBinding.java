/*
 * Holds a layout's root ConstraintLayout and a single button; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonRowBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final Button button;

    /**
     * Keeps just the root and the button, stored as passed without null checks.
     */
    public ButtonRowBinding(ConstraintLayout rootView, Button button, TextView titleText, ImageView iconImage, TextView labelText, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View a() {
        return rootView;
    }
}
