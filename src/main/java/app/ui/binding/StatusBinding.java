/*
 * Holds three text views under a ConstraintLayout root, kept in argument order as primaryText,
 * secondaryText and tertiaryText. a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusBinding implements s2.f0.a {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final ConstraintLayout rootLayout;

    public StatusBinding(ConstraintLayout rootView2, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = rootView2;
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.tertiaryText = textView3;
    }

    @Override
    public View a() {
        return this.rootLayout;
    }
}
