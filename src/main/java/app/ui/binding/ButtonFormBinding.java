/*
 * Keeps the title, action button and subtitle text of a constraint-layout form, and returns the
 * root from a().
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ButtonFormBinding implements s2.f0.a {
    public final ConstraintLayout root;
    public final Button actionButton;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Of the seven arguments only four are stored. subtitleText comes from hintText, while
     * topGuide, logoImage and the nested toolbar binding are not kept.
     */
    public ButtonFormBinding(ConstraintLayout root, TextView titleText, Button actionButton,
                             Guideline topGuide, ImageView logoImage, TextView hintText, ToolbarBinding toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = hintText;
    }

    @Override
    public View a() {
        return root;
    }
}
