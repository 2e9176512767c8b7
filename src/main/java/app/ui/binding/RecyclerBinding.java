/*
 * Holds typed references to a list screen on a ConstraintLayout: a RecyclerView and a text view
 * named as its empty view, with a() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import s2.f0.a;

public final class RecyclerBinding implements a {
    public final TextView emptyView;
    public final RecyclerView listView;
    public final ConstraintLayout rootView;

    @Override
    public View a() {
        return this.rootView;
    }

    public RecyclerBinding(ConstraintLayout constraintLayout, TextView textView, RecyclerView listView2) {
        this.rootView = constraintLayout;
        // The text view is the second argument and the RecyclerView the third.
        this.emptyView = textView;
        this.listView = listView2;
    }
}
