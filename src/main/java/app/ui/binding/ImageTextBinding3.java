/*
 * Holds an image and a message text inside a constraint layout, taken in that order from the
 * constructor, so a screen can set both. getRoot returns the layout given as rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding3 implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView iconView;

    public final TextView messageText;

    public ImageTextBinding3(ConstraintLayout rootView, ImageView ghostImageView,
            TextView titleTextView) {
        this.root = rootView;
        this.iconView = ghostImageView;
        this.messageText = titleTextView;
    }

    @Override public View getRoot() {
        return root;
    }
}
