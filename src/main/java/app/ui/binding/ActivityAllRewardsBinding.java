package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a single RecyclerView under a ConstraintLayout root; both are stored as given.
 */
public final class ActivityAllRewardsBinding implements s2.f0.a, androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView recyclerView;

    public ActivityAllRewardsBinding(ConstraintLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public View a() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
