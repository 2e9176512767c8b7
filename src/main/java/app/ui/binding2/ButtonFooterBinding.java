/*
 * Keeps direct references to a ConstraintLayout root, its action button and its divider, all
 * supplied by the caller of the constructor. a() hands back the same root object that was passed
 * in.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonFooterBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;

    public ButtonFooterBinding(ConstraintLayout rootLayout, Button actionButton, TextView titleText,
            TextView subtitleText, View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.divider = divider;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
