/*
 * Holds the ConstraintLayout root, action button and divider of an image-and-button layout,
 * assigned once in the constructor. a() gives back the root so the whole tree can be attached or
 * shown.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageFooterBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;

    public ImageFooterBinding(ConstraintLayout rootLayout, Button actionButton, TextView titleText,
            ImageView imageView, TextView subtitleText, View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.divider = divider;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
