package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class GuidelineImageBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    /**
     * headerText, titleText and subtitleText are all TextViews. Only the sixth argument becomes
     * titleText, so a reordered call exposes the wrong view.
     */
    public GuidelineImageBinding(ConstraintLayout rootLayout, Guideline guideline, TextView headerText,
            ImageView imageView, Button actionButton, TextView titleText, TextView subtitleText, View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
