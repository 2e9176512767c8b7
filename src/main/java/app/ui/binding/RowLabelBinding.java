/*
 * Holds a LinearLayout row with a divider view and a label text view; a() returns the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class RowLabelBinding implements s2.f0.a {
    public final LinearLayout rootView;

    /**
     * Plain View used as a separator line; typed as View, not a subclass.
     */
    public final View divider;

    public final TextView labelText;

    /**
     * Stores the three arguments as given.
     */
    public RowLabelBinding(LinearLayout rootView, View divider, TextView labelText) {
        this.rootView = rootView;
        this.divider = divider;
        this.labelText = labelText;
    }

    @Override
    public View a() {
        return rootView;
    }
}
