/*
 * Gives direct access to a guideline and a text view inside a constraint layout, taken from the
 * constructor's second and third arguments. Holding the guideline lets callers move it at runtime,
 * for example with setGuidelinePercent. getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class GuidelineTextBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final Guideline guideline;

    public final TextView titleText;

    public GuidelineTextBinding(ConstraintLayout rootView, Guideline endGuideline,
            TextView dollar, ImageView stepOneDot1ImageView, TextView stepOneDot1TextView,
            ConstraintLayout progressBar) {
        this.root = rootView;
        this.guideline = endGuideline;
        this.titleText = dollar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
