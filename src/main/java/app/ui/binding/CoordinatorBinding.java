package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import s2.f0.a;

public final class CoordinatorBinding implements a {
    public final ImageView centerMarkerView;
    public final ImageView locationView;
    public final CoordinatorLayout rootView;
    public final View timelineOverlay;

    @Override
    public View a() {
        return this.rootView;
    }

    /**
     * The plain View goes to timelineOverlay, the first ImageView to centerMarkerView and the
     * second to locationView.
     */
    public CoordinatorBinding(CoordinatorLayout coordinatorLayout, View view, ImageView imageView, ImageView imageView2) {
        this.rootView = coordinatorLayout;
        this.timelineOverlay = view;
        this.centerMarkerView = imageView;
        this.locationView = imageView2;
    }
}
