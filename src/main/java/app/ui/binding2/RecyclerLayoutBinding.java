/*
 * Holds the ConstraintLayout root, title text, action button, recycler view and divider, each
 * assigned once by the constructor from the arguments in the same order. a() returns the root, so
 * the binding's whole tree is reachable through s2.f0.a.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding implements s2.f0.a {
    public final ConstraintLayout rootLayout;
    public final TextView titleText;
    public final Button actionButton;
    public final RecyclerView recyclerView;
    public final View divider;

    public RecyclerLayoutBinding(ConstraintLayout rootLayout, TextView titleText, Button actionButton,
            TextView subtitleText, RecyclerView recyclerView, TextView secondaryText, View divider) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
