/*
 * Keeps a title text and a recycler view list in a constraint-layout root, which a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding2 implements s2.f0.a {
    public final ConstraintLayout root;
    public final RecyclerView itemList;
    public final TextView titleText;

    /**
     * subtitleText and the toolbar binding are accepted but not kept. titleText comes before
     * itemList in the argument order.
     */
    public RecyclerLayoutBinding2(ConstraintLayout root, TextView titleText, RecyclerView itemList,
                                  TextView subtitleText, ToolbarBinding toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.itemList = itemList;
    }

    @Override
    public View a() {
        return root;
    }
}
