/*
 * Exposes an icon and a label inside a constraint layout; they come from the third and fourth
 * constructor arguments. The second argument is a different ConstraintLayout from rootView, and
 * getRoot returns rootView only.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextCardBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView iconView;

    public final TextView labelText;

    public ImageTextCardBinding(ConstraintLayout rootView, ConstraintLayout guard, ImageView myTrackingActivityButtonImage,
            TextView myTrackingActivityButtonText) {
        this.root = rootView;
        this.iconView = myTrackingActivityButtonImage;
        this.labelText = myTrackingActivityButtonText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
