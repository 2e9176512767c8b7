/*
 * Holds a ConstraintLayout screen with a nested scroll view, a nested binding for an embedded
 * layout, a RecyclerView and a summary text view; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollableListBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final NestedScrollView scrollView;

    /**
     * Binding of an included layout, held as a whole object, so its views are reached through this
     * field rather than as direct fields here.
     */
    public final ErrorScreenBinding contentBinding;

    public final RecyclerView recyclerView;

    public final TextView summaryText;

    /**
     * Stores all arguments except the toolbar binding, as given and without null checks.
     */
    public ScrollableListBinding(ConstraintLayout rootView, NestedScrollView scrollView, ErrorScreenBinding contentBinding, RecyclerView recyclerView, TextView summaryText, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
        this.summaryText = summaryText;
    }

    @Override
    public View a() {
        return rootView;
    }
}
