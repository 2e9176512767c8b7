/*
 * Holds typed references to a scrolling text screen on a ConstraintLayout, keeping the root and a
 * text view named for privacy text, with a() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import s2.f0.a;

public final class ScrollBinding implements a {
    public final TextView textViewPrivacy;
    public final ConstraintLayout rootView;

    @Override
    public View a() {
        return this.rootView;
    }

    public ScrollBinding(ConstraintLayout constraintLayout, ScrollView scrollView, TextView textView, TextView textViewPrivacy2, TextView textView2, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        // That view is the fourth argument, the second of three TextViews.
        this.textViewPrivacy = textViewPrivacy2;
    }
}
