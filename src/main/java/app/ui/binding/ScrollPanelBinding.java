/*
 * Stores only its constraint-layout root, which a() returns. The title, state, scroll view and
 * toolbar binding arguments are accepted but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ScrollPanelBinding implements s2.f0.a {
    public final ConstraintLayout root;

    public ScrollPanelBinding(ConstraintLayout root, TextView itemTitle, TextView itemState,
                              ScrollView itemDetails, ToolbarBinding toolbar) {
        this.root = root;
    }

    @Override
    public View a() {
        return root;
    }
}
