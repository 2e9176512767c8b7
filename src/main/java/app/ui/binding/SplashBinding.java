/*
 * Holds a splash screen's root view and its content ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SplashBinding implements s2.f0.a {
    public final View backgroundView;
    public final ConstraintLayout contentLayout;

    public SplashBinding(View view, ConstraintLayout constraintLayout, ProgressWheelBinding progressWheelBinding, TextView textView) {
        this.backgroundView = view;
        this.contentLayout = constraintLayout;
    }

    /**
     * Returns the plain View from the first constructor argument as root, not contentLayout, so
     * callers must pass the layout's outermost view first.
     */
    @Override
    public View a() {
        return this.backgroundView;
    }
}
