package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.TextRoundedProgressBar;

/**
 * Row with a name text, a TextRoundedProgressBar and a second text.
 */
public final class ProgressBinding3 implements ViewBinding {
    public final ConstraintLayout root;

    public final View divider;

    public final TextView titleText;

    public final TextRoundedProgressBar progressBar;

    public final TextView percentText;

    /**
     * The barrier is not stored. myTrackingActivityVSeperator becomes divider, activityNameText
     * titleText, activityProgressBar progressBar and activityTimeText percentText.
     */
    public ProgressBinding3(ConstraintLayout rootView, Barrier myTrackingActivityLabelBarrier,
            View myTrackingActivityVSeperator, TextView activityNameText,
            TextRoundedProgressBar activityProgressBar, TextView activityTimeText) {
        this.root = rootView;
        this.divider = myTrackingActivityVSeperator;
        this.titleText = activityNameText;
        this.progressBar = activityProgressBar;
        this.percentText = activityTimeText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
