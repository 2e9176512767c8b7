/*
 * Holds a ConstraintLayout root with a title, an action button and a subtitle text view of a
 * scrollable layout; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class GroupedButtonBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final Button actionButton;

    public final TextView subtitleText;

    /**
     * The root, title, button and subtitle become fields as passed, with no null checks; the
     * group, extra text, scroll view and toolbar binding are not stored.
     */
    public GroupedButtonBinding(ConstraintLayout rootView, TextView titleText, Group group, Button actionButton, TextView subtitleText, TextView extraText, ScrollView scrollView, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    @Override
    public View a() {
        return rootView;
    }
}
