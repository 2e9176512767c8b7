package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SpinnerLayoutBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final Spinner spinner;
    public final TextView titleText;

    /**
     * titleText is the first of three TextView parameters. Passing subtitleText in its place still
     * compiles and binds the wrong view, so keep this order.
     */
    public SpinnerLayoutBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText,
            Spinner spinner, Button actionButton, TextView secondaryText, View divider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.spinner = spinner;
        this.actionButton = actionButton;
        this.divider = divider;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
