/*
 * Holds an enable switch and an action button under a constraint-layout root, which a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchButtonBinding implements s2.f0.a {
    public final Button actionButton;
    public final SwitchCompat enableSwitch;
    public final ConstraintLayout root;

    /**
     * infoText, iconImage and the toolbar binding are accepted but not kept. The switch comes
     * before the button in the argument order.
     */
    public SwitchButtonBinding(ConstraintLayout root, TextView infoText, ImageView iconImage,
                               SwitchCompat enableSwitch, Button actionButton, ToolbarBinding toolbar) {
        this.root = root;
        this.enableSwitch = enableSwitch;
        this.actionButton = actionButton;
    }

    @Override
    public View a() {
        return root;
    }
}
