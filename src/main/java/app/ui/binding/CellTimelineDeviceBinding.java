package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds an item with an icon, a label and an image, all exposed as fields.
 */
public final class CellTimelineDeviceBinding implements s2.f0.a, androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView borderImageView;

    public final TextView deviceNameTextView;

    public final ImageView iconImageView;

    /**
     * borderImageView and iconImageView are both ImageView; only their position tells them apart.
     */
    public CellTimelineDeviceBinding(ConstraintLayout rootView, ImageView borderImageView, TextView deviceNameTextView, ImageView iconImageView) {
        this.rootView = rootView;
        this.borderImageView = borderImageView;
        this.deviceNameTextView = deviceNameTextView;
        this.iconImageView = iconImageView;
    }

    @Override
    public View a() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
