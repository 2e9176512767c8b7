/*
 * Holds the root ConstraintLayout of one inflated layout together with its action button and three
 * text views, so callers reach these views as fields instead of searching the view tree; a()
 * returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ActionButtonsBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    /**
     * Only the root, the button and the three text views become fields, each stored exactly as
     * passed with no null checks.
     */
    public ActionButtonsBinding(ConstraintLayout rootView, Guideline firstGuideline, Guideline secondGuideline, Button actionButton, TextView firstText, TextView secondText, TextView thirdText, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public View a() {
        return rootView;
    }
}
