/*
 * Wraps a ConstraintLayout root holding a scroll view with five text views, exposing only the root
 * through the field and through a().
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryTextBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    /**
     * Only the root is kept; the scroll view and the five texts are not stored as fields.
     */
    public SummaryTextBinding(ConstraintLayout rootView, ScrollView scrollView, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText) {
        this.rootView = rootView;
    }

    @Override
    public View a() {
        return rootView;
    }
}
