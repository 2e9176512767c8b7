/*
 * Keeps an action button, a divider view and two texts of a constraint-layout row, and a() returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewButtonBinding implements s2.f0.a {
    public final Button actionButton;
    public final TextView detailText;
    public final View dividerView;
    public final ConstraintLayout root;
    public final TextView titleText;

    public ViewButtonBinding(ConstraintLayout root, View actionArea, TextView statusText, TextView titleText,
                             Button actionButton) {
        this.root = root;
        // Names shift from arguments to fields: actionArea becomes dividerView, statusText becomes
        // titleText and titleText becomes detailText.
        this.dividerView = actionArea;
        this.titleText = statusText;
        this.detailText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    public View a() {
        return root;
    }
}
