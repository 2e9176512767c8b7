/*
 * Holds a ConstraintLayout root together with its check box, divider and title text, each set once
 * in the constructor. a() returns that root, so code working through s2.f0.a reaches the whole
 * layout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckBoxLayoutBinding implements s2.f0.a {
    public final CheckBox checkBox;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public CheckBoxLayoutBinding(ConstraintLayout rootLayout, CheckBox checkBox, View divider, TextView titleText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
