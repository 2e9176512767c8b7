/*
 * Binds a profile card laid out in a linear layout: a circular avatar, a floating action button,
 * several icons, text fields for name, contact details, date and status, and an inner details
 * layout. a() returns the linear-layout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;

public final class ProfileCardBinding2 implements s2.f0.a {
    public final TextView addressText;
    public final CircularImageView avatarImage;
    public final ImageView badgeIcon;
    public final ConstraintLayout detailsLayout;
    public final TextView emailText;
    public final FloatingActionButton fabButton;
    public final TextView footerText;
    public final TextView nameText;
    public final TextView notesText;
    public final TextView phoneText;
    public final ImageView photoIcon;
    public final LinearLayout root;
    public final TextView dateText;
    public final ImageView statusIcon;
    public final TextView statusText;

    /**
     * Twenty positional arguments come in and fifteen are kept. headerLayout, arrowIcon,
     * extraText, contentLayout and the fifth argument footerText are dropped. The footerText field
     * is instead filled from footerNoteText, the last argument.
     */
    public ProfileCardBinding2(LinearLayout root, CircularImageView avatarImage, LinearLayout
            headerLayout, FloatingActionButton fabButton, TextView footerText, ImageView logoImage,
                               TextView titleText, TextView subtitleText, ImageView arrowIcon, TextView extraText,
                               TextView detailText, ImageView iconOne, TextView captionText, TextView valueText,
                               ConstraintLayout detailsLayout, ConstraintLayout contentLayout,TextView centerText,
                               ImageView iconTwo, TextView labelText, TextView footerNoteText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.fabButton = fabButton;
        // Field names differ from argument names: logoImage becomes badgeIcon, titleText becomes
        // nameText, subtitleText becomes emailText, detailText becomes phoneText, iconOne becomes
        // photoIcon, captionText becomes addressText and valueText becomes notesText.
        this.badgeIcon = logoImage;
        this.nameText = titleText;
        this.emailText = subtitleText;
        this.phoneText = detailText;
        this.photoIcon = iconOne;
        this.addressText = captionText;
        this.notesText = valueText;
        this.detailsLayout = detailsLayout;
        // centerText fills dateText, iconTwo fills statusIcon and labelText fills statusText.
        this.dateText = centerText;
        this.statusIcon = iconTwo;
        this.statusText = labelText;
        this.footerText = footerNoteText;
    }

    @Override
    public View a() {
        return root;
    }
}
