/*
 * Keeps the ConstraintLayout root, action button, recycler view and divider in final fields set by
 * the constructor. Callers can attach an adapter or handle clicks directly, and a() returns the
 * root view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFooterBinding implements s2.f0.a {
    public final Button actionButton;
    public final View divider;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerFooterBinding(ConstraintLayout rootLayout, Button actionButton, TextView titleText,
            RecyclerView recyclerView, TextView subtitleText, View divider) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.divider = divider;
    }

    @Override // s2.f0.a
    public View a() {
        return rootLayout;
    }
}
