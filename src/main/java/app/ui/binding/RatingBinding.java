/*
 * Holds typed references to a rating dialog on a ConstraintLayout: a rating bar with cancel and
 * confirm buttons, with a() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import s2.f0.a;

public final class RatingBinding implements a {
    public final Button buttonCancel;
    public final Button buttonConfirm;
    public final RatingBar ratingBar;
    public final ConstraintLayout rootView;

    @Override
    public View a() {
        return this.rootView;
    }

    public RatingBinding(ConstraintLayout constraintLayout, Button button, TextView textView, ImageView imageView, Button button2, RatingBar ratingBar2) {
        this.rootView = constraintLayout;
        this.buttonCancel = button;
        // Confirm is the fifth argument, after the text and image views, while cancel is the
        // second.
        this.buttonConfirm = button2;
        this.ratingBar = ratingBar2;
    }
}
