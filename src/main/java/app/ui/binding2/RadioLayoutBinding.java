/*
 * Holds the ConstraintLayout root, action button, title text and divider of a layout that also
 * contains a radio option row. All fields are final and set in the constructor, and a() exposes
 * the root for attaching the view tree.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioLayoutBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public RadioLayoutBinding(ConstraintLayout rootLayout, Button actionButton, ConstraintLayout optionLayout,
            TextView optionText, ImageView optionImage, RadioButton radioButton, TextView optionSubtitle,
            TextView titleText, View divider) {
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
