/*
 * Holds typed references to a CoordinatorLayout root, an overlay view and two image views, and
 * returns that same root both from a() and from the ViewBinding getRoot method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import s2.f0.a;

public final class CoordinatorBinding implements a, androidx.viewbinding.ViewBinding {
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final CoordinatorLayout rootView;
    public final View overlayView;

    @Override
    public View a() {
        return this.rootView;
    }

    /**
     * The plain View goes to overlayView, the first ImageView to firstImageView and the
     * second to secondImageView.
     */
    public CoordinatorBinding(CoordinatorLayout coordinatorLayout, View overlayView, ImageView firstImageView, ImageView secondImageView) {
        this.rootView = coordinatorLayout;
        this.overlayView = overlayView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
    }

    /**
     * Mirrors a(), so callers through either interface get the identical CoordinatorLayout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
