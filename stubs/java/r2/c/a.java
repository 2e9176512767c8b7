// Stand-in for the Paris ImageViewStyleApplier (r2.c.a): applies a style's background, android:src and android:tint to an ImageView.
package r2.c;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.widget.ImageView;

public final class a {
    private static final int[] ATTRS = {android.R.attr.background, android.R.attr.src, android.R.attr.tint};

    private final ImageView view;

    public a(ImageView view) {
        this.view = view;
    }

    /** apply(styleRes). */
    public void a(int styleRes) {
        TypedArray attributes = view.getContext().obtainStyledAttributes(styleRes, ATTRS);
        try {
            if (attributes.hasValue(0)) {
                view.setBackground(attributes.getDrawable(0));
            }
            if (attributes.hasValue(1)) {
                view.setImageDrawable(attributes.getDrawable(1));
            }
            if (attributes.hasValue(2)) {
                ColorStateList tint = attributes.getColorStateList(2);
                view.setImageTintList(tint);
            }
        } finally {
            attributes.recycle();
        }
    }
}
