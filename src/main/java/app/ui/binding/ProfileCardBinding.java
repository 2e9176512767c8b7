/*
 * Holds the views of a card layout under a ConstraintLayout root: a title, a circular avatar, two
 * buttons, a body and a caption text view, and two image views. Callers fill these directly
 * through the fields; a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class ProfileCardBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    /**
     * A circular image view that draws its image clipped to a circle.
     */
    public final CircularImageView avatar;

    public final Button actionButton;

    public final TextView bodyText;

    public final ImageView imageView;

    public final Button secondButton;

    public final ImageView secondImage;

    public final TextView captionText;

    /**
     * Nine of the ten arguments become fields, stored as passed without null checks; the trailing
     * extra text view is not kept.
     */
    public ProfileCardBinding(ConstraintLayout rootView, TextView titleText, CircularImageView avatar, Button actionButton, TextView bodyText, ImageView imageView, Button secondButton, ImageView secondImage, TextView captionText, TextView extraText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.avatar = avatar;
        this.actionButton = actionButton;
        this.bodyText = bodyText;
        this.imageView = imageView;
        this.secondButton = secondButton;
        this.secondImage = secondImage;
        this.captionText = captionText;
    }

    /**
     * Returns the stored root as a View.
     */
    @Override
    public View a() {
        return rootView;
    }
}
