/*
 * Holds the views of a profile row under a ConstraintLayout root: a title, an icon, a circular
 * avatar, a subtitle, an action button and a switch. a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class ProfileSwitchBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final TextView titleText;

    public final ImageView iconImage;

    public final CircularImageView avatar;

    public final TextView subtitleText;

    public final Button actionButton;

    /**
     * An AppCompat switch; its checked state is read and set through this field.
     */
    public final SwitchCompat toggle;

    /**
     * Stores all seven arguments as given, without null checks.
     */
    public ProfileSwitchBinding(ConstraintLayout rootView, TextView titleText, ImageView iconImage, CircularImageView avatar, TextView subtitleText, Button actionButton, SwitchCompat toggle) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.avatar = avatar;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.toggle = toggle;
    }

    /**
     * Returns the same root object that was passed in.
     */
    @Override
    public View a() {
        return rootView;
    }
}
