package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds an item with an icon, a label and an image, all exposed as fields.
 */
public final class ImageItemBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    public final ImageView iconImage;

    public final TextView labelText;

    public final ImageView imageView;

    /**
     * iconImage and imageView are both ImageView; only their position tells them apart.
     */
    public ImageItemBinding(ConstraintLayout rootView, ImageView iconImage, TextView labelText, ImageView imageView) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.imageView = imageView;
    }

    @Override
    public View a() {
        return rootView;
    }
}
