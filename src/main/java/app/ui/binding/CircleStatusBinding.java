package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.component.CircleStrokeView;

/**
 * a() always returns root, which is distinct from detailsLayout.
 */
public final class CircleStatusBinding implements s2.f0.a {
    public final CircleStrokeView circleView;
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout root;
    public final TextView titleText;
    public final TextView valueText;

    /**
     * titleText takes statusValue, valueText takes statsText and detailsLayout takes statsLayout.
     * The last argument, statusText, is not stored.
     */
    public CircleStatusBinding(ConstraintLayout root, TextView statusValue, CircleStrokeView circleView,
                               TextView statsText, ConstraintLayout statsLayout, TextView statusText) {
        this.root = root;
        this.titleText = statusValue;
        this.circleView = circleView;
        this.valueText = statsText;
        this.detailsLayout = statsLayout;
    }

    @Override
    public View a() {
        return root;
    }
}
