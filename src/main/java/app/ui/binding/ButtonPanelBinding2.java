/*
 * Holds only the root and the action button of a small constraint-layout panel, and a() returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonPanelBinding2 implements s2.f0.a {
    public final Button actionButton;
    public final ConstraintLayout root;

    /**
     * Arguments are positional. subtitleText, logoImage and titleText are accepted but not kept,
     * so no field reaches them.
     */
    public ButtonPanelBinding2(ConstraintLayout root, Button actionButton, TextView subtitleText,
                               ImageView logoImage, TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @Override
    public View a() {
        return root;
    }
}
