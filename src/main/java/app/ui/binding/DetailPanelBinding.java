/*
 * Holds a divider view and three text views of a constraint-layout detail panel, with a()
 * returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailPanelBinding implements s2.f0.a {
    public final View dividerView;
    public final TextView detailText;
    public final TextView footerText;
    public final ConstraintLayout root;
    public final TextView titleText;

    public DetailPanelBinding(ConstraintLayout root, View actionArea, TextView statusText,
                              TextView titleText, TextView bodyText) {
        this.root = root;
        // Names shift from arguments to fields: actionArea becomes dividerView, statusText becomes
        // titleText, titleText becomes detailText and bodyText becomes footerText.
        this.dividerView = actionArea;
        this.titleText = statusText;
        this.detailText = titleText;
        this.footerText = bodyText;
    }

    @Override
    public View a() {
        return root;
    }
}
