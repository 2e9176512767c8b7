/*
 * Keeps a ConstraintLayout root with its divider and title text in final fields. a() returns that
 * root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SimpleLayoutBinding implements s2.f0.a {
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final TextView titleText;

    public SimpleLayoutBinding(ConstraintLayout rootLayout, View divider, TextView titleText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.titleText = titleText;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
