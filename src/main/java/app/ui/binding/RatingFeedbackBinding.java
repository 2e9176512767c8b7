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
    public final EditText commentField;
    public final RatingBar ratingBar;
    public final ConstraintLayout rootView;
    public final Button submitButton;
    public final TextView titleView;

    @Override
    public View a() {
        return this.rootView;
    }

    /**
     * The LinearLayout and the last TextView are not kept. The seventh argument becomes titleView.
     * The others map as submit, comment, rating, then cancel.
     */
    public RatingFeedbackBinding(ConstraintLayout constraintLayout, LinearLayout linearLayout, Button submitButton2, EditText commentField2, RatingBar ratingBar2, Button cancelButton2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.submitButton = submitButton2;
        this.commentField = commentField2;
        this.ratingBar = ratingBar2;
        this.cancelButton = cancelButton2;
        this.titleView = textView;
    }
}
