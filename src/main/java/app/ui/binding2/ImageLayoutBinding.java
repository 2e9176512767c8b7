/*
 * Keeps the ConstraintLayout root with its action button, title and subtitle text and divider, so
 * callers can set text and handle clicks without repeated view lookups. The constructor assigns
 * each field once, and a() returns the root passed to it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageLayoutBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final TextView subtitleText;
    public final TextView titleText;

    public ImageLayoutBinding(ConstraintLayout rootLayout, Button actionButton, TextView titleText,
            ImageView imageView, TextView subtitleText, View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
