/*
 * Holds a recycler view list under a constraint-layout root that a() returns. The toolbar binding
 * passed to the constructor is not kept.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerPanelBinding2 implements s2.f0.a {
    public final RecyclerView itemList;
    public final ConstraintLayout root;

    public RecyclerPanelBinding2(ConstraintLayout root, RecyclerView itemList, ToolbarBinding toolbar) {
        this.root = root;
        this.itemList = itemList;
    }

    @Override
    public View a() {
        return root;
    }
}
