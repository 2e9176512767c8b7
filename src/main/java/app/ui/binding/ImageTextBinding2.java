package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding2 implements s2.f0.a {
    public final ConstraintLayout root;
    public final TextView captionText;
    public final ImageView thumbnailImage;
    public final TextView titleText;

    /**
     * All four arguments are stored unchanged, one field each. After root, the argument order is
     * titleText, thumbnailImage, captionText, which differs from the field order.
     */
    public ImageTextBinding2(ConstraintLayout root, TextView titleText, ImageView thumbnailImage,
                             TextView captionText) {
        this.root = root;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.captionText = captionText;
    }

    @Override
    public View a() {
        return root;
    }
}
