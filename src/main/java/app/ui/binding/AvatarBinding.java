/*
 * Groups the views of an avatar row: a circular avatar image, two text lines and three divider
 * views, all under a constraint-layout root that a() returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class AvatarBinding implements s2.f0.a {
    public final CircularImageView avatarImage;
    public final View dividerOne;
    public final View dividerThree;
    public final View dividerTwo;
    public final ConstraintLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * timestampGuide is accepted but not stored. nameText becomes titleText and emailText becomes
     * subtitleText.
     */
    public AvatarBinding(ConstraintLayout root, Guideline timestampGuide, CircularImageView avatarImage,
                         TextView nameText, TextView emailText, View dividerTwo, View dividerThree,
                         View dividerOne) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.titleText = nameText;
        this.subtitleText = emailText;
        // The divider fields are filled in rotated order: dividerOne gets the dividerTwo argument,
        // dividerTwo gets dividerThree, and dividerThree gets dividerOne.
        this.dividerOne = dividerTwo;
        this.dividerTwo = dividerThree;
        this.dividerThree = dividerOne;
    }

    @Override
    public View a() {
        return root;
    }
}
