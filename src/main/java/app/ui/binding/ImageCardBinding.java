/*
 * Keeps an icon image and a card layout nested in a root constraint layout. The root and the card
 * are both ConstraintLayouts, passed as the first and third arguments, so the order at the call
 * site decides which one getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final ConstraintLayout card;

    public ImageCardBinding(ConstraintLayout rootview, ImageView ratedImageView, ConstraintLayout rootLayout,
                             ImageView rightImageView, TextView reviewNumberText) {
        this.root = rootview;
        this.icon = ratedImageView;
        this.card = rootLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
