/*
 * Holds the views of a profile tile built on a constraint layout: a circular avatar image, a name
 * text, a status text, a badge image and an action button. The constructor picks these references
 * out of a long positional list that also carries guidelines and nested layouts. getRoot returns
 * the outer layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircularProfileBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final CircularImageView avatarImage;

    public final TextView nameText;

    public final ImageView badgeImage;

    public final TextView statusText;

    public final Button actionButton;

    public CircularProfileBinding(ConstraintLayout rootView, CircularImageView deviceIconView,
            Guideline deviceIconViewLeft, Guideline deviceIconViewRight,
            Guideline deviceIconViewTop, TextView deviceName, ImageView deviceOnlineStatus,
            ImageView deviceOnlineStatusBig, TextView deviceStatus,
            ConstraintLayout imageContainerLayout, ConstraintLayout deviceStatusOfflineOnlineLayout,
            Guideline deviceStatusViewBottom, Guideline deviceStatusViewEnd,
            Guideline deviceStatusViewStart, Guideline deviceStatusViewTop,
            Guideline endGuideline, Guideline startGuideline, Button button) {
        this.root = rootView;
        this.avatarImage = deviceIconView;
        this.nameText = deviceName;
        // badgeImage comes from the eighth argument rather than the seventh. Both are ImageViews,
        // so an exchange between them at a call site still compiles but binds the other image.
        this.badgeImage = deviceOnlineStatusBig;
        this.statusText = deviceStatus;
        this.actionButton = button;
    }

    @Override public View getRoot() {
        return root;
    }
}
