/*
 * Wraps a constraint layout and the DebugView inside it, which is taken from the third constructor
 * argument. getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.palaima.debugdrawer.view.DebugView;

public final class DebugDrawerBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final DebugView debugView;

    public DebugDrawerBinding(ConstraintLayout rootView, ToolbarAppBarBinding layoutToolbar,
            DebugView debugDrawerLayout) {
        this.root = rootView;
        this.debugView = debugDrawerLayout;
    }

    @Override public View getRoot() {
        return root;
    }
}
