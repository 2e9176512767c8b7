package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import s2.f0.a;

public final class RatingFeedbackBinding implements a {
    public final Button cancelButton;
    public final EditText commentText;
    public final TextView feedbackText;
    public final RatingBar ratingBar;
    public final ConstraintLayout rootView;
    public final Button submitButton;
    public final TextView titleView;

    @Override
    public View a() {
        return this.rootView;
    }

    /**
     * Views of the rate-app feedback dialog, in the order RatingChangeListener looks them up: the
     * body layout, cancel, the comment field, the rating bar, submit, the feedback text shown
     * instead of the comment field, and the title.
     */
    public RatingFeedbackBinding(ConstraintLayout constraintLayout, LinearLayout body, Button cancelButton,
            EditText commentText, RatingBar ratingBar, Button submitButton, TextView feedbackText, TextView titleView) {
        this.rootView = constraintLayout;
        this.cancelButton = cancelButton;
        this.commentText = commentText;
        this.ratingBar = ratingBar;
        this.submitButton = submitButton;
        this.feedbackText = feedbackText;
        this.titleView = titleView;
    }
}
